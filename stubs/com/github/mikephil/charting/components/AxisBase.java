package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  an axis with its lines, labels and formatter. */
public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true, mDrawAxisLine = true, mForceLabels;
    protected int mAxisLineColor = 0xff808080, mLabelCount = 6;
    protected float mAxisMinimum;
    protected boolean mCustomAxisMin;
    protected IAxisValueFormatter mAxisValueFormatter;

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public void setLabelCount(int count, boolean force) { mLabelCount = Math.max(2, Math.min(25, count)); mForceLabels = force; }
    /**
     * Only stores the minimum; the library also recomputes the axis range from the maximum.
     */
    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }
    public void setValueFormatter(IAxisValueFormatter f) { mAxisValueFormatter = f; }
}
