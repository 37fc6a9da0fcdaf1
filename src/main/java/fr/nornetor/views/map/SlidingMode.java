/*
 * Modes of the map's sliding panel; NONE stands for an empty SlidingModeStack.
 */
package fr.nornetor.views.map;

public enum SlidingMode {

    LIVE_TRACKER,
    ADDRESS,
    ITINERARY,
    NONE,
    NAVIGATION,
    PARKING,
    POI,
    REPORT,
    RIDE,
    RIDESET,
    BIKE_STATION
}
