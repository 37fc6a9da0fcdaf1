package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.UserBikeStation;

/**
 * Contains a user's favorite bike station information
 */
public class UserBikeStationPayload {

    /************************************************************************************************
     * ATTRIBUTES
     ************************************************************************************************/
    protected long bike_station_id;

    /************************************************************************************************
     *  CONVERSIONS
     ************************************************************************************************/

    /**
     * Get a UserBikeStation object from a UserBikeStationPayload object
     *
     * @return A UserBikeStation object
     */
    public UserBikeStation toUserBikeStation() {

        // Only the station id is carried; no other UserBikeStation field is set here.
        UserBikeStation userBikeStation = new UserBikeStation();
        userBikeStation.idBikeStation = this.bike_station_id;

        return userBikeStation;
    }

    /**
     * Get a UserBikeStationPayload object from a UserBikeStation object
     *
     * @param userBikeStation The UserBikeStation object
     * @return A UserBikeStationPayload object
     */
    public static UserBikeStationPayload fromUserBikeStation(UserBikeStation userBikeStation) {

        // This is the inverse of toUserBikeStation and copies only idBikeStation. A null argument
        // throws NullPointerException.
        UserBikeStationPayload payload = new UserBikeStationPayload();
        payload.bike_station_id = userBikeStation.idBikeStation;

        return payload;
    }
}
