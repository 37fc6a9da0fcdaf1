/*
 * Loads a drawable resource whether it is a vector or a bitmap, and tints a drawable with a color
 * resource. getVectorDrawable tries the support-library vector loader first and falls back to the
 * platform loader.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Drawables from vector or bitmap resources
 */
public class Drawables {

    public static Drawable getVectorDrawable(Context context, int drawableRes) {
        Drawable drawable = null;
        try {
            drawable = VectorDrawableCompat.create(context.getResources(), drawableRes, context.getTheme());
        } catch (RuntimeException e) {
            // not a vector: a bitmap resource
        }
        // For a resource that is not a vector, create may throw or return null; in either case
        // ContextCompat loads the resource.
        return drawable != null ? drawable : ContextCompat.getDrawable(context, drawableRes);
    }

    public static Drawable tint(Context context, Drawable drawable, int colorRes) {
        // mutate gives this drawable its own state, so the tint does not reach other drawables
        // built from the same resource; wrap lets the tint work on older platform versions.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, colorRes));
        return wrapped;
    }
}
