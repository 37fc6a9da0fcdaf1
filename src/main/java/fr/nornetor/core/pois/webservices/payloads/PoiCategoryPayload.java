/*
 * Holds one POI category as received and copies it field by field into a new PoiCategory.
 */
package fr.nornetor.core.pois.webservices.payloads;

import fr.nornetor.core.pois.PoiCategory;

public class PoiCategoryPayload
{
    public long id;
    public String creator;
    public String title;
    public String description;
    public String code;
    public String tags;
    public String parent;

    public PoiCategory toPoiCategory()
    {
        PoiCategory poiCategory = new PoiCategory();
        poiCategory.id = id;
        poiCategory.creator = creator;
        poiCategory.title = title;
        poiCategory.description = description;
        // Each space in the code becomes an underscore, so "bike shop" is stored as "bike_shop"; a
        // null code stays null.
        poiCategory.code = (code != null ? code.replace(" ", "_") : null);
        poiCategory.tags = tags;
        poiCategory.parent = parent;
        return poiCategory;
    }
}
