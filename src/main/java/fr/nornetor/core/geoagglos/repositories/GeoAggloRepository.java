package fr.nornetor.core.geoagglos.repositories;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.geoagglos.GeoAgglo;

import java.util.List;

/**
 * Persistence for agglos. Reads may come from a cached list, so writes should go through save() to
 * keep reads current.
 */
public interface GeoAggloRepository {

    /**
     * Save all agglo into the database<br/>
     * Existing agglo are deleted before new save<br/>
     *
     * This method must be used with {@link GeoAggloRepository#all()} method.<br/>
     */
    void save(List<GeoAgglo> agglos);

    /**
     * Tests if the table of GeoAgglo is empty
     */
    boolean isEmpty();

    /**
     * Retrieves all agglo from the database.<br/>
     *
     * This method must be used with {@link GeoAggloRepository#save(List)} method.<br/>
     */
    List<GeoAgglo> all();

    /**
     * Retrieves agglo that intersect the given {@code bounds}.<br/>
     *
     * This method must be used with {@link GeoAggloRepository#save(List)} method.<br/>
     */
    List<GeoAgglo> intersect(Bounds bounds);

}
