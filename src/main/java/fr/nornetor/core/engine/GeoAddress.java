/*
 * Holds one place, either a real address with coordinates or a marker for the device's current
 * location, plus optional idPoi, idBikeStation and idRide values and home, work and favorite
 * flags. Its fields are public and are also reachable through getters and setters. getTitle picks
 * display text by priority. hasGeoLocation, isValid and needReverseGeocoding are derived from
 * which fields are set. The class is Serializable, so its fields form its serialized state.
 */
package fr.nornetor.core.engine;

import android.content.Context;

import fr.nornetor.core.utils.Strings;
import fr.geovelotours.R;

import java.io.Serializable;

public class GeoAddress implements Serializable {
    /**
     * REAL_ADDRESS is the default set by the public constructors; MY_LOCATION comes only from
     * currentLocation, setAsCurrentLocation or setType.
     */
    public enum Type {REAL_ADDRESS, MY_LOCATION}

    public String address;
    public String title;
    /**
     * Zero doubles as "unset": hasGeoLocation reports no location when either latitude or
     * longitude is exactly 0.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    public double altitude = 0.0;
    public Type type;

    /**
     * These ids are stored as decimal strings by the long setters; a null or empty id means the
     * address is not of that kind.
     */
    public String idPoi;
    public String idBikeStation;
    public String idRide;

    /**
     * The three flags are left out of equals and hashCode, so addresses that differ only in these
     * flags compare equal.
     */
    public boolean isHome;
    public boolean isWork;
    public boolean isFavorite;

    public GeoAddress() {
        address = "";
        title = "";
        latitude = 0;
        longitude = 0;
        altitude = 0;
        type = Type.REAL_ADDRESS;
    }

    public GeoAddress(String address, double latitude, double longitude, double altitude) {
        this.address = address;
        title = "";
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        type = Type.REAL_ADDRESS;
    }

    /**
     * Only currentLocation calls this; the coordinates stay 0, so the result has no geolocation
     * and isValid holds only because of its type.
     */
    private GeoAddress(String address, Type type) {
        this.type = type;
        this.address = address;
        this.title = "";
    }

