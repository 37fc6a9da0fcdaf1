/*
 * Latitude and longitude pair with a title, held in public mutable fields and passable through
 * Parcels; it has no altitude, so converting to or from GeoPoint loses it.
 */
package fr.nornetor.core.engine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A titled point that an itinerary goes through
 */
public class Waypoint implements Parcelable {

    public String title;
    public double latitude;
    public double longitude;

    public Waypoint(String title, double latitude, double longitude) {
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Waypoint(String title, GeoPoint geoPoint) {
        // Keeps only latitude and longitude; the GeoPoint's altitude is dropped.
        this(title, geoPoint.getLatitude(), geoPoint.getLongitude());
    }

    protected Waypoint(Parcel in) {
        // Reads in the order writeToParcel writes, title then latitude then longitude, since
        // arguments are evaluated left to right.
        this(in.readString(), in.readDouble(), in.readDouble());
    }

    public GeoPoint toGeoPoint() {
        // The new point gets altitude 0.
        return new GeoPoint(latitude, longitude);
    }

    public boolean hasSameLocation(Waypoint other) {
        // The title is ignored and coordinates must match exactly with ==; a null other returns
        // false.
        return other != null && latitude == other.latitude && longitude == other.longitude;
    }

    @Override
    public String toString() {
        return title + " (" + latitude + ";" + longitude + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<Waypoint> CREATOR = new Creator<Waypoint>() {
        @Override
        public Waypoint createFromParcel(Parcel in) {
            return new Waypoint(in);
        }

        @Override
        public Waypoint[] newArray(int size) {
            return new Waypoint[size];
        }
    };
}
