package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  the library's colours. */
public class ColorTemplate {
    public static int getHoloBlue() { return Color.rgb(51, 181, 229); }
}
