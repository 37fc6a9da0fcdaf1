package com.github.mikephil.charting.interfaces.datasets;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  a bar data set. */
public interface IBarDataSet {
}
