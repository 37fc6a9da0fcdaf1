/*
 * Holds decoded availability payloads as a plain ArrayList and turns them into
 * BikeStationAvailability domain objects, one per element, through each payload's own conversion.
 */
package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.BikeStationAvailability;

import java.util.ArrayList;
import java.util.List;

public class BikeStationAvailabilityListPayload extends ArrayList<BikeStationAvailabilityPayload> {

    /************************************************************************************************
     * CONVERSION
     ************************************************************************************************/

    /**
     * Get a list of BikeStationAvailability objects from a BikeStationAvailabilityListPayload object.
     *
     * @return A list of BikeStationAvailability objects
     */
    public List<BikeStationAvailability> toBikeStationAvailabilities() {

        // Sized to the payload count because the mapping is one-to-one; an empty payload list
        // yields an empty result.
        List<BikeStationAvailability> bikeStations = new ArrayList<>(size());

        for (BikeStationAvailabilityPayload payload : this) {
            // Order is kept. An exception from any element's conversion, such as one caused by an
            // unknown status, aborts the whole list.
            bikeStations.add(payload.toBikeStationAvailability());
        }

        return bikeStations;
    }
}
