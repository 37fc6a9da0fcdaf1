/*
 * Maps the bike station choice at one end of a bike section onto the ItineraryBikeStationFromTo
 * model. The near array is assigned by reference rather than copied, so both objects share it.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.itinerary.ItineraryBikeStationFromTo;

public class ItineraryBikeStationFromToPayload {

    public long[] near;
    public long selected;

    public ItineraryBikeStationFromTo toItineraryBikeStationFromTo() {

        ItineraryBikeStationFromTo itineraryBikeStationFromTo = new ItineraryBikeStationFromTo();
        itineraryBikeStationFromTo.near = this.near;
        itineraryBikeStationFromTo.selected = this.selected;

        return itineraryBikeStationFromTo;
    }
}
