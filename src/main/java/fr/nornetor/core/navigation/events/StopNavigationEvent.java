/*
 * Empty event type; its class alone tells listeners what happened.
 */
package fr.nornetor.core.navigation.events;

public class StopNavigationEvent {
	public StopNavigationEvent() {
	}
}
