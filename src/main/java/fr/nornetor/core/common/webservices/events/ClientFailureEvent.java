/*
 * Bus event carrying a ClientFailure; the no-argument constructor leaves the failure null.
 */
package fr.nornetor.core.common.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;

public class ClientFailureEvent {
	
	public ClientFailure failure;

	protected ClientFailureEvent(){
	}
	
	public ClientFailureEvent(ClientFailure failure) {		
		this.failure = failure;
	}
	
	public ClientFailure getFailure() {
		return failure;
	}
	
}
