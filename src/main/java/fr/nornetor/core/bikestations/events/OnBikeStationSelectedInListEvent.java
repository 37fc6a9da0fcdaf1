/*
 * Wraps the bike station picked from a list in one public field set by the constructor.
 */
package fr.nornetor.core.bikestations.events;

import fr.nornetor.core.bikestations.BikeStation;

public class OnBikeStationSelectedInListEvent {

    public BikeStation station;

    public OnBikeStationSelectedInListEvent(BikeStation station) {
        this.station = station;
    }

}
