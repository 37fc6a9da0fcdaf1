/*
 * Exception that wraps the ClientFailure of a failed user place add and labels it with the fixed
 * name AddUserPlaceFailed for ClientFailureException.
 */
package fr.nornetor.core.userplaces.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureException;

public class AddUserPlaceFailedException extends ClientFailureException {

    public AddUserPlaceFailedException(ClientFailure failure) {
        super("AddUserPlaceFailed", failure);
    }
}
