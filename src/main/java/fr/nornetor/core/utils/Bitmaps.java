/*
 * Turns drawable resources into bitmaps, at their intrinsic size or at a given size, and shrinks
 * photos before upload. Raster resources are decoded by BitmapFactory; when that yields null, the
 * resource is treated as a vector and drawn onto an ARGB_8888 canvas by toBitmap. Other helpers
 * rotate a bitmap and write a smaller JPEG copy of a photo next to the original.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps of drawables (vector or not) for the map markers, and photos for upload
 */
public class Bitmaps {

    /**
     * Longest side, in pixels, allowed for an uploaded photo.
     */
    private static final int MAX_PHOTO_SIZE = 1280;

    public static Bitmap getVectorBitmap(Context context, int drawableRes) {
        Drawable drawable = Drawables.getVectorDrawable(context, drawableRes);
        // A drawable may report an intrinsic size of -1 or 0; clamping to 1 keeps createBitmap
        // from getting a zero or negative size.
        return toBitmap(drawable, Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()));
    }

    public static Bitmap getScaledVectorBitmap(Context context, int drawableRes, int width, int height) {
        return toBitmap(Drawables.getVectorDrawable(context, drawableRes), width, height);
    }

    public static Bitmap getBitmap(Context context, int drawableRes, int width, int height) {
        return getScaledBitmap(context, drawableRes, width, height);
    }

    public static Bitmap getScaledBitmap(Context context, int drawableRes, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        // decodeResource returns null for vector XML, so that case falls back to drawing the
        // vector at the requested size.
        return bitmap == null ? getScaledVectorBitmap(context, drawableRes, width, height)
                : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before draw, or the drawable paints at its old or empty bounds
        // instead of filling the bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The rotation is about the origin and filtering is on; the result grows to hold the
        // turned image, e.g. a 100x50 bitmap turned 90 degrees comes back 50x100.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Shrinks the photo so that its longest side is at most 1280 pixels, as a JPEG beside it
     *
     * @return the file to upload
     */
    public static File optimisePhotoForUpload(File photo) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getAbsolutePath());
        // A file that cannot be decoded is returned as is, so the original is uploaded.
        if (bitmap == null) return photo;
        // Example: a 4000x3000 photo gives scale 1280/4000 = 0.32 and a 1280x960 copy; an 800x600
        // photo gives min(1, 1.6) = 1, so it is never enlarged.
        float scale = Math.min(1f, (float) MAX_PHOTO_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        // Written beside the original with an "upload_" prefix, overwriting any file of that name;
        // the content is JPEG whatever the original's extension.
        File optimised = new File(photo.getParentFile(), "upload_" + photo.getName());
        try (FileOutputStream out = new FileOutputStream(optimised)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return optimised;
    }
}
