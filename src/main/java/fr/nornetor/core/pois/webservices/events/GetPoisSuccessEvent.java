package fr.nornetor.core.pois.webservices.events;

import fr.nornetor.core.pois.Poi;

import java.util.List;

/**
 * Evenement indiquant la réussite de la récupération des POI.
 */
public class GetPoisSuccessEvent
{
    /**
     * The same list instance that was saved. Posted only after the save transaction ends.
     */
    public List<Poi> pois;

    public GetPoisSuccessEvent(List<Poi> pois)
    {
        this.pois = pois;
    }
}
