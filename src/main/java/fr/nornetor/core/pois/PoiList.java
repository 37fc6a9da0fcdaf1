/*
 * A serializable ArrayList of Poi, filled at construction by copying every element of the given
 * list.
 */
package fr.nornetor.core.pois;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PoiList extends ArrayList<Poi> implements Serializable
{
    public PoiList(List<Poi> poisList)
    {
        addAll(poisList);
    }
}
