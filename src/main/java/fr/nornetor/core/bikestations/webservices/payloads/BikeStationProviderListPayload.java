/*
 * Holds decoded provider payloads as a plain ArrayList and turns them into BikeStationProvider
 * domain objects through each element's own conversion.
 */
package fr.nornetor.core.bikestations.webservices.payloads;

import fr.nornetor.core.bikestations.BikeStationProvider;

import java.util.ArrayList;
import java.util.List;

public class BikeStationProviderListPayload extends ArrayList<BikeStationProviderPayload> {

    /************************************************************************************************
     * CONVERSION
     ************************************************************************************************/

    /**
     * Get a list of BikeStationProvider objects from a BikeStationProviderListPayload object.
     *
     * @return A list of BikeStationProvider objects
     */
    public List<BikeStationProvider> toBikeStationProviders() {

        // Presized to the payload count because each payload yields exactly one provider; an empty
        // list gives an empty result.
        List<BikeStationProvider> bikeStationProviders = new ArrayList<>(size());

        for (BikeStationProviderPayload payload : this) {
            // Input order is kept in the output.
            bikeStationProviders.add(payload.toBikeStationProvider());
        }

        return bikeStationProviders;
    }
}
