/*
 * Holds one POI label as a DBFlow model: an id, title, description, code and icon. toString prints
 * only the id, the code, and the title under the key "type".
 */
package fr.nornetor.core.pois;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PoiLabel extends BaseModel
{
    public Long id;

    public String title;

    public String description;
    
    public String code;

    public String icon;
    


    public PoiLabel()
    {
    }


    @Override
    public String toString()
    {
        return "PoiLabel{" +
            "id=" + id +
            ", type='" + title + '\'' +
            ", code='" + code + '\'' +
            '}';
    }
}
