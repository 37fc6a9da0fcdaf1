package fr.nornetor.core.pois.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

/**
 * Evenement indiquant l'échec de la récupération des POI.
 */
public class GetPoisFailedEvent extends ClientFailureEvent
{
    /**
     * Posted only when no callback was given and the failure is final.
     */
    public GetPoisFailedEvent(ClientFailure retrofit)
    {
        super(retrofit);
    }
}
