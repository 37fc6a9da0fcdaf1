package fr.nornetor.core.rides.repositories;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;

import java.util.List;

/**
 * Storage of rides. Saving replaces all previous rides and keeps the "ride_theme_in_database"
 * preference in step with them.
 */
public interface RideRepository
{
    /**
     * Get a ride identified by its ID
     * @param id The {@link Ride} id
     * @return The {@link Ride}
     */
    public Ride get(long id);

    /**
     * Replace the previous rides by the given rides.
     * @param rides The rides that replace the previous rides
     * @param listener The listener call at the end of the saving process
     */
    public void save(List<Ride> rides, RepositoryTransactionListener listener);

    /**
     * @return true if no Ride in the local database
     */
    public boolean isEmpty();

    /**
     * Refresh rides themes stored in preference "ride_theme_in_database"
     * using themes of current saved rides
     */
    public void refreshThemesInDatabase();

    /**
     * Get Rides in bounds
     * @param bounds The bounds
     * @return List of Rides
     */
    public List<Ride> inBounds(Bounds bounds);

    /**
     * Get the list of Ride that are in the highlights
     * @return A list of highlights
     */
    public List<Ride> getHighlights();

    /**
     * Get the rides that are part of a theme
     * @param rideTheme The rides' ridetheme
     * @param geoPoint The geopoint to order the rides by, or null
     *
     * @return A list of rides
     */
    public List<Ride> filterByTheme(RideTheme rideTheme, GeoPoint geoPoint, int offset, int limit);

    /**
     * Get a list of rides with a name like the one we search in the local database
     * @param name The name of the ride
     * @param limit The maximum number of rides returned
     * @param simplified If true it will return simplified object
     * @return the list of rides found
     */
    List<Ride> search(String name, int limit, boolean simplified);

    /**
     * Get a list of ride ordered by their proximity with a geopoint
     * @param geoPoint The geopoint to order the rides
     * @param limit The maximum number of rides returned
     * @return A list of rides or simple rides
     */
    public List<Ride> orderByLocation(GeoPoint geoPoint, int limit);

    /**
     * Get a list of ride ordered by their proximity with a geopoint
     * @param rideIds The rideIds list to filter the processed ids
     * @param geoPoint The geopoint to order the rides
     * @param limit The maximum number of rides returned
     * @return A list of rides or simple rides
     */
    public List<Ride> orderByLocation(IdList rideIds, GeoPoint geoPoint, int limit);
    
    /**
     * True when a ride with this id is stored.
     */
    boolean exists(long rideId);
}
