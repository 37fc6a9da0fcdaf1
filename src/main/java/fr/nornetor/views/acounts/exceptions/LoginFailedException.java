package fr.nornetor.views.acounts.exceptions;

import fr.nornetor.core.common.webservices.ClientFailure;

/**
 * Reported when a log in fails (the client failure tells why).
 */
public class LoginFailedException extends Exception {

    /**
     * The message is the failure's string form, or "null" for a null failure.
     */
    public LoginFailedException(ClientFailure failure) {
        super(String.valueOf(failure));
    }
}
