package fr.nornetor.core.pois.webservices.events;

import fr.nornetor.core.pois.PoiLabel;

import java.util.List;

/**
 * Evenement indiquant la réussite de la récupération des labels de POI.
 */
public class GetPoiLabelsSuccessEvent
{
    /**
     * The same list instance that was passed to the repository for saving.
     */
    public List<PoiLabel> poiLabels;

    public GetPoiLabelsSuccessEvent(List<PoiLabel> poiLabels)
    {
        this.poiLabels = poiLabels;
    }
}
