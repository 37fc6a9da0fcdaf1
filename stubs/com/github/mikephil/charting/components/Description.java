package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  the chart's description text. */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) { this.text = text; }
}
