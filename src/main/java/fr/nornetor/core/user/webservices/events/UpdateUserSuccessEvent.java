/*
 * Bus event carrying the server's updated user when no callback was given.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.user.User;

public class UpdateUserSuccessEvent {

    public User user;

    public UpdateUserSuccessEvent(User user) {
        this.user = user;
    }
}
