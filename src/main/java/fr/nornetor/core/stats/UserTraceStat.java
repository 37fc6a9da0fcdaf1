/*
 * Totals for a period plus per-unit breakdown items; period and unit are filled in by the client
 * after mapping.
 */
package fr.nornetor.core.stats;

import java.util.List;

public class UserTraceStat {

    public long distance;
    public long count;
    public long duration;
    public double avgSpeed;
    public long verticalGain;

    public List<UserTraceStatDataItem> data;

    public StatPeriod period;
    public StatUnit unit;
}
