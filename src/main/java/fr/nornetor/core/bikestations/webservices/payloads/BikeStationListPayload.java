package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.BikeStation;

import java.util.ArrayList;
import java.util.List;

public class BikeStationListPayload extends ArrayList<BikeStationPayload> {

    /************************************************************************************************
     * CONVERSION
     ************************************************************************************************/

    /**
     * Get a list of BikeStation objects from a BikeStationListPayload object.
     *
     * @return A list of BikeStation objects
     */
    public List<BikeStation> toBikeStations() {

        // Produces one station per item, in payload order. An empty payload gives an empty list,
        // and one failing item aborts the whole list.
        List<BikeStation> bikeStations = new ArrayList<>(size());

        for (BikeStationPayload payload : this) {
            bikeStations.add(payload.toBikeStation());
        }

        return bikeStations;
    }
}
