package fr.nornetor.core.geolocation.history.repositories;

import android.location.Location;

import fr.nornetor.core.geolocation.history.LocationEvent;

import java.util.List;

/**
 * This is repository for saved locations. We can add, delete, activate, disable,
 * and other useful methods.
 */
public interface LocationEventRepository {

    /**
     * Add a new LocationPoint history.
     */
    public LocationEvent addFromLocation(Location location);

    /**
     * Return all locations.
     *
     * @return A List of LocationEvent.
     */
    public List<LocationEvent> all();

    /**
     * Clear all elements from database.
     */
    public void clear();

    /**
     * Count all elements from database.
     */
    public long count();

    /**
     * Status of repository for tracking data and record in repository.
     *
     * @return True if enabled else false.
     */
    public boolean isEnabled();

    /**
     * Activate repository.
     */
    public void enable();

    /**
     * Disable repository.
     */
    public void disable();

    /**
     * Return last inserted history point.
     */
    public LocationEvent getLast();

    /**
     * Return first inserted history point.
     */
    public LocationEvent getFirst();

    /**
     * Check is DB has items.
     */
    public boolean isEmpty();
}
