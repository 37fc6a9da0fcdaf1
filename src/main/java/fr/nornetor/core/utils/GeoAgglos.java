package fr.nornetor.core.utils;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;

import java.util.List;

/**
 * Cities helpers
 */
public class GeoAgglos {

    /**
     * @return the city that holds the center of the bounds, else the first one they intersect, else null
     */
    public static GeoAgglo getTrackingGeoAgglo(GeoAggloRepository repository, Bounds bounds) {
        if (bounds == null) return null;
        List<GeoAgglo> agglos = repository.intersect(bounds);
        if (agglos == null || agglos.isEmpty()) return null;
        // The first city in the repository's order whose bounds hold the center wins; cities
        // without bounds can still be the fallback.
        for (GeoAgglo agglo : agglos) {
            if (agglo.bounds != null && agglo.bounds.contains(bounds.getCenter())) return agglo;
        }
        return agglos.get(0);
    }
}
