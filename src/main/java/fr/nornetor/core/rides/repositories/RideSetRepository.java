package fr.nornetor.core.rides.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.RideSet;

import java.util.List;

/**
 * Storage of ride sets and their ride compositions. Saving replaces every previous set.
 */
public interface RideSetRepository
{
    /**
     * Replace the previous rideSets by the given rideSets
     * @param rideSets the rideSets that replace the previous rideSets
     * @param listener The listener call at the end of the saving process
     */
    public void save(List<RideSet> rideSets, RepositoryTransactionListener listener);

    /**
     * Get all the RideSets available
     * @return the list of all RideSets
     */
    public List<RideSet> all();

    /**
     * Get the RideSets containing the given ride, or containing no ride
     * @return list of RideSets
     */
    public List<RideSet> getFromRideId(String rideId);

    /**
     * @return true if no RideSet in the local database
     */
    boolean isEmpty();

    /**
     * Order the RideSets by their proximity with a geopoint
     * @param geoPoint The geopoint use to order the RideSets
     * @return The ordered RideSets
     */
    List<RideSet> orderByLocation(GeoPoint geoPoint);

    /**
     * Returns the set with its compositions, or null when no set has this id.
     */
    RideSet get(long id);
}
