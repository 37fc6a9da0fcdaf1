package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  a chart part that can be shown or hidden. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }
}
