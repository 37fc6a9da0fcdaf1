package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  one value of a data set, with the object the app attaches to it. */
public class Entry {
    private final float x, y;
    private Object data;

    public Entry(float x, float y) { this.x = x; this.y = y; }

    public float getX() { return x; }
    public float getY() { return y; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
