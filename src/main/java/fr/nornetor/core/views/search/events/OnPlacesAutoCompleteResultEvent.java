/*
 * A field-less event type, distinguished from other events solely by its class.
 */
package fr.nornetor.core.views.search.events;

public class OnPlacesAutoCompleteResultEvent {

    public OnPlacesAutoCompleteResultEvent() {
    }

}
