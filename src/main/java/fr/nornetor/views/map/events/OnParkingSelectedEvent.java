/*
 * An event that carries either a full BikeParking or only its id. Each constructor fills one field
 * and leaves the other null.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.parkings.BikeParking;

/**
 * Send when a parking station is selected
 */
public class OnParkingSelectedEvent {
    public OnParkingSelectedEvent(BikeParking bikeParking) {
        this.parking = bikeParking;
    }
    public OnParkingSelectedEvent(String bikeParkingId) {
        this.parkingId = bikeParkingId;
    }
    public BikeParking parking;
    public String parkingId;
};
