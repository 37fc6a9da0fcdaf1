/*
 * Bus event carrying a fetched user when no callback was given.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.user.User;

public class GetUserSuccessEvent {

    public User user;

    public GetUserSuccessEvent(User user) {
        this.user = user;
    }
}
