/*
 * Holds the streets list from a successful request in a public field that the constructor assigns
 * by reference.
 */
package fr.nornetor.core.cyclability.webservices.events;

import fr.nornetor.core.cyclability.CyclabilityStreet;

import java.util.List;

public class GetCyclabilityStreetsSuccessEvent {

    public List<CyclabilityStreet> streets;

    public GetCyclabilityStreetsSuccessEvent(List<CyclabilityStreet> streets)  {
        this.streets = streets;
    }

}
