/*
 * Bus event carrying the parkings from a successful load; it is posted after they are saved, when
 * no callback was supplied.
 */
package fr.nornetor.core.parkings.webservices.events;

import fr.nornetor.core.parkings.BikeParking;

import java.util.List;

public class GetBikeParkingsSuccessEvent {

    public List<BikeParking> parkings;

    public GetBikeParkingsSuccessEvent(List<BikeParking> parkings) {
        this.parkings = parkings;
    }
}
