/*
 * Draws a numbered marker for a RideStep. A shared vector background is loaded once and copied,
 * then the step's order is painted on the copy. The result becomes a symbol anchored at its bottom
 * centre.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.utils.Bitmaps;
import fr.geovelotours.R;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.layers.marker.MarkerSymbol;

public class RideStepMarker extends SimpleMarkerItem {

    protected RideStep rideStep;

    private static Bitmap bmpBackground = null;

    public RideStepMarker(Context context, RideStep rideStep) {
        super(context, R.drawable.ic_itinerary_step_marker, rideStep.geoPoint);
        this.rideStep = rideStep;

        Bitmap bm = getMarker(context, getBackground(context), rideStep.order);
        AndroidBitmap abm = new AndroidBitmap(bm);
        icon = new MarkerSymbol(abm, MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
        setMarker(icon);
    }

    public static Bitmap getBackground(Context context) {
        if (bmpBackground == null) {
            bmpBackground = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_ride_step);
        }
        return bmpBackground;
    }

    public static Bitmap getMarker(Context context, Bitmap bg, int step) {
        // The copy is mutable, as Canvas requires. Drawing on a copy also keeps the shared cached
        // background free of digits from other steps.
        Bitmap bmpBackground = bg.copy(bg.getConfig(), true);
        Canvas canvas = new Canvas(bmpBackground);
        Paint mTextPaint = new Paint();

        String text = String.valueOf(step);
        float mTextSize = bmpBackground.getWidth() / 1.8f;

        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.common_white));

        int textHeight = (int) (mTextPaint.descent() + mTextPaint.ascent());

        float mTextAnchorH = 0.35f;
        if (step < 10) {
            mTextAnchorH = 0.5f;
        }

        float mTextAnchorV = 0.55f;

        // For a 60 px wide background the text size is 60 / 1.8 ≈ 33.3. If ascent plus descent
        // came to -22, step 7 uses anchor 0.5 and draws from x = 30 + (-22 / 2) = 19 and y =
        // 0.55·height + 11. Steps of 10 or more start further left, at 0.35 of the width.
        canvas.drawText(text, bmpBackground.getWidth() * mTextAnchorH + textHeight / 2, bmpBackground.getHeight() * mTextAnchorV - textHeight / 2, mTextPaint);

        return bmpBackground;
    }

    @Override
    public int getPriority() {
        return LayerPriority.RIDE_MARKERS.getPriority();
    }
}
