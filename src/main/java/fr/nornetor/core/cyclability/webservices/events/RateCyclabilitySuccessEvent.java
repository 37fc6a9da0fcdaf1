/*
 * Holds one CyclabilityRating from a successful rating call in a public field that the constructor
 * sets.
 */
package fr.nornetor.core.cyclability.webservices.events;

import fr.nornetor.core.cyclability.CyclabilityRating;

public class RateCyclabilitySuccessEvent {

    public CyclabilityRating cyclabilityRating;

    public RateCyclabilitySuccessEvent(CyclabilityRating cyclabilityRating)  {
        this.cyclabilityRating = cyclabilityRating;
    }
}
