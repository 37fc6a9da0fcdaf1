/*
 * JSON list of breakdown entries that converts itself into domain items.
 */
package fr.nornetor.core.stats.webservices.payloads;

import fr.nornetor.core.stats.UserTraceStatDataItem;
import fr.nornetor.core.stats.comparators.UserTraceStatDataItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserTraceStatDataItemListPayload extends ArrayList<UserTraceStatDataItemPayload> {

    public List<UserTraceStatDataItem> toUserTraceStatDataItems() {
        List<UserTraceStatDataItem> items = new ArrayList<>(size());

        for (UserTraceStatDataItemPayload payload : this) {
            items.add(payload.toUserTraceStatDataItem());
        }

        // Sorted by unit string with the comparator, so items come back in unit order whatever
        // order the server used.
        Collections.sort(items, new UserTraceStatDataItemComparator());
        return items;
    }
}