    /**
     * Text is chosen in order: title, then address, then for MY_LOCATION the localized
     * current-location string (or "MY_LOCATION" when context is null), otherwise the localized
     * unknown-address string; for example, a REAL_ADDRESS after setAsUnknownAddress gets the
     * unknown-address string.
     */
    public String getTitle(Context context) {
        if (!Strings.isNullOrEmpty(title)) {
            return title;
        } else if (!Strings.isNullOrEmpty(address)) {
            return address;
        } else if (type == Type.MY_LOCATION) {
            return context == null ? type.name() : context.getString(R.string.common_current_location);
        } else {
            return context.getString(R.string.unknown_address);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The result has a null address, zero coordinates and type REAL_ADDRESS, so isValid and
     * needReverseGeocoding both return false.
     */
    public static GeoAddress getEmpty() {
        return new GeoAddress(null, 0, 0);
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Coordinates stay 0, so the result is not valid until coordinates are set, and it never asks
     * for reverse geocoding because it has an address.
     */
    public static GeoAddress fromAddress(String address) {
        GeoAddress geoAddress = new GeoAddress();
        geoAddress.address = address;
        return geoAddress;
    }

    public GeoAddress(String address, double latitude, double longitude) {
        this(address, latitude, longitude, 0);
    }

    public GeoAddress(GeoPoint geoPoint) {
        this("", geoPoint);
    }

    /**
     * Latitude, longitude and altitude are all read from the point, and the title starts empty.
     */
    public GeoAddress(String address, GeoPoint geoPoint) {
        this(address, geoPoint.getLatitude(), geoPoint.getLongitude(), geoPoint.getAltitude());
    }

    public static GeoAddress currentLocation() {
        return new GeoAddress(null, Type.MY_LOCATION);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getAltitude() {
        return altitude;
    }

    /**
     * True only for a REAL_ADDRESS that has coordinates but no address text; the context argument
     * is not read.
     */
    public boolean needReverseGeocoding(Context context) {
        return !isCurrentLocation() && !hasAddress() && hasGeoLocation();
    }

    public boolean isCurrentLocation() {
        return type == Type.MY_LOCATION;
    }

    public boolean isPoi() {
        return !Strings.isNullOrEmpty(idPoi);
    }

    public boolean isRide() {
        return !Strings.isNullOrEmpty(idRide);
    }

    public boolean isBikeStation() {
        return !Strings.isNullOrEmpty(idBikeStation);
    }

    public boolean hasAddress() {
        return !Strings.isNullOrEmpty(address);
    }

    public boolean hasTitle() {
        return !Strings.isNullOrEmpty(title);
    }

    /**
     * Example: latitude 48.8 with longitude 0.0 returns false, because both values must be
     * non-zero.
     */
    public boolean hasGeoLocation() {
        return latitude != 0 && longitude != 0;
    }

    public String getIdBikeStation() {
        return idBikeStation;
    }

    public String getIdRide() {
        return idRide;
    }

    public String getIdPoi() {
        return idPoi;
    }

    /**
     * Any long, 0 included, becomes a non-empty string such as "0", so isPoi returns true
     * afterwards; the same holds for the two setters below.
     */
    public void setIdPoi(long idPoi) {
        this.idPoi = String.valueOf(idPoi);
    }

    public void setIdBikeStation(long idBikeStation) {
        this.idBikeStation = String.valueOf(idBikeStation);
    }

    public void setIdRide(long idRide) {
        this.idRide = String.valueOf(idRide);
    }

    public boolean isHome() {
        return isHome;
    }

    public boolean isWork() {
        return isWork;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsHome(boolean isHome) {
        this.isHome = isHome;
    }

    public void setIsWork(boolean isWork) {
        this.isWork = isWork;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * A current-location marker counts as valid even without coordinates, because they are
     * resolved elsewhere.
     */
    public boolean isValid() {
        return hasGeoLocation() || type == Type.MY_LOCATION;
    }

    public GeoPoint toGeoPoint() {
        return new GeoPoint(latitude, longitude, altitude);
    }

    /**
     * Clearing address and title makes getTitle fall through to the current-location label.
     */
    public void setAsCurrentLocation() {
        this.address = null;
        this.title = null;
        this.type = Type.MY_LOCATION;
    }

    /**
     * Type and coordinates are kept, so for a REAL_ADDRESS getTitle then returns the
     * unknown-address string.
     */
    public void setAsUnknownAddress() {
        this.address = null;
        this.title = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoAddress)) return false;

        GeoAddress that = (GeoAddress) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // doubleToLongBits in hashCode, so equal objects hash alike.
        if (Double.compare(that.latitude, latitude) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        if (Double.compare(that.altitude, altitude) != 0) return false;
        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        if (address != null ? !address.equals(that.address) : that.address != null)
            return false;
        if (type != that.type) return false;
        if (idPoi != null ? !idPoi.equals(that.idPoi) : that.idPoi != null) return false;
        if (idBikeStation != null ? !idBikeStation.equals(that.idBikeStation) : that.idBikeStation != null)
            return false;
        return idRide != null ? idRide.equals(that.idRide) : that.idRide == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // The same fields as equals, with the three flags left out, are folded in with the usual
        // multiply-by-31 scheme.
        result = title != null ? title.hashCode() : 0;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(altitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (idPoi != null ? idPoi.hashCode() : 0);
        result = 31 * result + (idBikeStation != null ? idBikeStation.hashCode() : 0);
        result = 31 * result + (idRide != null ? idRide.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Empty text, empty ids, and coordinates that fail hasGeoLocation are left out of the
        // output.
        StringBuilder builder = new StringBuilder();
        builder.append("GeoAddress{");
        builder.append("type='").append(type).append('\'');
        if (!Strings.isNullOrEmpty(title))
            builder.append(", type='").append(title).append('\'');
        if (!Strings.isNullOrEmpty(address))
            builder.append(", address='").append(address).append('\'');
        if (hasGeoLocation()) {
            builder.append(", lat:").append(latitude).append(", lon:").append(longitude).append(", alt=").append(altitude);
        }
        if (!Strings.isNullOrEmpty(idPoi))
            builder.append(", idPoi='").append(idPoi).append('\'');
        if (!Strings.isNullOrEmpty(idRide))
            builder.append(", idRide='").append(idRide).append('\'');
        if (!Strings.isNullOrEmpty(idBikeStation))
            builder.append(", idBikeStation='").append(idBikeStation).append('\'');
        builder.append('}');
        return builder.toString();
    }
}
