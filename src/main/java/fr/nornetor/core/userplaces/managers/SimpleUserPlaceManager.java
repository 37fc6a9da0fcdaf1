/*
 * Decides whether the user-places feature can be used and is shown, and when its data should be
 * reloaded from the server. Availability needs both the account manager and the ACCOUNT_USER_PLACE
 * feature, and being enabled also needs the show_user_places preference. needRefresh compares a
 * stored last-refresh timestamp against a one-day window, and setAsDirty forces that timestamp
 * stale. refresh goes through the client and always ends by notifying the listener.
 */
package fr.nornetor.core.userplaces.managers;

import android.content.Context;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.RefreshDataNornetorCallback;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Logs;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleUserPlaceManager implements UserPlaceManager {

    private Context context;
    private AccountManager accountManager;
    private UserPlaceClient userPlaceClient;
    private UserPlaceRepository userPlaceRepository;


    public SimpleUserPlaceManager(Context context, AccountManager accountManager, UserPlaceClient userPlaceClient, UserPlaceRepository userPlaceRepository) {
        this.context = context;
        this.accountManager = accountManager;
        this.userPlaceClient = userPlaceClient;
        this.userPlaceRepository = userPlaceRepository;
    }

    @Override
    public boolean isEnabled() {
        // Availability is checked first, so the preference is read only when the feature can be
        // used.
        return isAvailable() && Prefs.getBoolean(context, "show_user_places");
    }

    @Override
    public boolean isAvailable() {
        return accountManager.isAvailable() && AppFeature.ACCOUNT_USER_PLACE.isAvailable(context);
    }

    @Override
    public boolean needRefresh()
    {
        boolean refreshNeeded = false;
        // Without availability or a connected user the result stays false, so no refresh is
        // requested for a signed-out user.
        if ( (isAvailable()) && (accountManager.isUserConnected()) )
        {
            // An empty repository asks for a refresh at once, whatever the stored date says.
            if (userPlaceRepository.isEmpty())
            {
                refreshNeeded = true;
            }
            else
            {
                // Get saved date
                long dataLastRefreshLong = Prefs.getLong(context, "user_place_date_last_refresh");
                // Compare saved date with current date
                DateTime dataLastRefresh = new DateTime(dataLastRefreshLong);
                DateTime now = new DateTime();
                // Stale once more than a day has passed: a refresh at 09:00 on one day plus one
                // day is 09:00 the next day, and isBefore is true only after that instant.
                refreshNeeded = dataLastRefresh.plusDays(1).isBefore(now);
            }
        }

        return refreshNeeded;
    }

    /**
     * Nothing to set up, as the manager holds only the collaborators passed to its constructor.
     */
    @Override
    public void init() {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setAsDirty() {
        // Writing a time three days back lies outside the one-day window, so the next needRefresh
        // returns true if the feature is available and the user is connected.
        Prefs.editLong(context, "user_place_date_last_refresh", new DateTime().minusDays(3).getMillis());
    }

    @Override
    public void refresh(RefreshableDataManager.RefreshDataListener listener) {
        // When the feature is unavailable the listener is still notified, so a caller waiting for
        // the callback still receives it.
        if ( isAvailable() ) {
            loadFromServer(listener);
        } else {
            listener.onDataRefreshed();
        }
    }


    /**
     * Both overridden callbacks call onDataRefreshed, so the caller learns that the refresh ended
     * whether or not the request succeeded.
     */
    public void loadFromServer(final RefreshableDataManager.RefreshDataListener listener) {
        Logs.method(this);

        userPlaceClient.getUserPlaces(new RefreshDataNornetorCallback<List<UserPlace>>(listener) {
            @Override
            public void onFailure(ClientFailure failure) {
                listener.onDataRefreshed();
            }

            @Override
            public void onSuccess(List<UserPlace> reportTypes) {

                listener.onDataRefreshed();
            }
        });
    }
}
