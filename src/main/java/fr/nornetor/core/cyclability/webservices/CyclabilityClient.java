package fr.nornetor.core.cyclability.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.engine.GeoPoint;

import java.util.List;

/**
 * Defines contract for getting cyclabilities, and send cyclability rating.
 */
public interface CyclabilityClient {

    /**
     * Returns intersections, asynchronously.
     */
    void getIntersections(GeoPoint location, final NornetorCallback<List<CyclabilityIntersection>> callback);

    /**
     * Returns streets, asynchronously.
     */
    void getStreets(GeoPoint location, final NornetorCallback<List<CyclabilityStreet>> callback);

   /**
    * Adds a new cyclability rating for a given street or crossroad.
    */
    void createCyclabilityRating(CyclabilityRating rating, final NornetorCallback<CyclabilityRating> callback);

    /**
     * Get the connected user's ratings.
     */
    void getUserCyclabilityRating(final NornetorCallback<List<CyclabilityRating>> callback);
}
