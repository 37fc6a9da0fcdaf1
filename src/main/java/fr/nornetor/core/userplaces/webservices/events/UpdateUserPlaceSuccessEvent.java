/*
 * Event that carries the UserPlace from a successful update in a public field.
 */
package fr.nornetor.core.userplaces.webservices.events;

import fr.nornetor.core.userplaces.UserPlace;

public class UpdateUserPlaceSuccessEvent {
    public UserPlace userPlace;

    public UpdateUserPlaceSuccessEvent(UserPlace userPlace) {
        this.userPlace = userPlace;
    }
}
