/*
 * Describes storage for the user's favorite bike stations: full list replacement, single add and
 * remove, listing, an emptiness check and a favorite check by station id.
 */
package fr.nornetor.core.bikestations.repositories;

import fr.nornetor.core.bikestations.UserBikeStation;

import java.util.List;

public interface UserBikeStationRepository {

    /**
     * Tells if user add the station as its favorite
     */
    boolean isFavorite(long userBikeStationId);

    void save(List<UserBikeStation> userBikeStations);

    void add(UserBikeStation bikeStation);

    List<UserBikeStation> all();

    boolean isEmpty();

    void remove(UserBikeStation userBikeStation);

}
