/*
 * Bus event carrying the parameters as returned by the server after an update, posted when no
 * callback was given.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.user.UserParameters;

public class UpdateUserParametersSuccessEvent {

    public UserParameters parameters;

    public UpdateUserParametersSuccessEvent(UserParameters parameters) {
        this.parameters = parameters;
    }
}
