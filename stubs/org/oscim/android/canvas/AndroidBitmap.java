package org.oscim.android.canvas;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for vtm-android's AndroidBitmap (vtm-android is served only at versions that don't match vtm core
 * 0.9.2): a vtm bitmap backed by an android.graphics.Bitmap. There is no OpenGL here, so uploading to a
 * texture does nothing.
 */
public class AndroidBitmap implements org.oscim.backend.canvas.Bitmap {

    final android.graphics.Bitmap mBitmap;

    public AndroidBitmap(android.graphics.Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public AndroidBitmap(int width, int height, int format) {
        this(android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888));
    }

    @Override
    public int getWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public void recycle() {
        mBitmap.recycle();
    }

    @Override
    public int[] getPixels() {
        int[] pixels = new int[getWidth() * getHeight()];
        mBitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        return pixels;
    }

    @Override
    public void eraseColor(int color) {
        mBitmap.eraseColor(color);
    }

    /**
     * Empty here, while vtm-android's AndroidBitmap uploads the pixels into the bound GL texture.
     */
    @Override
    public void uploadToTexture(boolean replace) {
    }

    @Override
    public boolean isValid() {
        return !mBitmap.isRecycled();
    }

    @Override
    public byte[] getPngEncodedData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mBitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
