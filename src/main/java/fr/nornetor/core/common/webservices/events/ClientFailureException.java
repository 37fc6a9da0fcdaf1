/*
 * Checked exception that names a user action and the failure it ran into. Since a failure's
 * message defaults to its type name, the text reads like "save (FORBIDDEN : FORBIDDEN)".
 */
package fr.nornetor.core.common.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.utils.Strings;

/**
 * UseCase: when an user action trigger an Exception
 */
public class ClientFailureException extends Exception{

	protected String action = "ClientFailure";
	
	public ClientFailureException(String action, ClientFailure failure) {
		super(action + " (" + failure.getType() + (!Strings.isNullOrEmpty(failure.getMessage()) ? " : " + failure.getMessage() : "") + ')');
		this.action = action;
	}
}
