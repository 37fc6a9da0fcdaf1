/*
 * Stored provider model whose public fields are read and written directly by
 * BikeStationProvider_Table; toString lists every field.
 */
package fr.nornetor.core.bikestations;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class BikeStationProvider extends BaseModel {

    public long id;
    public int geoAgglo;
    public String name;
    public String logo;
    public String bssName;


    /**
     * No-argument constructor, which the table adapter's newInstance relies on.
     */
    public BikeStationProvider() {
    }

    @Override
    public String toString() {
        return "BikeStationProvider{" +
                "id=" + id +
                ", geoAgglo=" + geoAgglo +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", bssName='" + bssName + '\'' +
                '}';
    }
}
