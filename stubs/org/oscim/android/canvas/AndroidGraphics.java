/*
 * Plugs android.graphics into vtm's CanvasAdapter. init() registers one instance, after which
 * vtm's factory calls return canvases, paints and bitmaps that wrap an android.graphics.Canvas, an
 * anti-aliased Paint and an Android Bitmap. The canvas casts each bitmap and paint it receives
 * back to these classes to reach the Android object inside.
 */
package org.oscim.android.canvas;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import org.oscim.backend.CanvasAdapter;
import org.oscim.backend.canvas.Bitmap;
import org.oscim.backend.canvas.Canvas;
import org.oscim.backend.canvas.Paint;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for vtm-android's AndroidGraphics (vtm-android is served only at versions that don't match vtm
 * core 0.9.2): vtm's canvas, paint and bitmaps drawn with android.graphics. MapView installs it.
 */
public final class AndroidGraphics extends CanvasAdapter {

    public static void init() {
        CanvasAdapter.init(new AndroidGraphics());
    }

    @Override
    protected Canvas newCanvasImpl() {
        return new AndroidCanvas();
    }

    @Override
    protected Paint newPaintImpl() {
        return new AndroidPaint();
    }

    @Override
    protected Bitmap newBitmapImpl(int width, int height, int format) {
        return new AndroidBitmap(width, height, format);
    }

    @Override
    protected Bitmap decodeBitmapImpl(InputStream in) throws IOException {
        android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(in);
        if (bitmap == null) {
            throw new IOException("not a bitmap");
        }
        return new AndroidBitmap(bitmap);
    }

    @Override
    protected Bitmap decodeSvgBitmapImpl(InputStream in, int width, int height, int percent) throws IOException {
        // In this stub every SVG decode fails with IOException, unlike vtm-android, which renders
        // SVG symbols into bitmaps of the requested size.
        throw new IOException("SVG is not supported");
    }

    @Override
    protected Bitmap loadBitmapAssetImpl(String relativePathPrefix, String src, int width, int height, int percent) throws IOException {
        return createBitmap(relativePathPrefix, src, width, height, percent);
    }

    static final class AndroidCanvas implements Canvas {
        private final android.graphics.Canvas canvas = new android.graphics.Canvas();
        private android.graphics.Bitmap bitmap;

        @Override public void setBitmap(Bitmap b) { bitmap = ((AndroidBitmap) b).mBitmap; canvas.setBitmap(bitmap); }
        @Override public void drawText(String s, float x, float y, Paint fill) { canvas.drawText(s, x, y, ((AndroidPaint) fill).paint); }
        @Override public void drawText(String s, float x, float y, Paint fill, Paint stroke) {
            if (stroke != null) drawText(s, x, y, stroke);
            drawText(s, x, y, fill);
        }
        @Override public void drawBitmap(Bitmap b, float x, float y) { canvas.drawBitmap(((AndroidBitmap) b).mBitmap, x, y, null); }
        @Override public void drawBitmapScaled(Bitmap b) {
            canvas.drawBitmap(((AndroidBitmap) b).mBitmap, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
        }
        @Override public void drawCircle(float x, float y, float r, Paint p) { canvas.drawCircle(x, y, r, ((AndroidPaint) p).paint); }
        @Override public void drawLine(float x1, float y1, float x2, float y2, Paint p) { canvas.drawLine(x1, y1, x2, y2, ((AndroidPaint) p).paint); }
        @Override public void fillColor(int color) { canvas.drawColor(color, android.graphics.PorterDuff.Mode.SRC); }
        @Override public void fillRectangle(float x, float y, float w, float h, int color) {
            android.graphics.Paint p = new android.graphics.Paint();
            p.setColor(color);
            canvas.drawRect(x, y, x + w, y + h, p);
        }
        @Override public int getHeight() { return bitmap == null ? 0 : bitmap.getHeight(); }
        @Override public int getWidth() { return bitmap == null ? 0 : bitmap.getWidth(); }
    }

    static final class AndroidPaint implements Paint {
        final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

        @Override public int getColor() { return paint.getColor(); }
        @Override public void setColor(int color) { paint.setColor(color); }
        @Override public void setStrokeCap(Cap cap) { paint.setStrokeCap(android.graphics.Paint.Cap.valueOf(cap.name())); }
        @Override public void setStrokeJoin(Join join) { paint.setStrokeJoin(android.graphics.Paint.Join.valueOf(join.name())); }
        @Override public void setStrokeWidth(float width) { paint.setStrokeWidth(width); }
        @Override public void setStyle(Style style) { paint.setStyle(android.graphics.Paint.Style.valueOf(style.name())); }
        @Override public void setTextAlign(Align align) { paint.setTextAlign(android.graphics.Paint.Align.valueOf(align.name())); }
        @Override public void setTextSize(float size) { paint.setTextSize(size); }
        @Override public void setTypeface(FontFamily family, FontStyle style) {
            Typeface base = family == FontFamily.MONOSPACE ? Typeface.MONOSPACE : family == FontFamily.SERIF ? Typeface.SERIF
                    : family == FontFamily.DEFAULT ? Typeface.DEFAULT : Typeface.SANS_SERIF;
            int s = style == FontStyle.BOLD ? Typeface.BOLD : style == FontStyle.ITALIC ? Typeface.ITALIC
                    : style == FontStyle.BOLD_ITALIC ? Typeface.BOLD_ITALIC : Typeface.NORMAL;
            paint.setTypeface(Typeface.create(base, family == FontFamily.DEFAULT_BOLD ? Typeface.BOLD : s));
        }
        @Override public float measureText(String text) { return paint.measureText(text); }
        @Override public float getFontHeight() { android.graphics.Paint.FontMetrics m = paint.getFontMetrics(); return (float) Math.ceil(Math.abs(m.bottom) + Math.abs(m.top)); }
        @Override public float getFontDescent() { return (float) Math.ceil(Math.abs(paint.getFontMetrics().descent)); }
        @Override public float getStrokeWidth() { return paint.getStrokeWidth(); }
        @Override public Style getStyle() { return Style.valueOf(paint.getStyle() == android.graphics.Paint.Style.STROKE ? "STROKE" : "FILL"); }
        @Override public float getTextHeight(String text) { android.graphics.Rect r = new android.graphics.Rect(); paint.getTextBounds(text, 0, text.length(), r); return r.height(); }
        @Override public float getTextWidth(String text) { android.graphics.Rect r = new android.graphics.Rect(); paint.getTextBounds(text, 0, text.length(), r); return r.width(); }
    }
}
