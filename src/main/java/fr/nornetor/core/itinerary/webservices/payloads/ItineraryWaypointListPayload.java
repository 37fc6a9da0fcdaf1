/*
 * Holds a JSON array of waypoints. It converts the array into a list of Waypoint models and can
 * also be filled directly when building an outgoing request.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.engine.Waypoint;

import java.util.ArrayList;
import java.util.List;

public class ItineraryWaypointListPayload extends ArrayList<ItineraryWaypointPayload> {

    /**
     * The no-argument constructor lets ItineraryRequestPayload start with an empty list and add to
     * it.
     */
    public ItineraryWaypointListPayload() {
        super();
    }

    /**
     * Keeps payload order; an empty list gives an empty result.
     */
    public List<Waypoint> toWaypoints() {

        List<Waypoint> itineraryList = new ArrayList<>();

        for (ItineraryWaypointPayload itineraryWaypointPayload : this) {
            itineraryList.add(itineraryWaypointPayload.toWaypoint());
        }

        return itineraryList;
    }

    @Override
    public String toString() {

        StringBuilder content = new StringBuilder();

        content.append("ItineraryListPayload{");
        for (ItineraryWaypointPayload itineraryWaypointPayload : this) {
            content.append(itineraryWaypointPayload.toString() + ", ");
        }
        content.append('}');

        return content.toString();
    }
}
