/*
 * Draws a square compass dial with a scaled background, a ring, four cardinal markers around the
 * ring, markers for extra targets and an arrival point, and a rotating arrow at the center for the
 * main target. onMeasure sets the size and layout values. Paints and bitmaps are created lazily
 * once the view has a size, and the bitmaps are cached in static fields shared by every instance.
 * Location events from the bus update the current position and distance labels, and bearing
 * callbacks from the location manager recompute every marker angle and request a redraw. start
 * subscribes to bearing updates and replays a known location, and stop unsubscribes.
 */
package fr.nornetor.views.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CompassView extends View implements GeoLocationManager.OnBearingChangedListener {

    @Inject public AppBus bus;
    @Inject public GeoLocationManager geoLocationManager;

    protected Context context;

    /**
     * MARKER_SIZE is in dp and is converted to pixels in initGraphics; TEXT_SIZE is the ring
     * paint's text size in dp.
     */
    private static final float MARKER_SIZE = 40;
    private static final int TEXT_SIZE = 20;

    protected int viewWidth = 0;
    protected int viewHeight = 0;
    protected int centerX = 0;
    protected int centerY = 0;
    protected int radius = 0;
    protected int markerSize = 0;
    protected Rect mTextBounds = new Rect();

    /**
     * These bitmaps are static, so they are loaded once per process and reused by every instance;
     * a later view of another size keeps the background and arrow scaled for the first measured
     * view.
     */
    private static Bitmap bmpBackground;
    private static Bitmap bmpCurrentTarget;
    private static Bitmap bmpArrivalTarget;
    private static Bitmap bmpNorth;
    private static Bitmap bmpSouth;
    private static Bitmap bmpEast;
    private static Bitmap bmpWest;

    /**
     * Extra targets are drawn with the arrival bitmap, and their distance text is refreshed on
     * each location event.
     */
    private List<CompassTarget> targets;

    protected Paint paintCircle;
    protected Paint paintTargets;

    /**
     * northBearing is the screen angle used to place the cardinal markers, derived from the last
     * device bearing.
     */
    private double bearing = 0;
    private double northBearing = 0;

    private GeoPoint currentLocation;
    private CompassTarget currentTarget;
    private CompassTarget arrivalTarget;
    protected Matrix matrix = new Matrix();
    private boolean isCompassStarted;
    private boolean isBusRegistered;

    public CompassView(Context context) {
        super(context);
        init();
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Injection and bus registration happen at construction, so bus and geoLocationManager are
     * usable before attach; the flag keeps register and unregister paired across attach and detach
     * cycles.
     */
    public void init() {
        context = getContext();
        targets = new ArrayList<>();

        // Inject dependencies
        DependencyInjector.from(context).inject(this);
        bus.register(this);
        isBusRegistered = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isBusRegistered) {
            bus.register(this);
            isBusRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isBusRegistered) {
            bus.unregister(this);
            isBusRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    private void initGraphics() {
        // Before the first measure pass viewWidth and radius are 0, so nothing is created here and
        // onDraw retries once the view has a size.
        if (viewWidth > 0) {
            // For example, 40 dp on a density-2 screen gives 80 px, and target labels then use a
            // quarter of that, 20 px.
            markerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARKER_SIZE, context.getResources().getDisplayMetrics());

            paintCircle = new Paint();
            paintCircle.setColor(ContextCompat.getColor(context, R.color.nornetor_primary));
            paintCircle.setAntiAlias(true);
            paintCircle.setStyle(Paint.Style.STROKE);
            paintCircle.setStrokeWidth(20);
            paintCircle.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE, context.getResources().getDisplayMetrics()));
            paintCircle.setTextAlign(Paint.Align.CENTER);

            paintTargets = new Paint();
            paintTargets.setColor(Color.WHITE);
            paintTargets.setAntiAlias(true);
            paintTargets.setStyle(Paint.Style.STROKE);
            paintTargets.setStrokeWidth(3);
            paintTargets.setTextSize(markerSize / 4.0f);
            paintTargets.setTextAlign(Paint.Align.CENTER);

            if (bmpBackground == null)
                bmpBackground = Bitmaps.getScaledBitmap(context, R.drawable.bg_compass, viewWidth, viewHeight);

            if (bmpCurrentTarget == null)
                bmpCurrentTarget = Bitmaps.getScaledVectorBitmap(context, R.drawable.ic_compass_navigation_arrow, radius, radius);

            if (bmpArrivalTarget == null)
                bmpArrivalTarget = Bitmaps.getVectorBitmap(context, R.drawable.ic_compass_arrival);

            if (bmpNorth == null)
                bmpNorth = Bitmaps.getVectorBitmap(context, R.drawable.ic_compass_north);

            if (bmpSouth == null)
                bmpSouth = Bitmaps.getVectorBitmap(context, R.drawable.ic_compass_south);

            if (bmpEast == null)
                bmpEast = Bitmaps.getVectorBitmap(context, R.drawable.ic_compass_east);

            if (bmpWest == null)
                bmpWest = Bitmaps.getVectorBitmap(context, R.drawable.ic_compass_west);
        }
    }

    public void setArrival(GeoPoint geoPoint) {
        arrivalTarget = new CompassTarget(geoPoint, false);
    }

    public void setMainTarget(GeoPoint geoPoint) {
        currentTarget = new CompassTarget(geoPoint, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewWidth > 0) {
            // A null paintCircle marks that graphics are not built yet.
            if (paintCircle == null) initGraphics();

            canvas.drawBitmap(bmpBackground, 0, 0, paintCircle);
            canvas.drawCircle(centerX, centerY, radius, paintCircle);

            // East / North / West / South arrow
            drawTarget(canvas, paintTargets, bmpEast, (northBearing - 0) % 360, null);
            drawTarget(canvas, paintTargets, bmpNorth, (northBearing - 90) % 360, null);
            drawTarget(canvas, paintTargets, bmpWest, (northBearing - 180) % 360, null);
            drawTarget(canvas, paintTargets, bmpSouth, (northBearing - 270) % 360, null);


            // Other targets
            // ----------------------------

            for (CompassTarget target : targets) {
                // A null label skips the distance text for targets that do not show it.
                drawTarget(canvas, paintTargets, bmpArrivalTarget, target.bearing, target.showDistance ? target.distanceText : null);
            }

            // Arrival target
            // ----------------------------
            if (arrivalTarget != null) {
                drawTarget(canvas, paintTargets, bmpArrivalTarget, arrivalTarget.bearing, arrivalTarget.showDistance ? arrivalTarget.distanceText : null);
            }

            // Current target, drawn rotated at the center
            // ----------------------------
            if (currentTarget != null) {
                drawOrientedTarget(canvas, paintTargets, bmpCurrentTarget, currentTarget.bearing);
            }
        }
    }

    /**
     * Rotates the bitmap about its own center, then translates it so that center lands on the view
     * center; the angle is in degrees, clockwise on screen.
     */
    protected void drawOrientedTarget(Canvas canvas, Paint paint, Bitmap bitmap, double angle) {

        if (bitmap != null) {
            matrix = new Matrix();
            // Mettre a jour l'orientation de la fleche
            matrix.reset();
            matrix.setRotate((float) angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            matrix.postTranslate(centerX - bitmap.getWidth() / 2, centerY - bitmap.getHeight() / 2);

            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    /**
     * Centers the bitmap on the ring point at the given angle: x = centerX + radius·cos, y =
     * centerY + radius·sin. For example, with center (150,150), radius 100 and angle 90, the
     * bitmap is centered at (150,250), at the bottom. The label baseline sits markerSize/1.5 below
     * that point.
     */
    public void drawTarget(Canvas canvas, Paint paint, Bitmap bitmap, double angle, String text) {

        double angleRadian = Math.toRadians(angle);

        // compute x,y of the target
        int compassRadius = radius + 0;

        float x = (float) Math.cos(angleRadian);
        float y = (float) Math.sin(angleRadian);

        canvas.drawBitmap(bitmap,
                centerX + compassRadius * x - bitmap.getWidth() / 2.0f,
                centerY + compassRadius * y - bitmap.getHeight() / 2.0f, paint);

        // Add distance to target
        drawTargetDistance(canvas, text, (int) (centerX + compassRadius * x), (int) (centerY + compassRadius * y + markerSize / 1.5f));
    }

    protected void drawTargetDistance(Canvas canvas, String text, int x, int y) {
        // Null or empty text draws nothing; otherwise the text is centered on x because
        // paintTargets aligns to center.
        if (!Strings.isNullOrEmpty(text)) {
            paintTargets.getTextBounds(text, 0, text.length(), mTextBounds);

            mTextBounds.offset(x - (mTextBounds.width() >> 1), y);
            mTextBounds.inset(-2, -2);
            canvas.drawText(text, x, y, paintTargets);
        }
    }

    /**
     * Adding 0.5 rounds to the nearest pixel; 30 dp at density 1.5 gives 45.5, which truncates to
     * 45.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The smaller side is used so the view is square. For example, 600 by 800 gives size 600,
        // center (300,300), and a radius 30 dp inside the edge that leaves room for markers.
        int size = (measuredWidth > measuredHeight) ? measuredHeight : measuredWidth;

        viewWidth = size;
        viewHeight = size;
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        radius = centerX - dip2px(context, 30);

        setMeasuredDimension(size, size);
    }

    /**
     * Delivered through the Otto bus; a null event or point is ignored. postInvalidate allows the
     * call from a non-UI thread.
     */
    @Subscribe
    public void onLocationChanged(LocationUpdatedEvent event) {
        Logs.method(this);
        if (event != null && event.geoPoint != null) {
            currentLocation = event.geoPoint;

            for (CompassTarget target : targets) {
                double distanceToTarget = target.geoPoint.distanceTo(event.geoPoint);
                target.distanceText = Distances.format(distanceToTarget);
            }

            postInvalidate();
        }
    }

    @Override
    public void onBearingChanged(double bearing) {

        this.bearing = bearing;

        // Nothing is recomputed until both a location and a main target exist. arrivalTarget is
        // read here without a null check, so setArrival must also have been called by then.
        if (currentLocation != null && currentTarget != null) {
            // On recupere la direction de l'itineraire demande par l'utilisateur
            currentTarget.bearing = (bearing + currentLocation.bearingTo(currentTarget.geoPoint)) % 360;
            currentTarget.bearing = (360 - (currentTarget.bearing % 360));

            // Ring markers add 90 before mirroring: with bearing 30 and bearingTo 60, (30+60+90) %
            // 360 = 180, then 360 - 180 = 180.
            arrivalTarget.bearing = (bearing + currentLocation.bearingTo(arrivalTarget.geoPoint) + 90) % 360;
            arrivalTarget.bearing = (360 - (arrivalTarget.bearing % 360));

            for (CompassTarget target : targets) {
                target.bearing = (bearing + currentLocation.bearingTo(target.geoPoint) + 90) % 360;
                target.bearing = (360 - (target.bearing % 360));
            }
            // For a bearing in [0,360), this gives a value in (0,360].
            northBearing = (360 - (bearing % 360));
            postInvalidate();
        }
    }

    public void start() {
        Logs.method(this);

        isCompassStarted = true;
        // Called before the first measure pass, this builds nothing; onDraw builds the graphics
        // later.
        initGraphics();
        // The listener is keyed by the class name, and stop removes it with the same key.
        geoLocationManager.addBearingListener(CompassView.class.getName(), this);

        // Replays the known location so currentLocation and the distances are set before the first
        // bearing callback, instead of waiting for the next bus event.
        if (geoLocationManager.hasGeoLocation())
            onLocationChanged(new LocationUpdatedEvent(geoLocationManager.getCurrentLocation()));
    }

    public void stop() {
        Logs.method(this);

        isCompassStarted = false;
        geoLocationManager.removeBearingListener(CompassView.class.getName());
    }


}
