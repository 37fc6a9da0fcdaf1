/*
 * Holds an itinerary as its web-service fields and turns it into an Itinerary: it parses the two
 * date strings through DatePayload, lets each nested payload convert itself, then merges the
 * bounds of the converted sections into one Bounds for the whole itinerary.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.DatePayload;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;

public class ItineraryPayload {

    // Id of the itinerary
    public String id;

    // Estimated datetime of arrival
    public String estimatedDatetimeOfArrival;

    // Estimated datetime of departure
    public String estimatedDatetimeOfDeparture;

    // Estimated duration
    public int duration;

    // Length of the road for each road type
    public RoadTypeDistancesPayload distances;

    // List of waypoints
    public ItineraryWaypointListPayload waypoints;

    // Name of the itinerary type
    public String title;

    // Sections
    public ItinerarySectionListPayload sections;


    public Itinerary toItinerary() {

        Itinerary itinerary = new Itinerary();
        itinerary.id = this.id;
        itinerary.estimatedDateOfArrival = DatePayload.toDate(this.estimatedDatetimeOfArrival);
        itinerary.estimatedDateOfDeparture = DatePayload.toDate(this.estimatedDatetimeOfDeparture);
        itinerary.duration = this.duration;
        itinerary.type = this.title;

        // The distances, waypoints and sections payloads must be non-null here, or the calls throw
        // a NullPointerException.
        itinerary.distances = this.distances.toItineraryDistances();
        itinerary.waypoints = this.waypoints.toWaypoints();

        // The itinerary is built before this call and passed in, and its sections must exist
        // before the bounds loop below can run.
        itinerary.sections = this.sections.toItinerarySections(itinerary);
        for (ItinerarySection section : itinerary.sections) {
            // Sections without bounds are skipped. For sections with bounds null, B1, B2, the
            // result is a new Bounds made from B1, then B2 is added to it. If every section lacks
            // bounds, the itinerary bounds stay null.
            if (itinerary.bounds == null) {
                itinerary.bounds = section.bounds != null ? new Bounds(section.bounds) : null;
            } else if (section.bounds != null){
                itinerary.bounds.addBounds(section.bounds);
            }
        }

        return itinerary;
    }

    @Override
    public String toString() {

        // The labels differ from the field names: id prints as computedRouteId, the two datetimes
        // as eta and etd, and title as type.
        return "ItineraryPayload{" +
                "computedRouteId='" + id + '\'' +
                ", eta='" + estimatedDatetimeOfArrival + '\'' +
                ", etd='" + estimatedDatetimeOfDeparture + '\'' +
                ", type=" + title +
                ", duration=" + duration +
                ", distances=" + distances +
                ", waypoints=" + waypoints +
                ", sections=" + sections +
                '}';
    }

}
