package fr.nornetor.core.pois.repositories;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.utils.PoiCategoryCodes;

import java.util.List;

/**
 * Live repository for POI categories
 */
public interface PoiCategoryRepository {
    /**
     * Retrieve all
     */
    List<PoiCategory> all();

    /**
     * Retrieve from id
     */
    PoiCategory get(String id);

    /**
     * Retrieve enabled main categories
     */
    IdList getEnabledMainCategoriesIds();

    /**
     * Retrieve related categories of a given main category
     */
    List<PoiCategory> getRelatedCategories(PoiCategory poiCategory);

    /**
     * Retrieve categories with POIs
     */
    List<PoiCategory> getNonEmptyMainCategories();

    /**
     * Save from list
     */
    void save(List<PoiCategory> poiCategories);

    /**
     * Retrieve highest parent
     */
    PoiCategory highestParent(Long idPoiCategory);

    /**
     * Retrieve main categories
     */
    List<PoiCategory> mainCategories();

    /**
     * Retrieve from code
     */
    PoiCategory getFromCode(PoiCategoryCodes.Code code);

    /**
     * Retrieve from list of ids
     */
    List<PoiCategory> getFromIds(List<Long> poiCategoryIds);

    /**
     * Filter a given list of POIs for pois matching categories of given poi main categories
     */
    List<Poi> filterByMainCategory(PoiCategory poiMainCategory, List<Poi> poisInDatabase);
}
