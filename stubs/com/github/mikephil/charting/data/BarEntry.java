package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  one bar. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) { super(x, y); }
}
