package fr.nornetor.views.map.utils;

import android.content.Context;

/**
 * Map drawing helpers.
 */
public class MapUtils {

    /**
     * Converts density-independent pixels to whole screen pixels (rounded).
     */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive results: 3 dp at density 1.5 gives 4.5,
        // which becomes 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Converts density-independent pixels to screen pixels.
     */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
