/*
 * Copies one received POI label field by field into a new PoiLabel.
 */
package fr.nornetor.core.pois.webservices.payloads;

import fr.nornetor.core.pois.PoiLabel;

public class PoiLabelPayload
{
    public long id;
    public String title;
    public String description;
    public String code;
    public String icon;

    public PoiLabel toPoiLabel()
    {
        PoiLabel object = new PoiLabel();
        object.id = id;
        object.title = title;
        object.description = description;
        // Same rule as for categories: every space in code becomes an underscore, and a null code
        // is kept as null.
        object.code = (code != null ? code.replace(" ", "_") : null);
        object.icon = icon;
        return object;
    }
}
