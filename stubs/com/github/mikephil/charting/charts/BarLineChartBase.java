/*
 * Setters only store their values and no touch or drawing code reads them, unlike MPAndroidChart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** Stand-in for MPAndroidChart 3 (not served; a chart renderer):  a chart view holding its data, axes, legend, gesture
 * settings and selection listener; it draws nothing. */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    private T mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT), mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDoubleTapToZoom = true, mDragEnabled = true, mPinchZoom, mScaleEnabled = true, mDrawGridBackground, mDrawMarkerViews = true;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlight;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setData(T data) { mData = data; mHighlight = null; invalidate(); }
    public void setDescription(Description desc) { mDescription = desc; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoom = enabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawMarkerViews(boolean enabled) { mDrawMarkerViews = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }

    /** Selects a value (null unselects); with callListener, an unselection is told to the listener. */
    public void highlightValue(Highlight high, boolean callListener) {
        mHighlight = high;
        // A non-null highlight is only stored here, unlike MPAndroidChart, whose highlightValue
        // with callListener also calls onValueSelected.
        if (callListener && high == null && mSelectionListener != null) mSelectionListener.onNothingSelected();
        invalidate();
    }
}
