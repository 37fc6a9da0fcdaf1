/*
 * Event that carries the list of user places from a successful fetch, stored as given in a public
 * field.
 */
package fr.nornetor.core.userplaces.webservices.events;

import fr.nornetor.core.userplaces.UserPlace;

import java.util.List;

public class GetUserPlacesSuccessEvent {
    public List<UserPlace> userPlaces;

    public GetUserPlacesSuccessEvent(List<UserPlace> userPlaces) {
        this.userPlaces = userPlaces;
    }
}
