/*
 * One ride's place in a ride set: its priority, the set and ride ids, its position in each
 * direction and, as strings, the neighbouring ride ids both ways. toString prints each pair as
 * (atob/btoa).
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.itinerary.ItineraryPriority;

import java.io.Serializable;

public class RideSetComposition extends BaseModel implements Serializable {

    public ItineraryPriority priority;
    public long rideSetId;
    public long rideId;

    public long orderAtob;
    public long orderBtoa;
    /**
     * Neighbour ids are kept as strings; RideSet tests the A-to-B ones for emptiness before
     * parsing them with Long.parseLong.
     */
    public String rideAtobNext;
    public String rideBtoaNext;
    public String rideAtobPrevious;
    public String rideBtoaPrevious;

    @Override
    public String toString() {
        return "RideSetComposition{" +
                "priority=" + priority +
                ", rideSet=" + rideSetId +
                ", ride=" + rideId +
                ", index=" + "(" + orderAtob + '/' + orderBtoa + ")" +
                ", next=" + "(" + rideAtobNext + '/' + rideBtoaNext + ")" +
                ", previous=" + "(" + rideAtobPrevious + '/' + rideBtoaPrevious + ")" +
                '}';
    }
}
