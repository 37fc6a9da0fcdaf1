package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  the line of a line chart. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private int mCircleColor = 0xff8ceaff, mFillColor = 0xff8ceaff, mFillAlpha = 85;
    private float mLineWidth = 2.5f;
    private boolean mDrawCircles = true, mDrawFilled;

    public LineDataSet(List<Entry> values, String label) { super(values, label); }

    public void setCircleColor(int color) { mCircleColor = color; }
    /**
     * Stored as given; the library clamps it to 0.2–10 and converts dp to pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
    public void setFillColor(int color) { mFillColor = color; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public void setDrawFilled(boolean enabled) { mDrawFilled = enabled; }
}
