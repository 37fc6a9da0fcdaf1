package fr.nornetor.core.navigation.events;

import fr.nornetor.core.itinerary.ItinerarySection;

/**
 * This event is triggered when the current section will be finished.
 * Listeners of this event must wait for a ContinueNavigationUsingNextSectionEvent or StopNavigationEvent
 */
public class ContinueNavigationUsingNextSectionQuestionEvent {

    /**
     * Public fields set once by the constructor with no null check; handlers can still reassign
     * them.
     */
    public ItinerarySection currentSection;
    public ItinerarySection nextSection;

    public ContinueNavigationUsingNextSectionQuestionEvent(ItinerarySection currentSection, ItinerarySection nextSection) {
        this.currentSection = currentSection;
        this.nextSection = nextSection;
    }
}
