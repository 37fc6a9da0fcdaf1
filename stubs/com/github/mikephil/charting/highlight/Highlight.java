package com.github.mikephil.charting.highlight;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  a selected value of a chart. */
public class Highlight {
}
