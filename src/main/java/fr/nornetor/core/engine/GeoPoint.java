/*
 * Mutable position that can be passed through Parcels, with plain getters and setters. distanceTo
 * and bearingTo treat the Earth as a sphere and read only latitude and longitude, so altitude
 * never changes their result. Equality compares all three coordinates exactly, while hashCode and
 * toString use latitude and longitude only.
 */
package fr.nornetor.core.engine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A WGS84 point (degrees, altitude in meters)
 */
public class GeoPoint implements Parcelable {

    /**
     * Mean Earth radius; distanceTo scales linearly with it.
     */
    private static final double EARTH_RADIUS_METERS = 6371008.8;

    private double latitude;
    private double longitude;
    private double altitude;

    public GeoPoint() {
    }

    public GeoPoint(double latitude, double longitude) {
        this(latitude, longitude, 0);
    }

    public GeoPoint(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    protected GeoPoint(Parcel in) {
        // Java evaluates the arguments left to right, so the three reads match the latitude,
        // longitude, altitude order written by writeToParcel.
        this(in.readDouble(), in.readDouble(), in.readDouble());
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /**
     * @return the great-circle distance to the other point, in meters
     */
    public double distanceTo(GeoPoint other) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(other.longitude - longitude);
        // Haversine term: the square of half the chord between the points on a unit sphere,
        // between 0 and 1.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Example: points one degree of latitude apart on the same meridian give a ≈ 7.615e-5 and
        // a distance of about 111195 m.
        return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * @return the initial bearing to the other point, in degrees from the north [0, 360[
     */
    public double bearingTo(GeoPoint other) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double dLon = Math.toRadians(other.longitude - longitude);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        // atan2 yields (-180, 180]; adding 360 and taking the remainder maps it to [0, 360).
        // Example: a point due west gives -90, returned as 270, and the same point gives 0.
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoPoint)) return false;
        GeoPoint that = (GeoPoint) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Double.compare(that.latitude, latitude) == 0 && Double.compare(that.longitude, longitude) == 0
                && Double.compare(that.altitude, altitude) == 0;
    }

    @Override
    public int hashCode() {
        // Altitude is left out, which still agrees with equals: points differing only in altitude
        // hash alike but stay unequal.
        long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return latitude + ";" + longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
    }

    public static final Creator<GeoPoint> CREATOR = new Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel in) {
            return new GeoPoint(in);
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };
}
