/*
 * Station model stored through the DBFlow BaseModel, holding identity, position and availability.
 * updateAvailability copies counts and status from a BikeStationAvailability. isUpToDate judges
 * freshness against a five-minute window. getPoint lazily caches a GeoPoint, and equality and
 * hashing depend only on id.
 */
package fr.nornetor.core.bikestations;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

public class BikeStation extends BaseModel {

    public Long id;
    public String number;
    public String label;
    public String address;
    public String groupLabel;
    public String label_sanitized;
    public double latitude;
    public double longitude;
    public DateTime created;
    public DateTime updated;
    public int capacity;
    public int availableBikes;
    public int availablePlaces;
    public Status status;
    public boolean isBonus;
    public boolean isPos;
    public String providerId;

    /**
     * Built on the first getPoint call from latitude and longitude; later changes to the
     * coordinates do not rebuild it.
     */
    private GeoPoint location;

    public BikeStation() {
    }

    public void updateAvailability(BikeStationAvailability availability) {
        // A null availability leaves the station unchanged; a missing update time is replaced by
        // the current time.
        if (availability != null) {
            this.capacity = availability.capacity;
            this.availableBikes = availability.availableBikes;
            this.availablePlaces = availability.availablePlaces;
            this.status = availability.status;
            this.updated = availability.updated != null ? availability.updated : new DateTime();
        }
    }

    @Override
    public String toString() {
        return "BikeStation{" +
                "id=" + id +
                ", number='" + number + '\'' +
                ", label='" + label + '\'' +
                ", address='" + address + '\'' +
                ", groupLabel='" + groupLabel + '\'' +
                ", location=" + location +
                ", created=" + created +
                ", updated=" + updated +
                ", capacity=" + capacity +
                ", availableBikes=" + availableBikes +
                ", availablePlaces=" + availablePlaces +
                ", status=" + status +
                ", isBonus=" + isBonus +
                ", isPos=" + isPos +
                ", providerId=" + providerId +
                '}';
    }

    public GeoPoint getPoint() {
        if(location == null) {
            location = new GeoPoint(this.latitude, this.longitude);
        }
        return location;
    }

    public enum Status {
        OPEN,
        CLOSED
    }

    @Override
    public boolean equals(Object o) {
        // Equal when it is the same object, or another BikeStation with the same id; two stations
        // whose id is null compare equal.
        return this == o || !(!(o instanceof BikeStation))
                && (id == null ? ((BikeStation) o).id == null : id.equals(((BikeStation) o).id));
    }

    public boolean isUpToDate() {
        // True only when updated falls within the last five minutes: updated 4 minutes ago counts
        // as fresh, 6 minutes ago does not.
        return this.updated != null && updated.isAfter(new DateTime().minusMinutes(5));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, which keeps it
        // consistent with equals; a null id gives 0.
        return id == null ? 0 : (int) (id ^ (id >>> 32));
    }

    public GeoAddress toGeoAddress() {
        // Copies the label and coordinates into a new GeoAddress and attaches this station's id to
        // it.
        GeoAddress geoAddress = new GeoAddress(label, latitude, longitude);
        geoAddress.setIdBikeStation(id);
        return geoAddress;
    }
}
