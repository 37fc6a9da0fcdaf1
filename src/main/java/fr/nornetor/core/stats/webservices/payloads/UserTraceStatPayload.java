/*
 * Wire form of the statistics response, made of snake_case totals plus an optional breakdown list,
 * converted into a UserTraceStat.
 */
package fr.nornetor.core.stats.webservices.payloads;

import fr.nornetor.core.stats.UserTraceStat;
import fr.nornetor.core.stats.UserTraceStatDataItem;

import java.util.ArrayList;

public class UserTraceStatPayload {

    public long distance;
    public long count;
    public long duration;
    public double avg_speed;
    public long vertical_gain;

    public UserTraceStatDataItemListPayload data;



    /**
     * Leaves period and unit unset; the client fills them in from the request.
     */
    public UserTraceStat toUserTraceStat() {
        UserTraceStat userTraceStat = new UserTraceStat();
        userTraceStat.distance = distance;
        userTraceStat.count = count;
        userTraceStat.duration = duration;
        userTraceStat.avgSpeed = avg_speed;
        userTraceStat.verticalGain = vertical_gain;
        // A missing data array becomes an empty list, so this conversion never produces null data.
        if (data != null) {
            userTraceStat.data = data.toUserTraceStatDataItems();
        }
        else {
            userTraceStat.data = new ArrayList<UserTraceStatDataItem>();
        }

        return userTraceStat;
    }


    public String toString() {
        // Every value, including the nested list's own toString, is wrapped in single quotes.
        return "UserTraceStatPayload{" +
                "distance='" + distance + '\'' +
                ", count='" + count + '\'' +
                ", duration='" + duration + '\'' +
                ", avg_speed='" + avg_speed + '\'' +
                ", vertical_gain='" + vertical_gain + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
