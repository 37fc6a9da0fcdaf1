/*
 * Holds one query result row: a ride, its ride set and a distance.
 */
package fr.nornetor.core.rides;

public class RideSetSortByDistance {
    public long rideSetId;
    public long rideId;
    public long distance;
}
