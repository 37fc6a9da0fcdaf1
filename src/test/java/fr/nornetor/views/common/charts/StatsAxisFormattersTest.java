package fr.nornetor.views.common.charts;

import static org.junit.Assert.assertEquals;

import java.text.DateFormatSymbols;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsAxisFormattersTest {

    /**
     * Month names follow the default locale, so the expectations hold in any locale.
     */
    private static final String[] SHORT_MONTHS = DateFormatSymbols.getInstance().getShortMonths();

    /** Stats of the month: day of the month then the month's name (day 0 is shown as the 1st). */
    @Test
    public void dayAxisShowsDayAndMonth() {
        DayAxisValueFormatter formatter = new DayAxisValueFormatter(2);
        // Value 0 shows as day 1; month index 2 selects SHORT_MONTHS[2].
        assertEquals("1 " + SHORT_MONTHS[2], formatter.getFormattedValue(0f, null));
        assertEquals("15 " + SHORT_MONTHS[2], formatter.getFormattedValue(15f, null));
    }

    /** All-time stats: month names, with the year once the chart spans several years. */
    @Test
    public void monthAxisShowsMonthAndYearWhenSeveralYears() {
        // Within a single year, the month name appears without a year.
        assertEquals(SHORT_MONTHS[4], new MonthXAxisFormatter(2017, 2017).getFormattedValue(4f, null));
        // Value 12 over 2017–2018 is the first month of the second year, so the year is added.
        assertEquals(SHORT_MONTHS[0] + " 2018", new MonthXAxisFormatter(2017, 2018).getFormattedValue(12f, null));
    }
}
