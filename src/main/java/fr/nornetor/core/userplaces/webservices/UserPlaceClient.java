/*
 * Declares operations to list, add, update and remove user places, each delivering its result
 * through a NornetorCallback instead of a return value.
 */
package fr.nornetor.core.userplaces.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.userplaces.UserPlace;

import java.util.List;

public interface UserPlaceClient {

    void getUserPlaces(NornetorCallback<List<UserPlace>> callback);

    void addUserPlace(UserPlace userPlace, NornetorCallback<UserPlace> callback);

    void updateUserPlace(UserPlace userPlace, NornetorCallback<UserPlace> callback);

    void removeUserPlace(UserPlace userPlace, NornetorCallback<UserPlace> callback);
}
