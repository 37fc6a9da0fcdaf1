/*
 * Declares storage for bike parkings: a bulk save reported through a transaction listener, lookup
 * by id, an emptiness check and a query by map bounds.
 */
package fr.nornetor.core.parkings.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.parkings.BikeParking;

import java.util.List;

public interface BikeParkingRepository {

    void save(List<BikeParking> parkings, RepositoryTransactionListener listener);

    BikeParking get(String id);

    boolean isEmpty();

    List<BikeParking> inBounds(Bounds bounds);

}
