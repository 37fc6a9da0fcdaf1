package fr.nornetor.views.acounts.exceptions;

import fr.nornetor.core.common.webservices.ClientFailure;

/**
 * Reported when a sign up fails (the client failure tells why).
 */
public class SignUpFailedException extends Exception {

    /**
     * The message is the failure's string form, or "null" for a null failure.
     */
    public SignUpFailedException(ClientFailure failure) {
        super(String.valueOf(failure));
    }
}
