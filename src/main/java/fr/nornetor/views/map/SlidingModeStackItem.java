/*
 * Holds one entry of the sliding-panel stack: its mode, the panel anchor to apply and the objects
 * that mode concerns. Each static factory sets its mode, a fixed anchor and the payload fields
 * that mode uses, leaving the other object fields null; navigation is the factory that fills
 * several itinerary fields. SlidingModeStack reads the mode for its stacking rules, the anchor for
 * panel state and the payload when it posts events.
 */
package fr.nornetor.views.map;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;

import java.util.List;

import static fr.nornetor.views.map.SlidingMode.*;

public class SlidingModeStackItem {

    protected GeoAddress address;
    /**
     * Set only by navigation, as the itinerary currently followed; ITINERARY items leave it null.
     */
    protected Itinerary      itinerary;
    protected Report         report;
    protected Poi            poi;
    protected Ride           ride;
    /**
     * -1 hides the panel, 0 collapses it and a positive value anchors it, as read by
     * SlidingModeStack's panel queries.
     */
    protected float          anchor;
    protected SlidingMode    slidingMode;
    protected BikeStation    station;
    /**
     * Shared by ITINERARY and NAVIGATION items; popWithEvent posts it when stepping back to an
     * ITINERARY item.
     */
    protected List<Itinerary> mainItineraries;
    /**
     * This and variantItineraries are set only by the navigation factory.
     */
    protected List<Itinerary> optionalItineraries;
    protected List<Itinerary> variantItineraries;
    protected BikeParking    parking;
    protected RideSet        rideSet;

    public static SlidingModeStackItem itineraries(List<Itinerary> mainItineraries) {
        final SlidingModeStackItem smi = new SlidingModeStackItem();
        smi.mainItineraries = mainItineraries;
        smi.slidingMode = ITINERARY;
        smi.anchor = 0.f;
        return smi;
    }

    public static SlidingModeStackItem address(GeoAddress address) {
        final SlidingModeStackItem smi = new SlidingModeStackItem();
        smi.address = address;
        smi.slidingMode = ADDRESS;
        // 0.3 here and in report, 0.4 for poi and station, 0.5 for ride and rideSet; these are the
        // positive anchors shouldAnchorPanel reacts to.
        smi.anchor = 0.3f;
        return smi;
    }

    public static SlidingModeStackItem parking(BikeParking parking) {
        final SlidingModeStackItem smi = new SlidingModeStackItem();
        smi.parking = parking;
        smi.slidingMode = PARKING;
        smi.anchor = 0.f;
        return smi;
    }

    public static SlidingModeStackItem report(Report report) {
        final SlidingModeStackItem smi = new SlidingModeStackItem();
        smi.report = report;
        smi.slidingMode = REPORT;
        smi.anchor = 0.3f;
        return smi;
    }

    public static SlidingModeStackItem poi(Poi poi) {
        final SlidingModeStackItem smi = new SlidingModeStackItem();
        smi.poi = poi;
        smi.slidingMode = POI;
        smi.anchor = 0.4f;
        return smi;
    }

    public static SlidingModeStackItem ride(Ride ride) {
        final SlidingModeStackItem smi = new SlidingModeStackItem();
        smi.ride = ride;
        smi.slidingMode = RIDE;
        smi.anchor = 0.5f;
        return smi;
    }

    public static SlidingModeStackItem rideSet(RideSet rideSet) {
        final SlidingModeStackItem smi = new SlidingModeStackItem();
        smi.rideSet = rideSet;
        smi.slidingMode = SlidingMode.RIDESET;
        smi.anchor = 0.5f;
        return smi;
    }

    public static SlidingModeStackItem station(BikeStation station) {
        final SlidingModeStackItem smi = new SlidingModeStackItem();
        smi.station = station;
        smi.slidingMode = BIKE_STATION;
        smi.anchor = 0.4f;
        return smi;
    }

    public static SlidingModeStackItem navigation(List<Itinerary> mainItineraries,
                                                  List<Itinerary> optionalItineraries,
                                                  List<Itinerary> variantItineraries,
                                                  Itinerary currentItinerary) {
        final SlidingModeStackItem smi = new SlidingModeStackItem();
        smi.mainItineraries = mainItineraries;
        smi.optionalItineraries = optionalItineraries;
        smi.variantItineraries = variantItineraries;
        smi.itinerary = currentItinerary;
        smi.slidingMode = NAVIGATION;
        // Navigation collapses the panel, like itineraries and parking.
        smi.anchor = 0.f;
        return smi;
    }

    public static SlidingModeStackItem liveTracker() {
        final SlidingModeStackItem smi = new SlidingModeStackItem();
        smi.slidingMode = LIVE_TRACKER;
        // The only negative anchor, which makes shouldHidePanel true while this item is on top.
        smi.anchor = -1.f;
        return smi;
    }

    @Override
    public String toString() {
        // Concatenating with an empty string yields "null" instead of throwing when slidingMode is
        // unset; the stack's debug logs print items this way.
        return "" + slidingMode;
    }
}
