/*
 * Decoded ride theme list response. toRideThemes converts each element in order with
 * RideThemePayload.toRideTheme and returns an empty list for an empty response.
 */
package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.rides.RideTheme;

import java.util.ArrayList;
import java.util.List;

public class RideThemeListPayload extends ArrayList<RideThemePayload> {

    /**
     * Returns the list of ride themes
     * @return themes
     */
    public List<RideTheme> toRideThemes() {
        List<RideTheme> result = new ArrayList<>();
        for(RideThemePayload rideThemePayload : this) {
            result.add(rideThemePayload.toRideTheme());
        }
        return result;
    }
}
