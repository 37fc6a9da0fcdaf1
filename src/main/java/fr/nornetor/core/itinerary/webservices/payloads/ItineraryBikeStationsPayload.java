/*
 * Converts the bike sharing part of a section into the ItineraryBikeStations model. It delegates
 * each end of the trip to ItineraryBikeStationFromToPayload and fills in a default system name.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.itinerary.ItineraryBikeStations;
import fr.nornetor.core.utils.Strings;

public class ItineraryBikeStationsPayload {

    public ItineraryBikeStationsPayload() {
        super();

    }

    public String bikeSharingSystemName;
    public ItineraryBikeStationFromToPayload from;
    public ItineraryBikeStationFromToPayload to;

    public ItineraryBikeStations toItineraryBikeStations() {

        ItineraryBikeStations itineraryBikeStations = new ItineraryBikeStations();
        // A missing from or to end stays null in the model instead of failing.
        itineraryBikeStations.from = this.from != null ? this.from.toItineraryBikeStationFromTo() : null;
        itineraryBikeStations.to = this.to != null ? this.to.toItineraryBikeStationFromTo() : null;
        // When Strings.isNullOrEmpty is true for the server's name, the fixed French label is
        // used, so a blank name never reaches the model.
        itineraryBikeStations.bikeSharingSystemName = Strings.isNullOrEmpty(bikeSharingSystemName) ? "vélo en libre service" : bikeSharingSystemName;

        return itineraryBikeStations;
    }
}
