/*
 * Labels chart axis values as a day number followed by the name of the month chosen at
 * construction, read from MonthXAxisFormatter.MONTHS.
 */
package fr.nornetor.views.common.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import fr.nornetor.core.utils.Logs;

public class DayAxisValueFormatter implements IAxisValueFormatter
{
    private int month;

    public DayAxisValueFormatter(int month) {
        this.month = month;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Logs.debug(this, "value:" + value);
        // Zero is shown as day 1 and other values are truncated, so 14.7 gives "14" plus the month
        // name.
        int day = (int) (value == 0 ? 1 : value);
        return day + " " + MonthXAxisFormatter.MONTHS[month];
    }
}
