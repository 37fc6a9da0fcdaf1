/*
 * Holds one station as received, with its location as a GeoPointPayload and its dates and status
 * as strings. It builds a BikeStation by copying most fields and deriving coordinates, a
 * normalized label, parsed dates and a status constant.
 */
package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.utils.StringsUtils;

public class BikeStationPayload {


    public long id;
    public GeoPointPayload location;
    public String number;
    public String label;
    public String address;
    public String groupLabel;
    public String created;
    public String updated;
    public int capacity;
    public int availableBikes;
    public int availablePlaces;
    public boolean isBonus;
    public boolean isPos;
    public String status;
    public String vlsProvider;


    /************************************************************************************************
     * CONVERSION
     ************************************************************************************************/

    /**
     * Get a BikeStation object from a BikeStationPayload object.
     *
     * @return A BikeStation object
     */
    public BikeStation toBikeStation() {

        BikeStation station = new BikeStation();

        station.id = this.id;
        // Without a location, both coordinates become null. Each coordinate is checked on its own,
        // but both read the same object.
        station.latitude = (this.location != null) ? this.location.getLatitude() : null;
        station.longitude = (this.location != null) ? this.location.getLongitude() : null;
        // The sanitized label comes from the raw label through StringsUtils.normalize, so both
        // fields derive from one source value.
        station.label_sanitized = StringsUtils.normalize(this.label);
        station.number = this.number;
        station.label = this.label;
        station.address = this.address;
        station.groupLabel = this.groupLabel;
        // Both dates go to DateTimePayload.toDateTime with no null check here, so what a missing
        // date yields is decided by that method.
        station.created = DateTimePayload.toDateTime(this.created);
        station.updated = DateTimePayload.toDateTime(this.updated);
        station.capacity = this.capacity;
        station.availableBikes = this.availableBikes;
        station.availablePlaces = this.availablePlaces;
        // Same rule as the availability payload: the status is upper-cased and then passed to
        // Status.valueOf, which throws on a null or unknown name.
        station.status = BikeStation.Status.valueOf(this.status.toUpperCase());
        station.isBonus = this.isBonus;
        station.isPos = this.isPos;
        // The provider reference arrives as vlsProvider and is stored as providerId.
        station.providerId = this.vlsProvider;

        return station;
    }

}
