/*
 * Enumerates three priority values: MAIN, OPTION and VARIANT.
 */
package fr.nornetor.core.itinerary;

public enum ItineraryPriority {

    MAIN,
    OPTION,
    VARIANT

}
