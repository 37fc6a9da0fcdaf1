/*
 * Is itself a list of rating payloads. It converts each element, in list order, through
 * toCyclabilityRating into a new list of the same size, and an empty list gives an empty result.
 */
package fr.nornetor.core.cyclability.webservices.payloads;

import fr.nornetor.core.cyclability.CyclabilityRating;

import java.util.ArrayList;
import java.util.List;

public class CyclabilityRatingListPayload extends ArrayList<CyclabilityRatingPayload> {

    public List<CyclabilityRating> toCyclabilityRatings() {
        List<CyclabilityRating> reportsList = new ArrayList<>();
        for (CyclabilityRatingPayload payload : this) {
            reportsList.add(payload.toCyclabilityRating());
        }
        return reportsList;
    }
}
