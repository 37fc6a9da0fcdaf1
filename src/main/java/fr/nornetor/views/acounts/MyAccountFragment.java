/*
 * Account screen fragment that shows the signed-in user's name, average speed, bike type and
 * routing profile, and lets the user edit them, log out or delete the account. init checks the
 * connection state, hides the bike rows when no BIKE transport mode exists, renders the user and
 * starts background reloads. Each edit action checks for network access, opens a dialog, builds
 * the change and sends it to UserClient. The callbacks then show a message, re-render from
 * AccountManager and hide the waiter. Logout and removal clear the local user-place repository and
 * post a bus event carrying a new authentication fragment.
 */
package fr.nornetor.views.acounts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.events.OnLogoutFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLogoutSuccessEvent;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.utils.ItineraryBikeProfileUtils;
import fr.nornetor.core.itinerary.utils.ItineraryBikeTypeUtils;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserParameters;
import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.user.webservices.events.OnRemoveAccountFailedEvent;
import fr.nornetor.core.user.webservices.events.OnRemoveAccountSuccessEvent;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AvailableTransportModes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.geovelotours.R;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class MyAccountFragment extends BaseFragment implements Titlable {


    @Inject
    protected AuthenticationClient authenticationClient;
    @Inject
    protected SavedItineraryClient savedItineraryClient;
    @Inject
    protected UserPlaceManager userPlaceManager;
    @Inject
    protected UserPlaceRepository userPlaceRepository;
    @Inject
    protected UserClient userClient;
    @Inject
    protected AccountManager accountManager;
    @Inject
    protected Analytics analytics;

    /**
     * View references used by displayUserInformation; they keep Java's default null until
     * assigned, and only txtUserName is checked before use.
     */
    protected TextView txtUserName;
    protected TextView txtAverageSpeed;
    protected ViewGroup layBikeType;
    protected TextView txtBikeType;

    protected ViewGroup layProfile;
    protected TextView txtProfile;

    @Override
    public String getTitle() {
        return this.appContext.getString(R.string.menu_my_account);
    }

    public void init() {

        analytics.view("AccountMain");

        // A disconnected user pops this screen and nothing else is set up.
        if (!accountManager.isUserConnected()) {
            Logs.warn(this, "user not connected : should not be here");
            bus.post(new PopFragmentEvent());
        }
        else {

            // The profile and bike type rows only show when the BIKE mode is available; for
            // example, a pedestrian-only setup hides both.
            layProfile.setVisibility( (AvailableTransportModes.isAvailable(appContext, "BIKE")) ? View.VISIBLE : View.GONE );
            layBikeType.setVisibility( (AvailableTransportModes.isAvailable(appContext, "BIKE")) ? View.VISIBLE : View.GONE );

            this.displayUserInformation();
            this.reloadUserData();

        }

    }

    public void reloadUserData() {

        // User places are refreshed only when the manager reports that a refresh is needed, and
        // the listener takes no action.
        if (userPlaceManager.needRefresh()) {
            userPlaceManager.refresh(new RefreshableDataManager.RefreshDataListener() {
                @Override
                public void onDataRefreshed() {

                }
            });
        }

        // Both callbacks of the saved itineraries load are empty, so nothing on this screen
        // changes from this call.
        savedItineraryClient.loadUserRelated(new NornetorCallback<List<SavedItinerary>>() {
            @Override
            public void onFailure(ClientFailure failure) {

            }

            @Override
            public void onSuccess(List<SavedItinerary> response) {

            }
        });
    }

    public void displayUserInformation() {

        // Skips rendering while the views are unassigned, for example when a callback arrives
        // before the view exists.
        if (txtUserName != null) {

            User user = accountManager.getUser();

            txtUserName.setText(user.getUsername());

            // Appends the unit to the integer speed, so 15 becomes "15km/h".
            txtAverageSpeed.setText(user.getParameters().getAverageSpeed() + "km/h");

            // With no bike type set, the label keeps its previous text.
            if (user.getParameters().getBikeType() != null) {
                txtBikeType.setText(ItineraryBikeTypeUtils.toReadableString(appContext, user.getParameters().getBikeType()));
            }

            txtProfile.setText(ItineraryBikeProfileUtils.toReadableString(appContext, user.getParameters().getProfile()));
        }
    }

    public void logOut() {
        analytics.click("AccountLogout");

        // When offline, a dialog is shown and no logout request is sent.
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
            return;
        }
        authenticationClient.logout(new NornetorCallback() {
            @Override
            public void onSuccess(Object response) {
                // Local places are cleared before the success handler navigates away. The handlers
                // are called directly with null events, which they never read.
                cleanUpAccount();
                onLogoutSuccess(null);
            }

            @Override
            public void onFailure(ClientFailure failure) {
                onLogoutFailed(null);
            }
        });
    }

    @Subscribe
    public void onLogoutFailed(OnLogoutFailedEvent event) {
        Toasts.error(uiContext, R.string.error_unknown);
    }

    @Subscribe
    public void onLogoutSuccess(OnLogoutSuccessEvent event) {
        Toasts.show(uiContext, getString(R.string.account_log_out_done));
        // Posts a bus event carrying a new authentication fragment built through its builder.
        bus.post(new ShowRootPlusFragmentEvent(MyAccountAuthenticationFragment_.builder().build()));
    }

    public void updateUserName() {
        analytics.click("AccountSettingsUserName");
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        }
        else {
            User user = accountManager.getUser();

            final String defaultUserName = user.getUsername();
            // The input dialog starts with the current username.
            Dialogs.input(uiContext, getString(R.string.account_username), defaultUserName, uiContext.getString(R.string.common_validate), new Dialogs.DialogInputListener() {
                @Override
                public void onInputValidated(String value) {

                    // The user is read again at validation time. The update object carries only
                    // the id and the new username, and its other fields stay unset.
                    User user = accountManager.getUser();
                    User userInfoToUpdate = new User();
                    userInfoToUpdate.setId(user.getId());
                    userInfoToUpdate.setUsername(value);

                    // Either callback hides this waiter after refreshing the display.
                    MyAccountFragment.this.showWaiter();
                    userClient.updateUser(userInfoToUpdate, new NornetorCallback<User>() {
                        @Override
                        public void onSuccess(User response) {
                            inform(R.string.account_user_sync_success);
                            displayUserInformation();
                            hideWaiter();
                        }

                        @Override
                        public void onFailure(ClientFailure failure) {
                            alert(R.string.account_user_sync_failed);
                            displayUserInformation();
                            hideWaiter();
                        }
                    });

                }
            });
        }
    }

    public void updateAverageSpeed() {
        analytics.click("AccountSettingsAverageSpeed");
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        }
        else {

            User user = accountManager.getUser();

            // Falls back to 15 when no user is stored; the picker opens on this value.
            final int defaultAverageSpeed = (user != null) ? user.getParameters().getAverageSpeed() : 15;

            // Starts from the bike range of 5 to 45. With both PEDESTRIAN and BIKE available it
            // stays 5 to 45; only the pedestrian-only case narrows it to 2 to 10.
            int minAverageSpeed = 5;
            int maxAverageSpeed = 45;

            // pedestrian-only setups use a walking speed range
            if (AvailableTransportModes.isAvailable(appContext, "PEDESTRIAN") && !AvailableTransportModes.isAvailable(appContext, "BIKE")) {
                minAverageSpeed = 2;
                maxAverageSpeed = 10;
            }

            Dialogs.numberPicker(uiContext, getString(R.string.account_average_speed), defaultAverageSpeed, minAverageSpeed, maxAverageSpeed, new Dialogs.DialogNumberPickerListener() {
                @Override
                public void onNumberPicked(int number) {

                    User user = accountManager.getUser();
                    // The new speed is set on the cloneParameters result, not on the user's own
                    // parameters object, and that result is what gets sent.
                    UserParameters userParameters = user.getParameters().cloneParameters();
                    userParameters.setAverageSpeed(number);

                    syncUserParameters(userParameters);
                }
            });
        }
    }

    public void updateProfile() {
        analytics.click("AccountSettingsProfile");
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else {

            String[] objects = ItineraryBikeProfileUtils.toReadableStringArray(appContext);

            // Preselects the current profile by its ordinal and maps the chosen position back
            // through values(), so the readable array and values() must list profiles in the same
            // order.
            Dialogs.select(uiContext, getString(R.string.account_profile_type), objects, ItineraryBikeProfileUtils.ordinal(accountManager.getUser().getParameters().getProfile()), new Dialogs.DialogSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    String value = ItineraryBikeProfileUtils.values().get(position);

                    User user = accountManager.getUser();
                    UserParameters userParameters = user.getParameters().cloneParameters();
                    userParameters.setProfile(value);

                    syncUserParameters(userParameters);
                }
            });
        }
    }

    public void updateBikeType() {
        analytics.click("AccountSettingsBikeType");
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        }
        else {

            // The current bike type may be null, which displayUserInformation also handles;
            // ordinal receives it as is.
            final String defaultBikeType = accountManager.getUser().getParameters().getBikeType();

            String[] objects = ItineraryBikeTypeUtils.toReadableStringArray(appContext);

            Dialogs.select(uiContext, getString(R.string.account_bike_type), objects, ItineraryBikeTypeUtils.ordinal(defaultBikeType), new Dialogs.DialogSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    // Maps the position back through values(), which relies on values() having the
                    // same order as the readable array.
                    String value = ItineraryBikeTypeUtils.values().get(position);

                    User user = accountManager.getUser();
                    UserParameters userParameters = user.getParameters().cloneParameters();
                    userParameters.setBikeType(value);

                    syncUserParameters(userParameters);
                }
            });
        }
    }

    public void syncUserParameters(UserParameters userParameters) {
        // syncUserParametersCallback hides the waiter whether the sync succeeds or fails.
        this.showWaiter();
        User user = accountManager.getUser();
        userClient.updateUserParameters(user, userParameters, syncUserParametersCallback);
    }

    /**
     * One callback instance is shared by the speed, profile and bike type updates. It re-renders
     * from AccountManager whether the sync succeeds or fails.
     */
    NornetorCallback<UserParameters> syncUserParametersCallback = new NornetorCallback<UserParameters>() {
        @Override
        public void onSuccess(UserParameters response) {
            inform(R.string.account_user_sync_success);
            displayUserInformation();
            hideWaiter();
        }

        @Override
        public void onFailure(ClientFailure failure) {
            alert(R.string.account_user_sync_failed);
            displayUserInformation();
            hideWaiter();
        }
    };

    public void removeAccount() {
        analytics.click("AccountRemoveAccount");
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        }
        else {

            // Deletion starts only after the user confirms in the dialog.
            Dialogs.ask(uiContext, uiContext.getString(R.string.account_remove), uiContext.getString(R.string.account_remove_are_you_sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    userClient.deleteAccount(new NornetorCallback<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody response) {
                            // On success, local places are cleared and the screen closes directly,
                            // without the toast that onRemoveAccountSuccess shows.
                            cleanUpAccount();
                            closeViewAfterAccountUpdated();
                        }

                        @Override
                        public void onFailure(ClientFailure failure) {
                            // Reuses the bus handler with a null event, which it does not read.
                            onRemoveAccountFailed(null);

                        }
                    });

                }
            });

        }
    }

    private void cleanUpAccount() {
        // Only the user-place repository is cleared here.
        userPlaceRepository.clear();
    }

    @Subscribe
    public void onRemoveAccountFailed(OnRemoveAccountFailedEvent event) {
        Toasts.error(uiContext, R.string.account_user_sync_failed);
    }

    @Subscribe
    public void onRemoveAccountSuccess(OnRemoveAccountSuccessEvent event) {
        Toasts.show(uiContext, getString(R.string.account_remove_account_done));
        closeViewAfterAccountUpdated();
    }

    public void closeViewAfterAccountUpdated() {
        // The authentication fragment event is posted before the account-updated event.
        bus.post(new ShowRootPlusFragmentEvent(MyAccountAuthenticationFragment_.builder().build()));
        bus.post(new OnUserAccountUpdatedEvent());
    }








}
