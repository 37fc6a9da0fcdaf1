/*
 * Holds one decoded ride from the server and maps it onto a Ride entity. Most values are copied
 * unchanged, while the nested payloads for points, geometry, steps, photos and medias are
 * converted, and absent ones become null. The derived values are a normalized title, parsed
 * created and updated dates, and flat latitude and longitude copies of points A, B and center. The
 * center falls back to the middle of the condensed geometry when the server sends none.
 */
package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.common.webservices.payloads.MediaListPayload;
import fr.nornetor.core.common.webservices.payloads.PhotoListPayload;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.webservices.payloads.GeoMultiLineStringPayload;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideDifficulty;
import fr.nornetor.core.utils.StringsUtils;

public class RidePayload {

    public long id;
    public String reference_id;
    public PublicationStatus publication_status;
    public String created;
    public String updated;
    public String title;

    public String description;
    public int duration;
    public int distance;
    public RideDifficulty difficulty;
    public boolean is_loop;
    public boolean is_highlighted;
    public String url_details;
    public String theme_primary_color;
    public String theme_secondary_color;
    public String icon;
    public AreaWide area_wide;

    public String geo_point_a_title;
    public GeoPointPayload geo_point_a;

    public String geo_point_b_title;
    public GeoPointPayload geo_point_b;

    public String route_atob;
    public String route_btoa;

    public GeoMultiLineStringPayload geometry_condensed;
    public IdList themes;
    public IdList pois;
    public GeoPointPayload geo_point_center;
    public String creator;

    public RideStepListPayload steps;
    public PhotoListPayload photos;
    public MediaListPayload medias;

    /**
     * Returns the ride
     * @return ride
     */
    public Ride toRide() {
        Ride ride = new Ride();
        ride.id = id;
        // Flat coordinate columns mirror points A and B and stay null when a point is absent. The
        // GeoPoint objects themselves are set further down.
        ride.latitude_a = geo_point_a != null ? geo_point_a.getLatitude() : null;
        ride.longitude_a = geo_point_a != null ? geo_point_a.getLongitude() : null;
        ride.latitude_b = geo_point_b != null ? geo_point_b.getLatitude() : null;
        ride.longitude_b = geo_point_b != null ? geo_point_b.getLongitude() : null;
        // title_sanitized keeps a normalized form of the title next to the raw title copied below.
        ride.title_sanitized = StringsUtils.normalize(title);
        ride.creator = creator;
        ride.created = DateTimePayload.toDateTime(created);
        ride.updated = DateTimePayload.toDateTime(updated);
        ride.reference_id = reference_id;

        // A missing geometry becomes an empty GeoMultiLineString rather than null, so the center
        // fallback below can call getMiddleGeoPoint without a check. This line must therefore stay
        // above that one.
        ride.geometry_condensed = geometry_condensed != null? geometry_condensed.toGeoMultiLineString(): new GeoMultiLineString();
        ride.difficulty = difficulty;
        ride.distance = distance;
        ride.duration = duration;

        ride.title = title;
        ride.description = description;
        ride.publication_status = publication_status;
        ride.is_loop = is_loop;
        ride.is_highlighted = is_highlighted;
        ride.url_details = url_details;
        ride.theme_primary_color = theme_primary_color;
        ride.theme_secondary_color = theme_secondary_color;
        ride.icon = icon;
        ride.area_wide = area_wide;
        ride.geo_point_a_title = geo_point_a_title;
        ride.geo_point_a = geo_point_a != null ? geo_point_a.toGeoPoint() : null;
        ride.geo_point_b_title = geo_point_b_title;
        ride.geo_point_b = geo_point_b != null ? geo_point_b.toGeoPoint() : null;
        ride.route_atob = route_atob;
        ride.route_btoa = route_btoa;
        ride.themes = themes;
        ride.pois = pois;
        ride.steps = steps != null ? steps.toRideSteps() : null;
        ride.photos = photos != null? photos.toPhotos() : null;
        ride.medias = medias != null? medias.toMedias() : null;

        // The server's center wins when present; otherwise the middle of the condensed geometry is
        // used. The flat center coordinates then follow whichever point was chosen and are null if
        // it is null.
        ride.geo_point_center = geo_point_center != null ? geo_point_center.toGeoPoint() : ride.geometry_condensed.getMiddleGeoPoint();
        ride.latitude_center = ride.geo_point_center != null ? ride.geo_point_center.getLatitude() : null;
        ride.longitude_center = ride.geo_point_center != null ? ride.geo_point_center.getLongitude() : null;
        return ride;
    }

}
