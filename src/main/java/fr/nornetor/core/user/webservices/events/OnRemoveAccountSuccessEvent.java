/*
 * Data-free bus event signalling that the account was deleted on the server.
 */
package fr.nornetor.core.user.webservices.events;

public class OnRemoveAccountSuccessEvent {

    public OnRemoveAccountSuccessEvent() {
    }
}
