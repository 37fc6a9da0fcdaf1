/*
 * Loads bike parkings and reports the resulting list, or a failure, through a NornetorCallback.
 */
package fr.nornetor.core.parkings.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.parkings.BikeParking;

import java.util.List;

public interface ParkingsClient {
    void loadParkings(NornetorCallback<List<BikeParking>> callback);
}
