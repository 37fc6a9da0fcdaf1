/*
 * Orders breakdown items by their unit strings lexicographically, which matches chronological
 * order for zero-padded dash-separated dates.
 */
package fr.nornetor.core.stats.comparators;

import fr.nornetor.core.stats.UserTraceStatDataItem;

import java.util.Comparator;

public class UserTraceStatDataItemComparator implements Comparator<UserTraceStatDataItem> {

    @Override
    public int compare(UserTraceStatDataItem object1,
                       UserTraceStatDataItem object2) {
        // A null unit on the first item throws NullPointerException.
        return object1.unit.compareTo(object2.unit);
    }
}
