/*
 * Holds a user place in the web service's shape, with its coordinates nested in a GeoPointPayload,
 * and converts in both directions. toUserPlace splits the point into separate latitude and
 * longitude fields. fromUserPlace builds the point from UserPlace.getPoint and copies the
 * remaining fields across.
 */
package fr.nornetor.core.userplaces.webservices.payloads;

import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;

public class UserPlacePayload {
    protected Long id;
    protected String title;
    protected String address;

    protected GeoPointPayload geo_point;
    protected UserPlaceType type;

    public UserPlace toUserPlace() {
        UserPlace userPlace = new UserPlace();

        userPlace.id = id;
        // A missing geo_point leaves both coordinates null instead of throwing.
        userPlace.latitude = geo_point != null ? geo_point.getLatitude() : null;
        userPlace.longitude = geo_point != null ? geo_point.getLongitude() : null;
        userPlace.title = title;
        userPlace.address = address;
        userPlace.type = type;

        return userPlace;

    }

    public static UserPlacePayload fromUserPlace(UserPlace userPlace) {
        UserPlacePayload payload = new UserPlacePayload();

        // An id of 0 becomes null, so the payload carries no id; any other value is copied as is.
        payload.id = userPlace.id != 0L ? userPlace.id : null;
        payload.geo_point = new GeoPointPayload(userPlace.getPoint());
        payload.title = userPlace.title;
        payload.address = userPlace.address;
        payload.type = userPlace.type;

        return payload;
    }

    @Override
    public String toString() {
        return "UserPlacePayload{" +
                "id='" + id + '\'' +
                ", type='" + title + '\'' +
                ", address='" + address + '\'' +
                ", geo_point=" + geo_point +
                ", type=" + type +
                '}';
    }
}
