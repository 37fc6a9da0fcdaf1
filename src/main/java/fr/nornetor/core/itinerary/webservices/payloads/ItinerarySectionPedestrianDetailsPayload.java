/*
 * Decodes the walking details of a route section into ItinerarySectionPedestrianDetails. Elevation
 * and instruction rows are parsed by the same utility classes as for bike sections, with the
 * owning section passed along. Scalar values and the steps indices are copied straight across.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.ItinerarySectionPedestrianDetails;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryElevationListPayloadUtils;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryInstructionListPayloadUtils;

import java.util.Arrays;

public class ItinerarySectionPedestrianDetailsPayload {

    // Summary
    public String direction;

    // Length of the section for each road type
    public RoadTypeDistancesPayload distances;

    // Elevations
    public String[][] elevations;

    // Instructions
    public String[][] instructions;

    // Average speed
    public int averageSpeed;

    // Steps indices
    public int[] stepsIndices;

    // Vertical gain of the section
    public int verticalGain;

    /**
     * Called by ItinerarySectionPayload after Gson has read the section's details JSON into this
     * object. No bike type or station data exists for walking sections.
     */
    public ItinerarySectionPedestrianDetails toItineraryPedestrianDetails(ItinerarySection section) {

        ItinerarySectionPedestrianDetails pedestrianDetails = new ItinerarySectionPedestrianDetails();

        pedestrianDetails.summary = this.direction;

        // Missing distances leave the model's distances null.
        pedestrianDetails.distances = this.distances != null ? this.distances.toItineraryDistances() : null;

        // The section is passed so the parsed elevations and instructions belong to it.
        pedestrianDetails.elevations = ItineraryElevationListPayloadUtils.parse(this.elevations, section);

        pedestrianDetails.instructions = ItineraryInstructionListPayloadUtils.parse(this.instructions, section);

        pedestrianDetails.averageSpeed = this.averageSpeed;

        // The steps indices array is shared with the model, not copied.
        pedestrianDetails.stepsIndices = this.stepsIndices;

        pedestrianDetails.verticalGain = this.verticalGain;


        return pedestrianDetails;
    }

    /**
     * Prints both string tables with Arrays.toString, which shows only the inner array references.
     */
    @Override
    public String toString() {

        return "ItineraryBikeDetailsPayload{" +
                ", summary='" + direction + '\'' +
                ", distances=" + distances +
                ", bikeAverageSpeed=" + averageSpeed +
                ", elevations=" + Arrays.toString(elevations) +
                ", instructions=" + Arrays.toString(instructions) +
                ", stepsIndices=" + Arrays.toString(stepsIndices) +
                ", verticalGain=" + verticalGain +
                '}';
    }
}
