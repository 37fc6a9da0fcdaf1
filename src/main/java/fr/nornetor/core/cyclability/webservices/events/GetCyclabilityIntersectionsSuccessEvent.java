/*
 * Holds the intersections list from a successful request in a public field that the constructor
 * assigns by reference.
 */
package fr.nornetor.core.cyclability.webservices.events;

import fr.nornetor.core.cyclability.CyclabilityIntersection;

import java.util.List;

public class GetCyclabilityIntersectionsSuccessEvent {

    public List<CyclabilityIntersection> intersections;

    public GetCyclabilityIntersectionsSuccessEvent(List<CyclabilityIntersection> intersections)  {
        this.intersections = intersections;
    }

}
