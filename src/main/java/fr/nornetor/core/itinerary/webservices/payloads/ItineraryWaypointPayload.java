/*
 * Maps a point between the engine's Waypoint model and its wire shape, made of a title and a
 * latitude and longitude pair, in both directions.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.engine.Waypoint;

public class ItineraryWaypointPayload {

    // Type
    public String title;

    // Latitude
    public double latitude;

    // Longitude
    public double longitude;

    /**
     * The waypoint must be non-null; its three fields are copied as they are.
     */
    public static ItineraryWaypointPayload fromWaypoint(Waypoint waypoint) {

        ItineraryWaypointPayload itineraryWaypointPayload = new ItineraryWaypointPayload();

        itineraryWaypointPayload.title = waypoint.title;
        itineraryWaypointPayload.latitude = waypoint.latitude;
        itineraryWaypointPayload.longitude = waypoint.longitude;

        return itineraryWaypointPayload;
    }

    /**
     * The fields are assigned again after construction, so the result holds this payload's values
     * whatever the constructor does with its arguments.
     */
    public Waypoint toWaypoint() {

        Waypoint waypoint = new Waypoint(this.title, this.latitude, this.longitude);
        waypoint.title = this.title;
        waypoint.longitude = this.longitude;
        waypoint.latitude = this.latitude;

        return waypoint;
    }

    @Override
    public String toString() {

        // The title is printed under the label type.
        return "WaypointPayload{" +
                "type='" + title + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
