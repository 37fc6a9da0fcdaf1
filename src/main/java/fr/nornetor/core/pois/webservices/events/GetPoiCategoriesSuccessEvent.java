package fr.nornetor.core.pois.webservices.events;

import fr.nornetor.core.pois.PoiCategory;

import java.util.List;

/**
 * Evenement indiquant la réussite de la récupération des catégories de POI.
 */
public class GetPoiCategoriesSuccessEvent
{
    /**
     * The same list instance that was passed to the repository for saving.
     */
    public List<PoiCategory> poiCategories;

    public GetPoiCategoriesSuccessEvent(List<PoiCategory> poiCategories)
    {
        this.poiCategories = poiCategories;
    }
}
