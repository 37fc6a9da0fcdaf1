/*
 * Contract for fetching the ride list and the ride theme list asynchronously, each result
 * delivered through a NornetorCallback.
 */
package fr.nornetor.core.rides.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;

import java.util.List;

public interface RideClient {
    void getRides(NornetorCallback<List<Ride>> callback);
    void getRideThemes(NornetorCallback<List<RideTheme>> callback);
}
