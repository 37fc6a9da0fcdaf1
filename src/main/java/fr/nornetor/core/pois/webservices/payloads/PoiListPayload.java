/*
 * Builds the list of Poi objects from the received POI payloads by calling toPoi on each entry.
 */
package fr.nornetor.core.pois.webservices.payloads;

import fr.nornetor.core.pois.Poi;

import java.util.ArrayList;
import java.util.List;

public class PoiListPayload extends ArrayList<PoiPayload>
{
    public List<Poi> toPois()
    {
        List<Poi> list = new ArrayList<>();
        for (PoiPayload payload : this)
        {
            Poi poi = payload.toPoi();
            // Conversions that return null are skipped, so the result can hold fewer POIs than the
            // payload.
            if (poi != null)
            {
                list.add(poi);
            }
        }
        return list;
    }
}
