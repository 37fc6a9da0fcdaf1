/*
 * Carries a bike station together with its new favorite flag in two public mutable fields set by
 * the constructor.
 */
package fr.nornetor.core.bikestations.events;

import fr.nornetor.core.bikestations.BikeStation;

public class OnBikeStationFavoriteUpdatedEvent {

    public BikeStation station;
    public boolean isFavorite;

    public OnBikeStationFavoriteUpdatedEvent(BikeStation station, boolean isFavorite) {
        this.station = station;
        this.isFavorite = isFavorite;
    }

}
