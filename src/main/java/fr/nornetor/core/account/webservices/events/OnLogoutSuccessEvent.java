/*
 * Marker event for a successful logout; it carries no data at all.
 */
package fr.nornetor.core.account.webservices.events;

public class OnLogoutSuccessEvent {
}
