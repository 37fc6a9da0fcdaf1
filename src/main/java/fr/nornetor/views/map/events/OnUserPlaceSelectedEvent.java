/*
 * An event that carries a selected UserPlace, or just its id. Each constructor sets one field and
 * leaves the other null.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.userplaces.UserPlace;

/**
 * Send when a userplace is selected
 */
public class OnUserPlaceSelectedEvent {
    public OnUserPlaceSelectedEvent(UserPlace userPlace) {
        this.userPlace = userPlace;
    }
    public OnUserPlaceSelectedEvent(String userPlaceId) {
        this.userPlaceId = userPlaceId;
    }
    public UserPlace userPlace;
    public String userPlaceId;
};
