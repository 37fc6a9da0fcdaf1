/*
 * Holds the raw availability fields of one station, with status and update time kept as strings.
 * It builds a BikeStationAvailability by copying the numbers and converting those two strings.
 */
package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.common.webservices.payloads.DateTimePayload;

public class BikeStationAvailabilityPayload {

    public long id;
    public int capacity;
    public int availableBikes;
    public int availablePlaces;
    public String status;
    public String updated;


    /************************************************************************************************
     * CONVERSION
     ************************************************************************************************/

    /**
     * Get a BikeStationAvailability object from a BikeStationAvailabilityPayload object.
     *
     * @return A BikeStationAvailability object
     */
    public BikeStationAvailability toBikeStationAvailability() {

        BikeStationAvailability station = new BikeStationAvailability();

        station.id = this.id;
        station.capacity = this.capacity;
        station.availableBikes = this.availableBikes;
        station.availablePlaces = this.availablePlaces;
        // The status is upper-cased and then matched by exact constant name, so a status of open
        // is looked up as OPEN. A null status throws NullPointerException, and a name with no
        // matching constant throws IllegalArgumentException.
        station.status = BikeStation.Status.valueOf(this.status.toUpperCase());
        // A missing update time stays null instead of being passed to the date parser.
        station.updated = (this.updated != null) ? DateTimePayload.toDateTime(this.updated) : null;

        return station;
    }

    /**
     * The updated field is left out of this text.
     */
    @Override
    public String toString() {
        return "BikeStationAvailabilityPayload{" +
                "id=" + id +
                ", capacity=" + capacity +
                ", availableBikes=" + availableBikes +
                ", availablePlaces=" + availablePlaces +
                ", status='" + status + '\'' +
                '}';
    }
}
