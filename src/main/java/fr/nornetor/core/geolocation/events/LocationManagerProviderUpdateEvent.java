/*
 * Carries no data; an instance of this type is the whole message.
 */
package fr.nornetor.core.geolocation.events;

public class LocationManagerProviderUpdateEvent {

    public LocationManagerProviderUpdateEvent() {

    }
}
