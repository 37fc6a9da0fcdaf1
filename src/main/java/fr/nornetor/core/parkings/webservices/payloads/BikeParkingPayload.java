/*
 * Mirrors a parking as it is sent over the wire, with its coordinates nested in a GeoPointPayload.
 * It converts in both directions between this shape and the flat BikeParking model, which keeps
 * latitude and longitude as separate fields.
 */
package fr.nornetor.core.parkings.webservices.payloads;

import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.parkings.BikeParking;

public class BikeParkingPayload {

    public long id;
    public GeoPointPayload location;
    public String code;
    public boolean isSheltered;
    public int capacity;

    public BikeParkingPayload(BikeParking parking) {
        this.id = parking.id;
        // Latitude and longitude are packed into one location object here and unpacked again in
        // toBikeParking.
        this.location = new GeoPointPayload(parking.latitude, parking.longitude);
        this.code = parking.code;
        this.isSheltered = parking.isSheltered;
        this.capacity = parking.capacity;
    }

    public BikeParking toBikeParking() {
        BikeParking parking = new BikeParking();
        parking.id = this.id;
        // location must be set, because the flat model takes both of its coordinates from it.
        parking.latitude = this.location.getLatitude();
        parking.longitude = this.location.getLongitude();
        parking.code = this.code;
        parking.isSheltered = this.isSheltered;
        parking.capacity = this.capacity;
        return parking;
    }
}
