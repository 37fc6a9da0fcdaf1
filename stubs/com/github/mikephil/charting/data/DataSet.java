package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  a labelled list of entries and how they are drawn. */
public abstract class DataSet<T extends Entry> {
    protected final List<T> mValues;
    private final String mLabel;
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected List<Integer> mColors = new ArrayList<>();
    protected int mHighLightColor = 0xffbbbbbb;
    protected boolean mDrawValues = true;

    /**
     * Unlike the library, a null list stays null and no value range is calculated.
     */
    public DataSet(List<T> values, String label) { mValues = values; mLabel = label; mColors.add(0xff8ceaff); }

    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
    public void setColor(int color) { mColors.clear(); mColors.add(color); }
    public void setColors(int... colors) { mColors.clear(); for (int c : colors) mColors.add(c); }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
}
