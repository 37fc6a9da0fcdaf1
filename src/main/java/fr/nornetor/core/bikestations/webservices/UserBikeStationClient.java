/*
 * Declares operations on a user's saved bike stations; every result comes back through the
 * callback, with add and remove returning the affected station.
 */
package fr.nornetor.core.bikestations.webservices;

import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.common.webservices.NornetorCallback;

import java.util.List;

public interface UserBikeStationClient
{
	public void loadUserBikeStations(final NornetorCallback<List<UserBikeStation>> callback);

	public void addUserBikeStation(final UserBikeStation userBikeStation, final NornetorCallback<UserBikeStation> callback);

	public void removeUserBikeStation(final UserBikeStation userBikeStation, final NornetorCallback<UserBikeStation> callback);
}
