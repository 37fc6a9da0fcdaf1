/*
 * Rounds a long to its nearest multiple: 1234 by 100 gives 1200.
 */
package fr.nornetor.core.utils;

public class Numbers {

    public static long roundToNearest(long number, final long nearest) {
        return Math.round((double) number / nearest) * nearest;
    }

}
