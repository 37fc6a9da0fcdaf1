/*
 * Bus event posted when loading agglomerations fails and no callback was supplied; it carries the
 * ClientFailure through the ClientFailureEvent base class.
 */
package fr.nornetor.core.geoagglos.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetGeoAgglosFailedEvent extends ClientFailureEvent {

    // ------------------------------------------
    // Constructor
    // ------------------------------------------

    public GetGeoAgglosFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
}
