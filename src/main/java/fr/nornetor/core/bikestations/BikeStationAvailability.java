/*
 * Plain holder for one station's capacity, counts, status and update time, read by
 * BikeStation.updateAvailability.
 */
package fr.nornetor.core.bikestations;

import org.joda.time.DateTime;

public class BikeStationAvailability {

    public long id;
    public int capacity;
    public int availableBikes;
    public int availablePlaces;
    public BikeStation.Status status;
    public DateTime updated;

}
