package fr.nornetor.core.bikestations.repositories;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;

import java.util.List;

/**
 * Local store of bike stations and their live availability counts.
 */
public interface BikeStationRepository {

    void save(List<BikeStation> list, RepositoryTransactionListener listener);

    BikeStation get(String id);

    /**
     * @param numberOfResults max number of result to return
     * @param simplified      set to true to load only a subset of the columns
     */
    List<BikeStation> search(String queryString, int numberOfResults, boolean simplified);

    boolean isEmpty();

    void updateAvailabilities(List<BikeStationAvailability> availabilities, RepositoryTransactionListener listener);

    /**
     * Applies one availability update and returns the stored station, or null when the id is
     * unknown.
     */
    BikeStation updateStationAvailability(BikeStationAvailability availability);

    List<BikeStation> inBounds(Bounds bounds);

    List<BikeStation> get(IdList userBikeStationsIds);

    void remove(BikeStation station);

}
