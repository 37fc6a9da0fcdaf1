/*
 * Splits a list of location events into user traces wherever consecutive events are more than five
 * minutes apart. For example, events at 10:00, 10:02 and 10:10 give the traces [10:00, 10:02] and
 * [10:10], because 10:02 is before 10:10 minus five minutes.
 */
package fr.nornetor.core.utils;

import fr.nornetor.core.geolocation.history.LocationEvent;
import fr.nornetor.core.usertraces.UserTrace;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UserTraceUtils {

    public static List<UserTrace> fromLocationEvents(List<LocationEvent> locationEvents) {
        // Parse user trace
        LocationEvent lastLocationEvents = null;
        int indexStartUserTrace = 0, indexCurrentLocationEvent = 0;
        List<UserTrace> userTraces = new ArrayList<>();
        for (LocationEvent locationEvent : locationEvents) {
            // When this check runs, indexCurrentLocationEvent is still the index of the current
            // event, so the slice ends just before that event.
            if (lastLocationEvents != null && lastLocationEvents.created.isBefore(locationEvent.created.minusMinutes(5))) {
                List<LocationEvent> subList = (new LinkedList<>(locationEvents)).subList(indexStartUserTrace, indexCurrentLocationEvent);
                userTraces.add(new UserTrace(subList));
                indexStartUserTrace = indexCurrentLocationEvent;
            }
            lastLocationEvents = locationEvent;
            ++indexCurrentLocationEvent;
        }
        // The tail after the last gap always forms one more trace. An empty input list therefore
        // yields one trace with no events.
        List<LocationEvent> subList = (new LinkedList<>(locationEvents)).subList(indexStartUserTrace, locationEvents.size());
        userTraces.add(new UserTrace(subList));
        return userTraces;
    }

}
