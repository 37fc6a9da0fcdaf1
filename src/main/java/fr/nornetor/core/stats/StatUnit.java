/*
 * Granularity of the statistics breakdown, sent as the unit query value.
 */
package fr.nornetor.core.stats;

public enum StatUnit {
    UNIQUE,
    DAY,
    MONTH;
}
