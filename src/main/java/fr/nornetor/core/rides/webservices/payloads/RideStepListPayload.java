/*
 * Decoded list of ride steps. toRideSteps converts each one and drops null results. It hands any
 * conversion exception to ExceptionsHandler, so one bad step skips only itself, then sorts the
 * remaining steps with RideStepComparator.
 */
package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.rides.RideStepList;
import fr.nornetor.core.rides.comparators.RideStepComparator;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.util.ArrayList;
import java.util.Collections;

public class RideStepListPayload extends ArrayList<RideStepPayload> {

    /**
     * Return the list of ride steps
     * @return ride steps
     */
    public RideStepList toRideSteps() {
        RideStepList result = new RideStepList();
        for(RideStepPayload payload : this) {
            try {
                RideStep step = payload.toRideStep();
                if(step != null) {
                    result.add(step);
                }
            } catch (Exception e) {
                ExceptionsHandler.handle(e);
            }
        }
        // Sorting runs after filtering, so an empty or wholly failed list returns an empty
        // RideStepList.
        Collections.sort(result, new RideStepComparator());
        return result;
    }

}
