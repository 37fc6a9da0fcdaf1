package fr.nornetor.core.pois.repositories;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.OrderBy;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.pois.Poi;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Live repository for POIs
 */
public interface PoiRepository {

    /**
     * Save from list
     */
    void save(List<Poi> pois, RepositoryTransactionListener listener);

    /**
     * Retrieve from id
     */
    Poi get(Long poiId);

    /**
     * Is database empty ?
     */
    boolean isEmpty();

    /**
     * Retrieve POIs within the given bounds
     */
    List<Poi> inBounds(Bounds bounds);

    /**
     * Is there any POI of the given category ?
     */
    boolean isAnyPoiOfThisCategory(Long idCategory);

    /**
     * Refresh categories in the database
     */
    void refreshCategoriesInDatabase();

    /**
     * Filter POIs by categories, text and dates, ordered by location or date
     */
    List<Poi> filterByCategoriesIdsAndTextOrderedByLocationOrDate(IdList categories, int offset, int size, String text, boolean acceptNullTitle, GeoPoint location, DateTime dateFrom, DateTime dateTo, OrderBy orderBy);

    /**
     * Get from POI ids
     */
    List<Poi> getFromIds(Long[] poiIds);

    /**
     * Get from POI ids
     */
    List<Poi> getFromIds(Long[] poiIds, boolean simplified);
}
