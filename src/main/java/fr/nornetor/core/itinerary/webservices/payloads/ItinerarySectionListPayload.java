/*
 * Turns the list of section payloads into ItinerarySection models in three passes. The first pass
 * converts and numbers the sections. The second, run only when any bike section uses a shared
 * bike, relabels arrival instructions so stops at bike stations are not announced as the
 * destination. The third computes each section's distance from the start of the itinerary and
 * shifts its elevation points by that amount.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryElevation;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;

import java.util.ArrayList;
import java.util.List;

public class ItinerarySectionListPayload extends ArrayList<ItinerarySectionPayload> {


    /**
     * Every section must have a non-null transportMode, and every BIKE section non-null
     * bikeDetails with a bikeType. ItinerarySectionPayload sets bikeDetails for BIKE sections.
     */
    public List<ItinerarySection> toItinerarySections(Itinerary itinerary) {

        List<ItinerarySection> itinerarySectionList = new ArrayList<>();

        int numSection = 0;
        for (ItinerarySectionPayload sectionPayload : this) {
            ItinerarySection section = sectionPayload.toItinerarySection(itinerary);
            // Indices are zero-based and follow list order; the distance pass below relies on
            // them.
            section.index = numSection;
            itinerarySectionList.add(section);
            numSection++;
        }

        boolean sharedBike = false;

        // Stops at the first BIKE section whose bikeType equals "SHARED"; one such section is
        // enough to enable relabelling for the whole itinerary.
        for (ItinerarySection section : itinerarySectionList) {
            if ((section.transportMode.equals("BIKE") && section.bikeDetails.bikeType.equals("SHARED"))) {
                sharedBike = true;
                break;
            }
        }

        if (sharedBike) {
            for (int nSection = 0; nSection < itinerarySectionList.size(); nSection++) {
                ItinerarySection currentSection = itinerarySectionList.get(nSection);
                ItinerarySection nextSection;
                if (nSection < itinerarySectionList.size() - 1) {
                    nextSection = itinerarySectionList.get(nSection + 1);
                } else {
                    nextSection = null;
                }
                // Relabels inside any bike section and any walking section directly followed by a
                // bike section. For PEDESTRIAN, BIKE, PEDESTRIAN, sections 0 and 1 end at a
                // station and are relabelled, while section 2 keeps REACHED_YOUR_DESTINATION. The
                // last section has no next section, so it is changed only if it is itself BIKE.
                if (currentSection.transportMode.equals("BIKE") || (currentSection.transportMode.equals("PEDESTRIAN") && nextSection != null && nextSection.transportMode.equals("BIKE"))) {
                    for (ItineraryInstruction instruction : currentSection.getInstructions()) {
                        if (instruction.type.equals("REACHED_YOUR_DESTINATION"))
                            instruction.type = "REACHED_THE_STATION";
                    }
                }
            }
        }

        // Adds the total distance of every section with a smaller index, which takes quadratic
        // time in the section count. For totals 500, 1200 and 300, the amounts added are 0, 500
        // and 1700.
        for (ItinerarySection section : itinerarySectionList) {
            for (ItinerarySection previousSection : itinerarySectionList) {
                if (previousSection.index < section.index) {
                    section.distanceFromItineraryStart += previousSection.getDistances().total;
                }
            }
            // Converts each elevation point's offset within the section to an offset along the
            // whole itinerary; a point 250 into a section that starts at 1700 gets 1950.
            for (ItineraryElevation itineraryElevation : section.getElevations()) {
                itineraryElevation.distanceFromItineraryStart = section.distanceFromItineraryStart + itineraryElevation.distanceFromSectionStart;
            }
        }

        return itinerarySectionList;
    }



    @Override
    public String toString() {

        StringBuilder content = new StringBuilder();
        content.append("ItinerarySectionListPayload{");
        for (ItinerarySectionPayload sectionPayload : this) {
            content.append(sectionPayload.toString() + ", ");
        }
        content.append('}');

        return content.toString();
    }


}
