/*
 * Event object carrying the User from a successful login, held in a final field.
 */
package fr.nornetor.core.account.webservices.events;

import fr.nornetor.core.user.User;

public class OnLoginSuccessEvent {

    public final User user;

    public OnLoginSuccessEvent(User user) {
        this.user = user;
    }
}
