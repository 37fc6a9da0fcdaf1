/*
 * An event with no fields, so receivers can tell it apart only by its class.
 */
package fr.nornetor.core.views.search.events;

public class OnPlacesAutoCompleteNoResultEvent {

	public OnPlacesAutoCompleteNoResultEvent() {
	}

}
