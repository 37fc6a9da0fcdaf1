/*
 * Draws one outlined circle per page in a centred row, plus a filled circle at the current page
 * plus the fractional scroll offset, so the filled circle slides between outlines during a swipe.
 * setViewPager stores the page count and current item and registers this view for page changes.
 * onPageScrolled and onPageSelected then update the shared position state and invalidate. onDraw
 * reads that state. Nothing is drawn while the page count is zero.
 */
package fr.nornetor.views.showcase.slidingtutorial.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator: one circle per page, the filled one following the current page while swiping.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int pagesCount;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four density-independent pixels converted to pixels; at density 2 this gives a radius of
        // 8px and, below, a stroke of 2px.
        radius = 4 * getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius / 4);
        strokePaint.setColor(Color.WHITE);
        fillPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPagerWrapper viewPager, int pagesCount) {
        this.pagesCount = pagesCount;
        this.currentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Diameter, vertical padding and stroke width together keep the outline from being
        // clipped: with an 8px radius, a 2px stroke and no padding the wanted height is 18px,
        // which resolveSize then fits to the parent's constraint.
        int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + strokePaint.getStrokeWidth());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pagesCount == 0) {
            return;
        }
        float spacing = 3 * radius;
        // Centres are three radii apart and left is the first centre, chosen so the row is
        // centred: width 300, 3 pages, radius 8 gives spacing 24, left (300 - 48) / 2 = 126 and
        // centres 126, 150, 174.
        float left = (getWidth() - (pagesCount - 1) * spacing) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < pagesCount; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, strokePaint);
        }
        // The fill sits between two outlines while scrolling: from page 0 with offset 0.5 in the
        // example above it is drawn at 126 + 0.5 * 24 = 138.
        canvas.drawCircle(left + (currentPage + pageOffset) * spacing, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a scroll, position is the left page of the visible pair and positionOffset runs
        // from 0 to 1 toward the next page.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Clearing the offset snaps the fill exactly onto the selected circle.
        pageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
