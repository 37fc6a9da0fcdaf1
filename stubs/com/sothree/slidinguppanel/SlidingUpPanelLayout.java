/*
 * Every panel move here is immediate: the slide offset jumps, layout is requested and the listener
 * is called once, whereas the library slides the panel with an animated drag helper and reports
 * offsets along the way.
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Stand-in for the app's modified copy of AndroidSlidingUpPanel 3.x (not served; replaces the served 3.2.1).
 * Child 0 is the main content, child 1 the sliding panel, an optional child 2 the floating action button
 * that rides on the panel's top edge. The panel is collapsed (panel height showing), anchored (anchor point
 * of the slide range), expanded or hidden; state changes and drags move it and call the listener, with the
 * fork's extra callbacks (shown/hidden executed, expanded/collapsed state Y, layout).
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);
        void onPanelCollapsed(View panel);
        void onPanelExpanded(View panel);
        void onPanelAnchored(View panel);
        void onPanelHidden(View panel);
        void onPanelHiddenExecuted(View panel, Interpolator interpolator, int duration);
        void onPanelShownExecuted(View panel, Interpolator interpolator, int duration);
        void onPanelExpandedStateY(View panel, boolean animated);
        void onPanelCollapsedStateY(View panel, boolean animated);
        void onPanelLayout(View panel, PanelState state);
    }

    private static final int ANIMATION_DURATION = 300;

    private final int panelHeight;
    private float anchorPoint = 1f;
    private float slideOffset;
    private int coveredFadeColor = 0x99000000;
    private PanelState state = PanelState.COLLAPSED;
    private PanelSlideListener listener;
    private View dragView;
    private float dragStartY, dragStartOffset;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The panel height is fixed at 68dp and none of the layout's custom XML attributes (panel
        // height, anchor point, fade color, initial state) are read, unlike the library, which
        // reads them here.
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density + 0.5f);
        setWillNotDraw(false);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    public void setDragView(View dragView) {
        this.dragView = dragView;
    }

    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
        }
    }

    public void setCoveredFadeColor(int color) {
        coveredFadeColor = color;
        invalidate();
    }

    public void setFloatingActionButtonVisibility(int visibility) {
        if (getChildCount() > 2) {
            getChildAt(2).setVisibility(visibility);
        }
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        // A null or DRAGGING state is silently ignored here; the library throws
        // IllegalArgumentException for both.
        if (newState == null || newState == PanelState.DRAGGING || newState == state) {
            return;
        }
        View panel = getPanel();
        boolean wasHidden = state == PanelState.HIDDEN;
        state = newState;
        switch (newState) {
            case EXPANDED: slideOffset = 1f; break;
            case ANCHORED: slideOffset = anchorPoint; break;
            case COLLAPSED: slideOffset = 0f; break;
            case HIDDEN: slideOffset = -(float) panelHeight / Math.max(1, slideRange()); break;
        }
        requestLayout();
        if (listener == null) {
            return;
        }
        Interpolator interpolator = new DecelerateInterpolator();
        listener.onPanelSlide(panel, slideOffset);
        if (wasHidden) {
            listener.onPanelShownExecuted(panel, interpolator, ANIMATION_DURATION);
        }
        switch (newState) {
            case EXPANDED:
                listener.onPanelExpandedStateY(panel, false);
                listener.onPanelExpanded(panel);
                break;
            case ANCHORED:
                listener.onPanelAnchored(panel);
                break;
            case COLLAPSED:
                listener.onPanelCollapsedStateY(panel, false);
                listener.onPanelCollapsed(panel);
                break;
            case HIDDEN:
                listener.onPanelHiddenExecuted(panel, interpolator, ANIMATION_DURATION);
                listener.onPanelHidden(panel);
                break;
        }
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int slideRange() {
        View panel = getPanel();
        return panel == null ? 0 : panel.getMeasuredHeight() - panelHeight;
    }

    /** Top of the panel for a slide offset: 0 = collapsed (panelHeight showing), 1 = fully expanded. */
    private int panelTop(float offset) {
        return getMeasuredHeight() - getPaddingBottom() - panelHeight - (int) (offset * slideRange());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = i == 0 ? innerHeight - (state == PanelState.HIDDEN ? 0 : panelHeight) : innerHeight;
            int hSpec = i == 2 ? MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY);
            int wSpec = i == 2 ? MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            child.measure(wSpec, hSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(left, getPaddingTop(), left + main.getMeasuredWidth(), getPaddingTop() + main.getMeasuredHeight());
        }
        View panel = getPanel();
        if (panel != null) {
            int top = panelTop(slideOffset);
            panel.layout(left, top, left + panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
            if (getChildCount() > 2) {
                View fab = getChildAt(2);
                int fabRight = r - l - getPaddingRight();
                int fabTop = top - fab.getMeasuredHeight() / 2;
                fab.layout(fabRight - fab.getMeasuredWidth(), fabTop, fabRight, fabTop + fab.getMeasuredHeight());
            }
        }
        if (listener != null) {
            listener.onPanelLayout(panel, state);
        }
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        View panel = getPanel();
        if (panel != null && slideOffset > 0 && (coveredFadeColor & 0xff000000) != 0) {
            int alpha = (int) (((coveredFadeColor & 0xff000000) >>> 24) * slideOffset);
            android.graphics.Paint paint = new android.graphics.Paint();
            paint.setColor(alpha << 24 | (coveredFadeColor & 0xffffff));
            canvas.drawRect(0, 0, getWidth(), panel.getTop(), paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims the gesture at touch-down on the drag view, so its children get none of it; the
        // library intercepts only once a drag passes the touch slop.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && state != PanelState.HIDDEN && isDragViewHit(ev);
    }

    private boolean isDragViewHit(MotionEvent ev) {
        View target = dragView != null ? dragView : getPanel();
        if (target == null) {
            return false;
        }
        int[] own = new int[2], view = new int[2];
        getLocationOnScreen(own);
        target.getLocationOnScreen(view);
        float x = own[0] + ev.getX(), y = own[1] + ev.getY();
        return x >= view[0] && x < view[0] + target.getWidth() && y >= view[1] && y < view[1] + target.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int range = slideRange();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = isDragViewHit(ev) && range > 0;
                dragStartY = ev.getY();
                dragStartOffset = slideOffset;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                slideOffset = Math.max(0f, Math.min(1f, dragStartOffset + (dragStartY - ev.getY()) / range));
                state = PanelState.DRAGGING;
                requestLayout();
                if (listener != null) {
                    listener.onPanelSlide(getPanel(), slideOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                PanelState target;
                // The end state comes from the offset alone, with no fling velocity as in the
                // library: with anchorPoint 0.6, a release at 0.45 anchors and one at 0.85
                // expands.
                if (anchorPoint < 1f && slideOffset > anchorPoint / 2 && slideOffset < (1f + anchorPoint) / 2) {
                    target = PanelState.ANCHORED;
                } else {
                    target = slideOffset >= (anchorPoint < 1f ? (1f + anchorPoint) / 2 : 0.5f) ? PanelState.EXPANDED : PanelState.COLLAPSED;
                }
                setPanelState(target);
                return true;
        }
        return false;
    }
}
