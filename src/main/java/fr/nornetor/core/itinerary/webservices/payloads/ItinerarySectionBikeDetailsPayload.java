/*
 * Decodes the bike-specific details of a route section into ItinerarySectionBikeDetails. The raw
 * string tables for elevations and instructions are parsed by dedicated utility classes that also
 * receive the owning section. The bike type is converted by ItineraryBikeTypePayloadUtils, and
 * nested distances and bike stations are converted only when present.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.ItinerarySectionBikeDetails;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryBikeTypePayloadUtils;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryElevationListPayloadUtils;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryInstructionListPayloadUtils;

import java.util.Arrays;

public class ItinerarySectionBikeDetailsPayload {

    // Summary
    public String direction;

    // Length of the section for each road type
    public RoadTypeDistancesPayload distances;

    // Elevations
    public String[][] elevations;

    // Instructions
    public String[][] instructions;

    // Bike profile
    public String profile;

    // Type of bike
    public String bikeType;

    // Bike average speed
    public int averageSpeed;

    // Steps indices
    public int[] stepsIndices;

    // Vertical gain of the section
    public int verticalGain;

    // Bike stations
    public ItineraryBikeStationsPayload bikeStations;

    /**
     * Called by ItinerarySectionPayload after Gson has filled this object from the section's
     * details JSON. The section passed in already has its geometry, waypoints and itinerary set.
     */
    public ItinerarySectionBikeDetails toItineraryBikeDetails(ItinerarySection section) {

        ItinerarySectionBikeDetails bikeDetails = new ItinerarySectionBikeDetails();

        bikeDetails.summary = this.direction;

        // Missing distances leave the model's distances null rather than failing.
        bikeDetails.distances = this.distances != null ? this.distances.toItineraryDistances() : null;

        // The section is handed to the parser together with the rows, so each parsed elevation can
        // be tied to this section.
        bikeDetails.elevations = ItineraryElevationListPayloadUtils.parse(this.elevations, section);

        bikeDetails.instructions = ItineraryInstructionListPayloadUtils.parse(this.instructions, section);

        bikeDetails.bikeProfile = this.profile;

        // The server's bike type string is converted back to the model's type by the same utility
        // that encodes it for requests.
        bikeDetails.bikeType = ItineraryBikeTypePayloadUtils.fromPayload(this.bikeType);

        bikeDetails.averageSpeed = this.averageSpeed;

        bikeDetails.verticalGain = this.verticalGain;

        // Only a shared bike section is expected to carry stations; when they are absent the
        // model's field stays null, and ItinerarySectionPayload then keeps its default system
        // name.
        bikeDetails.bikeStations = this.bikeStations != null ? this.bikeStations.toItineraryBikeStations() : null;

        return bikeDetails;
    }

    /**
     * Prints both string tables with Arrays.toString, which shows only the inner array references,
     * not their contents.
     */
    @Override
    public String toString() {

        return "ItineraryBikeDetailsPayload{" +
                ", summary='" + direction + '\'' +
                ", distances=" + distances +
                ", bikeType=" + bikeType +
                ", bikeAverageSpeed=" + averageSpeed +
                ", elevations=" + Arrays.toString(elevations) +
                ", instructions=" + Arrays.toString(instructions) +
                ", bikeProfile=" + profile +
                ", stepsIndices=" + Arrays.toString(stepsIndices) +
                ", verticalGain=" + verticalGain +
                ", bikeStations=" + bikeStations +
                '}';
    }
}
