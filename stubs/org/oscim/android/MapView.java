package org.oscim.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import org.oscim.android.canvas.AndroidGraphics;
import org.oscim.backend.CanvasAdapter;
import org.oscim.event.Gesture;
import org.oscim.map.Map;
import org.oscim.renderer.MapRenderer;

/**
 * Stand-in for vtm-android's MapView (vtm-android is served only at versions that don't match vtm core 0.9.2,
 * and its MapView draws with OpenGL and a native library, which this host lacks). It is a plain View holding
 * a vtm Map: layers, position, animator and events work; a frame prepares the map and fires its events but
 * nothing is drawn (the frame time that the animator reads is the time when the map's posted work runs, as the
 * renderer's frames would keep it). Touches go to the map's input listeners, and taps, double taps and long presses to its
 * gesture layers.
 */
public class MapView extends View {

    private final AndroidMap mMap;
    private final GestureDetector mGestureDetector;

    public MapView(Context context) {
        super(context);
        AndroidGraphics.init();
        AndroidAssets.init(context);
        CanvasAdapter.dpi = context.getResources().getDisplayMetrics().densityDpi;
        mMap = new AndroidMap(this);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return mMap.handleGesture(Gesture.TAP, new AndroidMotionEvent(e));
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return mMap.handleGesture(Gesture.DOUBLE_TAP, new AndroidMotionEvent(e));
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mMap.handleGesture(Gesture.LONG_PRESS, new AndroidMotionEvent(e));
            }
        });
    }

    public Map map() {
        return mMap;
    }

    public void onResume() {
        mMap.updateMap(true);
    }

    public void onPause() {
    }

    /**
     * An empty body: this plain view has no surface to layer, unlike SurfaceView, whose
     * setZOrderMediaOverlay places its surface above another surface view in the window.
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w == 0 || h == 0) return;
        mMap.viewport().setScreenSize(w, h);
        mMap.updateMap(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        mMap.input.fire(null, new AndroidMotionEvent(event));
        return true;
    }

    static final class AndroidMotionEvent extends org.oscim.event.MotionEvent {
        private final MotionEvent e;

        AndroidMotionEvent(MotionEvent e) {
            this.e = e;
        }

        @Override public long getTime() { return e.getEventTime(); }
        @Override public int getAction() { return e.getAction(); }
        @Override public float getX() { return e.getX(); }
        @Override public float getY() { return e.getY(); }
        @Override public float getX(int idx) { return e.getX(idx); }
        @Override public float getY(int idx) { return e.getY(idx); }
        @Override public int getPointerCount() { return e.getPointerCount(); }
        @Override public org.oscim.event.MotionEvent copy() { return new AndroidMotionEvent(MotionEvent.obtain(e)); }
        @Override public void recycle() { e.recycle(); }
    }

    static final class AndroidMap extends Map {
        private final MapView view;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean framePending;

        AndroidMap(MapView view) {
            this.view = view;
        }

        @Override
        public void updateMap(boolean redraw) {
            if (framePending) {
                return;
            }
            framePending = true;
            postDelayed(new Runnable() { // at the display's pace (60 frames a second), as vsync would
                @Override
                public void run() {
                    framePending = false;
                    beginFrame();
                    prepareFrame();
                    doneFrame(false);
                }
            }, 16);
        }

        @Override
        public void render() {
            updateMap(true);
        }

        @Override
        public boolean post(Runnable action) {
            return postDelayed(action, 0);
        }

        @Override
        public boolean postDelayed(final Runnable action, long delay) {
            return handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MapRenderer.frametime = System.currentTimeMillis();
                    action.run();
                }
            }, delay);
        }

        @Override
        public int getWidth() {
            return view.getWidth();
        }

        @Override
        public int getHeight() {
            return view.getHeight();
        }

        @Override
        public void beginFrame() {
        }

        @Override
        public void doneFrame(boolean animate) {
            framePending = false;
            if (animate) {
                updateMap(true);
            }
        }
    }
}
