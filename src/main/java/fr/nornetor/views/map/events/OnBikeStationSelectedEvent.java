/*
 * An event that carries either a full BikeStation or only its id string. Each constructor sets
 * just one field, so the other stays null.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.bikestations.BikeStation;

/**
 * Send when a bikeStation is selected
 */
public class OnBikeStationSelectedEvent {
    public OnBikeStationSelectedEvent(BikeStation bikeStation) {
        this.station = bikeStation;
    }
    public OnBikeStationSelectedEvent(String bikeStationId) {
        this.stationId = bikeStationId;
    }
    public BikeStation station;
    public String stationId;
};
