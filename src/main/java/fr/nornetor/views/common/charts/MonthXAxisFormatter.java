package fr.nornetor.views.common.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormatSymbols;

/**
 * Labels of the x axis of the all-time stats chart: one bar per month from the first to the last year;
 * the value is the month index counted from January of the first year. The year is added when the chart
 * spans more than one year.
 */
public class MonthXAxisFormatter implements IAxisValueFormatter {

    /** Short month names (January first) */
    public static final String[] MONTHS = DateFormatSymbols.getInstance().getShortMonths();

    private final int yearMin;
    private final int yearMax;

    public MonthXAxisFormatter(int yearMin, int yearMax) {
        this.yearMin = yearMin;
        this.yearMax = yearMax;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The value is truncated and negative values clamp to 0. Example: index 14 gives MONTHS[2]
        // with year yearMin + 1.
        int index = Math.max(0, (int) value);
        String month = MONTHS[index % 12];
        return yearMin == yearMax ? month : month + " " + (yearMin + index / 12);
    }
}
