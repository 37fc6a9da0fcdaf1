/*
 * Receives either the decoded result of a web service call or a ClientFailure.
 */
package fr.nornetor.core.common.webservices;

public interface NornetorCallback<T> {
	
	void onSuccess(T result);
	
	void onFailure(ClientFailure failure);
}
