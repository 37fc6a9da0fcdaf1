package fr.nornetor.core.itinerary;

/**
 * Type of saved itinerary
 *
 */
public enum SavedItineraryType
{
    /** Saved itinerary restored from current ride */
    RIDE,

    /** Saved by user */
    USER
}
