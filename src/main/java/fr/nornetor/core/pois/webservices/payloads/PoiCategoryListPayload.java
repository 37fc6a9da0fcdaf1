/*
 * Turns the list of category payloads received from the server into PoiCategory objects, one per
 * entry and in the same order, through each entry's toPoiCategory.
 */
package fr.nornetor.core.pois.webservices.payloads;

import fr.nornetor.core.pois.PoiCategory;

import java.util.ArrayList;
import java.util.List;

public class PoiCategoryListPayload extends ArrayList<PoiCategoryPayload>
{
    public List<PoiCategory> toPoiCategories()
    {
        List<PoiCategory> list = new ArrayList<>();
        for (PoiCategoryPayload payload : this)
        {
            list.add(payload.toPoiCategory());
        }
        return list;
    }
}
