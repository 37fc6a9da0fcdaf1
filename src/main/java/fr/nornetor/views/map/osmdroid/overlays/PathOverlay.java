package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

/**
 * A line through geo points, drawn with mPaint: osmdroid's path overlay, built from (context, color).
 */
public class PathOverlay extends org.osmdroid.views.overlay.PathOverlay {

    public PathOverlay(Context ctx, int color) {
        // Takes the context first and passes the color first, as osmdroid's constructor expects.
        super(color, ctx);
    }
}
