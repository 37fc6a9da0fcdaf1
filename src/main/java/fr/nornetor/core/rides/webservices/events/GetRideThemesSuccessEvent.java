/*
 * Bus event that carries the converted ride theme list when a fetch succeeds without a callback.
 */
package fr.nornetor.core.rides.webservices.events;

import fr.nornetor.core.rides.RideTheme;

import java.util.List;

public class GetRideThemesSuccessEvent {

    public List<RideTheme> rideThemes;

    public GetRideThemesSuccessEvent(List<RideTheme> rideThemes) {
        this.rideThemes = rideThemes;
    }

}
