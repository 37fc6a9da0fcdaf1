package com.github.mikephil.charting.data;

import java.util.List;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  the data sets of a chart. */
public abstract class ChartData<T> {
    protected final List<T> mDataSets;

    public ChartData(List<T> dataSets) { mDataSets = dataSets; }
}
