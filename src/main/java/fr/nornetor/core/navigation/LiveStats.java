/*
 * Holds a snapshot of live statistics in public fields. Counters and speeds start at zero, while
 * the two DateTime values and itineraryId stay null until set. toString prints every field except
 * the start and end times.
 */
package fr.nornetor.core.navigation;

import org.joda.time.DateTime;

public class LiveStats {

    public DateTime startDateTime;
    public DateTime endDateTime;
    public long     calories     = 0;
    public long     duration     = 0;
    public long     distance     = 0;
    public double   realSpeed    = 0;
    public double   avgSpeed     = 0;
    public double   verticalGain = 0;

    /** Itinerary id. It can be null, if idItinerary is not available. */
    public String itineraryId;
    
    
    @Override
    public String toString() {
        return "LiveStats{"
                + "duration=" + duration
                + ", distance=" + distance
                + ", calories=" + calories
                + ", realSpeed=" + realSpeed
                + ", avgSpeed=" + avgSpeed
                + ", verticalGain=" + verticalGain
                + ", itinerary=" + itineraryId
                + "}";
    }
}
