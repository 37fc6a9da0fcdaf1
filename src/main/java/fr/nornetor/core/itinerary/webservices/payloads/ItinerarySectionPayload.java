/*
 * Converts one route section from the server into an ItinerarySection model. The encoded geometry
 * is decoded and used for bounds, waypoints are converted, and the untyped details JSON is read by
 * Gson as bike or pedestrian details depending on the transport mode. Sections with any other mode
 * get no details object.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fr.nornetor.core.common.webservices.payloads.DatePayload;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryGeometryPayloadUtils;
import fr.nornetor.core.utils.Strings;

public class ItinerarySectionPayload {


    // Transport mode
    public String transportMode;

    // Estimated datetime of arrival
    public String estimatedDatetimeOfArrival;

    // Estimated datetime of departure
    public String estimatedDatetimeOfDeparture;

    // Estimated duration
    public int duration;

    // Encoded geometry string (see ItineraryGeometryPayloadUtils)
    // Geometry of route section
    public String geometry;

    // List of waypoints
    public ItineraryWaypointListPayload waypoints;

    // Waypoints indices in the geometry
    public int[] waypointsIndices;

    // Details
    public JsonObject details;

    /**
     * The new section gets its itinerary, mode, dates, duration, geometry and waypoints before the
     * details are parsed. The detail converters receive the section only after these are set.
     */
    public ItinerarySection toItinerarySection(Itinerary itinerary) {

        ItinerarySection itinerarySection = new ItinerarySection();

        itinerarySection.itinerary = itinerary;
        itinerarySection.transportMode = this.transportMode;
        itinerarySection.estimatedDateOfArrival = DatePayload.toDate(this.estimatedDatetimeOfArrival);
        itinerarySection.estimatedDateOfDeparture = DatePayload.toDate(this.estimatedDatetimeOfDeparture);
        itinerarySection.duration = this.duration;

        // Decoding may yield null geometry, and in that case bounds stay unset; ItineraryPayload
        // skips null bounds when merging.
        itinerarySection.geometry = ItineraryGeometryPayloadUtils.decode(this.geometry);
        if (itinerarySection.geometry != null) {
            itinerarySection.bounds = new Bounds(itinerarySection.geometry);
        }

        // The waypoints field must be present, since it is dereferenced without a check.
        itinerarySection.waypoints = this.waypoints.toWaypoints();
        itinerarySection.indicesOfWaypointsInGeometry = this.waypointsIndices;

        // Default label, replaced below only when a bike section names its sharing system.
        itinerarySection.bikeSharingSystemName = "vélo en libre service";

        // The transport mode must be non-null here. For BIKE and PEDESTRIAN sections the details
        // object must also be present, because Gson returns null for a null JsonElement and the
        // next call would then throw.
        if (this.transportMode.equals("BIKE")) {
            ItinerarySectionBikeDetailsPayload bikeDetailsPayload
                    = new Gson().fromJson(details, ItinerarySectionBikeDetailsPayload.class);

            itinerarySection.bikeDetails = bikeDetailsPayload.toItineraryBikeDetails(itinerarySection);

            // The name copied here has already been given the default by
            // ItineraryBikeStationsPayload when blank, so this test mainly guards against missing
            // stations.
            if (itinerarySection.bikeDetails.bikeStations != null && !Strings.isNullOrEmpty(itinerarySection.bikeDetails.bikeStations.bikeSharingSystemName)) {
                itinerarySection.bikeSharingSystemName = itinerarySection.bikeDetails.bikeStations.bikeSharingSystemName;
            }

        } else if (this.transportMode.equals("PEDESTRIAN")) {
            // Pedestrian details are parsed the same way, from the same details object, into their
            // own payload class.
            ItinerarySectionPedestrianDetailsPayload pedestrianDetailsPayload
                    = new Gson().fromJson(details, ItinerarySectionPedestrianDetailsPayload.class);

            itinerarySection.pedestrianDetails = pedestrianDetailsPayload.toItineraryPedestrianDetails(itinerarySection);
        }

        return itinerarySection;
    }

}
