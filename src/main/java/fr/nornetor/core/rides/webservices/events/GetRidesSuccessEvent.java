/*
 * Bus event that carries the saved ride list when a fetch succeeds without a callback.
 */
package fr.nornetor.core.rides.webservices.events;

import fr.nornetor.core.rides.Ride;

import java.util.List;

public class GetRidesSuccessEvent {
    public List<Ride> rides;

    public GetRidesSuccessEvent(List<Ride> rides) {
        this.rides = rides;
    }
}
