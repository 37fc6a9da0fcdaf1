/*
 * A snapshot of navigation state at one instant. NavigationManager.updateLocation receives it from
 * the engine, forwards it to progress listeners, and compares its distances and next-section and
 * next-itinerary fields against fixed limits to fire milestone events. recalculate reads the
 * current instruction's geometry index to decide which waypoints lie ahead. All fields are public
 * and mutable, so whoever fills them decides their values.
 */
package fr.nornetor.core.navigation;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>This object represents the navigation progress indications at a particular instant</p>
 */
@SuppressWarnings("UnusedDeclaration")
public class NavigationProgress {

	// The time at which this progress was computed
	public Date created;

    // The current snapped location
    public GeoPoint snappedLocation;

    // The current real location
    public GeoPoint realLocation;

    // The estimated time of arrival (when the arrival will occurs)
    public Date estimatedDateOfArrival;

    // The speed
    public double speed;

    // Current step fields
    public ItineraryInstruction currentInstruction;
    public ItineraryInstruction nextInstruction;
    public ItineraryInstruction previousInstruction;
    public double distanceToNextInstruction;
    /**
     * NavigationManager treats a value below 20 as having reached the end of the current section.
     */
    public double distanceToNextSection;
    /**
     * A value below 20 triggers the end-of-intermediate-itinerary event, but only when
     * nextItinerary is set.
     */
    public double distanceToNextItinerary;
    public boolean isLastItineraryInstruction;
    public boolean isLastSectionInstruction;

    // The current section fields
    public ItinerarySection currentSection;
    /**
     * Null when the current section is the last one. NavigationManager then suppresses the
     * end-of-section event.
     */
    public ItinerarySection nextSection;

    // The current itinerary fields
    public Itinerary currentItinerary;
    /**
     * Null on the last itinerary. NavigationManager treats that as the only case in which arrival
     * can be reported.
     */
    public Itinerary nextItinerary;
    public List<Itinerary> nearOptionalItineraries;
    public List<Itinerary> nearVariantItineraries;

    // Global distance and time
    public double distanceToArrival;
    public long timeToArrival;

    // The current segment
    public ItinerarySegment currentSegment;

    /**
     * Leaves the next references null and the near lists empty but non-null, so callers can
     * iterate over them without a null check. All other fields keep Java defaults (null, 0, false)
     * until they are filled.
     */
    public NavigationProgress() {
        nextSection = null;
        nextItinerary = null;
        nearOptionalItineraries = new ArrayList<>();
        nearVariantItineraries = new ArrayList<>();
    }

    @Override
    public String toString() {
        // Prints "yes"/"no" for the next section, the next itinerary and the presence of the near
        // lists, rather than their contents. An empty near list still prints "yes".
        return "NavigationProgress{" +
        		"created=" + created +
                ", currentInstruction=" + currentInstruction +
                ", nextInstruction=" + nextInstruction +
                ", previousInstruction=" + previousInstruction +
                ", distanceToNextInstruction=" + distanceToNextInstruction +
                ", distanceToNextSection=" + distanceToNextSection +
                ", distanceToNextItinerary=" + distanceToNextItinerary +
                ", isLastItineraryInstruction=" + isLastItineraryInstruction + 
                ", isLastSectionInstruction=" + isLastSectionInstruction + 
                ", distanceToArrival=" + distanceToArrival +
                ", timeToArrival=" + timeToArrival +
                ", snappedLocation=" + snappedLocation +
                ", realLocation=" + realLocation +
                ", estimatedDateOfArrival=" + estimatedDateOfArrival +
                ", speed=" + speed +
                ", nextSection=" + (nextSection != null ? "yes" : "no") +
                ", nextItinerary=" + (nextItinerary != null ? "yes" : "no") +
                ", nearOptionalItineraries=" + (nearOptionalItineraries != null ? "yes" : "no") +
                ", nearVariantItineraries=" + (nearVariantItineraries != null ? "yes" : "no") +
                ", currentSection=" + currentSection +
                '}';
    }
}
