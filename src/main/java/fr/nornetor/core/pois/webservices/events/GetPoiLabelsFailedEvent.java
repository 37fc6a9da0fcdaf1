package fr.nornetor.core.pois.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Evenement indiquant l'échec de la récupération des labels des POI.
 */
public class GetPoiLabelsFailedEvent extends ClientFailureEvent
{
    /**
     * Posted only when no callback was given and the failure is final.
     */
    public GetPoiLabelsFailedEvent(ClientFailure retrofit)
    {
        super(retrofit);
    }
}
