/*
 * Sets up a path overlay's paint as a 12 px anti-aliased stroke in the given colour. The stroke is
 * either dashed, or solid with rounded joins, caps and corners. The overlay starts with an empty
 * path.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public class CircuitOverlay extends PathOverlay {
    public CircuitOverlay(int color, Context ctx, boolean dashed) {
        super(ctx, color);

        mPaint.setColor(color);
        mPaint.setStrokeWidth(12);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setDither(false);

        mPaint.setAntiAlias(true);
        if (dashed) {
            // Dash array {5, 5} draws 5 px on then 5 px off, starting at phase 0.
            mPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        } else {
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            final float radius = 5.0f;
            mPaint.setPathEffect(new CornerPathEffect(radius));
        }

        clearPath();
    }
}
