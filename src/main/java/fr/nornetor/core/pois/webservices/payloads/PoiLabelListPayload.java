/*
 * Converts each received label payload into a PoiLabel through toPoiLabel, keeping the order; an
 * empty payload gives an empty list.
 */
package fr.nornetor.core.pois.webservices.payloads;

import fr.nornetor.core.pois.PoiLabel;

import java.util.ArrayList;
import java.util.List;

public class PoiLabelListPayload extends ArrayList<PoiLabelPayload>
{
    public List<PoiLabel> toPoiLabels()
    {
        List<PoiLabel> list = new ArrayList<>();
        for (PoiLabelPayload payload : this)
        {
            list.add(payload.toPoiLabel());
        }
        return list;
    }
}
