package fr.nornetor.core.userplaces.repositories;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.userplaces.UserPlace;

import java.util.List;

/**
 * Local store for user places. UserPlaceClientRetrofit writes server results into it.
 */
public interface UserPlaceRepository {

    //region GETTERS

    UserPlace get(long id);

    //endregion

    //region SAVE

    void save(UserPlace userPlaces);

    void save(List<UserPlace> userPlaces);

    //endregion

    //region QUERIES

    List<UserPlace> all();

    /**
     * Returns every place whose type is neither HOME nor WORK.
     */
    List<UserPlace> allWithoutHomeAndWork();

    boolean isEmpty();

    //endregion

    //region DELETE

    void remove(UserPlace userPlace);

    void clear();

    //endregion

    //region SPECIFIC

    UserPlace getHome();

    UserPlace getWork();

    //endregion

    UserPlace recognize(GeoAddress address);
}
