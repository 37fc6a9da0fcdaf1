/*
 * Wire form of one breakdown entry, with snake_case fields copied one by one into a
 * UserTraceStatDataItem.
 */
package fr.nornetor.core.stats.webservices.payloads;

import fr.nornetor.core.stats.UserTraceStatDataItem;

public class UserTraceStatDataItemPayload {

    public long distance;
    public long count;
    public long duration;
    public double avg_speed;
    public long vertical_gain;
    public String unit;


    public UserTraceStatDataItem toUserTraceStatDataItem() {
        UserTraceStatDataItem item = new UserTraceStatDataItem();
        item.distance = distance;
        item.count = count;
        item.duration = duration;
        item.avgSpeed = avg_speed;
        item.verticalGain = vertical_gain;
        // unit is kept as the raw string; its date parts are parsed only later by the item
        // getters.
        item.unit = unit;

        return item;
    }

    public String toString() {
        return "UserTraceStatDataItemPayload{" +
                "distance=" + distance +
                ", count=" + count +
                ", duration=" + duration +
                ", avg_speed=" + avg_speed +
                ", vertical_gain=" + vertical_gain +
                ", unit='" + unit + '\'' +
                '}';
    }
}
