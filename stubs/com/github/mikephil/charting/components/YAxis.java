package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  a vertical axis. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    private float mSpacePercentTop = 10f;

    public YAxis(AxisDependency position) { mAxisDependency = position; }

    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }

    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) setAxisMinimum(0f); else mCustomAxisMin = false;
    }
}
