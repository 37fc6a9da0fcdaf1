/*
 * Time ranges for trace statistics, with localized labels from string resources and the subset
 * offered for display.
 */
package fr.nornetor.core.stats;

import android.content.Context;

import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

public enum StatPeriod {
    ALL_TIME,
    TODAY,
    YESTERDAY,
    CURRENT_MONTH,
    LAST_MONTH;


    /**
     * Needs a Context to resolve the resource. Every constant has a case, so the exception only
     * fires for a constant added without one.
     */
    public String toReadableString(Context pContext) {
        switch (this) {
            case ALL_TIME:
                    return pContext.getString(R.string.stats_period_all_time);
            case TODAY:
                return pContext.getString(R.string.stats_period_today);
            case YESTERDAY:
                return pContext.getString(R.string.stats_period_yesterday);
            case CURRENT_MONTH:
                return pContext.getString(R.string.stats_period_current_month);
            case LAST_MONTH:
                return pContext.getString(R.string.stats_period_last_month);
            default:
                throw new RuntimeException("period not specified ");
        }
    }


    /**
     * Builds a new list on each call, in the display order current month, last month, all time;
     * TODAY and YESTERDAY are left out.
     */
    public static List<StatPeriod> displayableValues() {
        List<StatPeriod> displayableValues = new ArrayList<StatPeriod>();
        displayableValues.add(CURRENT_MONTH);
        displayableValues.add(LAST_MONTH);
        displayableValues.add(ALL_TIME);

        return displayableValues;
    }
}
