/*
 * Holds the parsed response as a list of parking payloads and converts it, in order, into
 * BikeParking model objects.
 */
package fr.nornetor.core.parkings.webservices.payloads;

import fr.nornetor.core.parkings.BikeParking;

import java.util.ArrayList;
import java.util.List;

public class BikeParkingListPayload extends ArrayList<BikeParkingPayload> {

    public List<BikeParking> toBikeParkings() {

        // An empty response yields an empty list.
        List<BikeParking> parkings = new ArrayList<>(this.size());
        for (BikeParkingPayload parkingPayload : this) {
            parkings.add(parkingPayload.toBikeParking());
        }

        return parkings;
    }


}
