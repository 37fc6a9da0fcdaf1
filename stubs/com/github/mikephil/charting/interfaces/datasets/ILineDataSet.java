package com.github.mikephil.charting.interfaces.datasets;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  a line data set. */
public interface ILineDataSet {
}
