/*
 * Holds a list of bike station availabilities in one public field; the constructor stores the
 * given list reference without copying it.
 */
package fr.nornetor.core.bikestations.events;

import fr.nornetor.core.bikestations.BikeStationAvailability;

import java.util.List;

public class OnBikeStationsAvailabilitiesUpdatedEvent {

    public List<BikeStationAvailability> availabilities;

    public OnBikeStationsAvailabilitiesUpdatedEvent(List<BikeStationAvailability> availabilities) {
        this.availabilities = availabilities;
    }

}
