/*
 * Event that carries the UserPlace from a successful add in a public field.
 */
package fr.nornetor.core.userplaces.webservices.events;

import fr.nornetor.core.userplaces.UserPlace;

public class AddUserPlaceSuccessEvent {
    public UserPlace userPlace;

    public AddUserPlaceSuccessEvent(UserPlace userPlace) {
        this.userPlace = userPlace;
    }
}
