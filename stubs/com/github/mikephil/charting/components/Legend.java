package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  the chart's legend. */
public class Legend extends ComponentBase {
}
