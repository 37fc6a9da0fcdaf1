/*
 * Event object carrying the User from a successful registration; the field is reassignable.
 */
package fr.nornetor.core.account.webservices.events;

import fr.nornetor.core.user.User;

public class OnRegistrationSuccessEvent {

    public User user;

    public OnRegistrationSuccessEvent(User user) {
        this.user = user;
    }
}
