/*
 * Event that carries the UserPlace from a successful removal in a public field.
 */
package fr.nornetor.core.userplaces.webservices.events;

import fr.nornetor.core.userplaces.UserPlace;

public class RemoveUserPlaceSuccessEvent {
    public UserPlace userPlace;

    public RemoveUserPlaceSuccessEvent(UserPlace userPlace) {
        this.userPlace = userPlace;
    }
}
