/*
 * Asynchronous fetch of trace statistics for a period and unit, delivering a UserTraceStat or a
 * failure to the callback.
 */
package fr.nornetor.core.stats.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.stats.StatPeriod;
import fr.nornetor.core.stats.StatUnit;
import fr.nornetor.core.stats.UserTraceStat;

public interface StatsClient {
    public void getTracesStats(final StatPeriod period, final StatUnit unit, NornetorCallback<UserTraceStat> pCallback);
}
