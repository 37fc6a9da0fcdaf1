/*
 * Bus event that carries the saved ride set list when a fetch succeeds without a callback.
 */
package fr.nornetor.core.rides.webservices.events;

import fr.nornetor.core.rides.RideSet;

import java.util.List;

public class GetRideSetsSuccessEvent {

    public List<RideSet> rideSets;

    public GetRideSetsSuccessEvent(List<RideSet> rideSets) {
        this.rideSets = rideSets;
    }

}
