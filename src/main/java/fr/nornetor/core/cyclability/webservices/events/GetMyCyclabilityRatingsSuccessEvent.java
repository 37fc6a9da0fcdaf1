/*
 * Holds the ratings list from a successful fetch in a public field that the constructor assigns by
 * reference, without copying.
 */
package fr.nornetor.core.cyclability.webservices.events;

import fr.nornetor.core.cyclability.CyclabilityRating;

import java.util.List;

public class GetMyCyclabilityRatingsSuccessEvent {

    public List<CyclabilityRating> cyclabilityRatings;

    public GetMyCyclabilityRatingsSuccessEvent(List<CyclabilityRating> cyclabilityRatings)  {
        this.cyclabilityRatings = cyclabilityRatings;
    }

}
