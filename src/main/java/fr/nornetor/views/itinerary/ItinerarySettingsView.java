/*
 * Shows and edits three itinerary settings: average speed, bike type and profile. loadSettings
 * fills the fields from the connected user's parameters or from fixed defaults, and
 * displaySettings writes them to the three text views. Each update method opens a picker dialog;
 * the choice replaces the field and refreshes the display. The getters load lazily, so callers can
 * read the settings before init has run.
 */
package fr.nornetor.views.itinerary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.itinerary.utils.ItineraryBikeProfileUtils;
import fr.nornetor.core.itinerary.utils.ItineraryBikeTypeUtils;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.geovelotours.R;

import javax.inject.Inject;

public class ItinerarySettingsView
    extends BaseLinearLayout
{

    @Inject
    protected AccountManager accountManager;

    @Inject
    protected Analytics analytics;



    /**
     * These stay null here until the layout is bound; displaySettings dereferences all three.
     */
    protected TextView txtAverageSpeed;

    protected TextView txtBikeType;

    protected TextView txtProfile;


    // Settings
    private String bikeType = null;

    private String profile = null;

    private int averageSpeed = -1;

    
    public ItinerarySettingsView(Context context) {
        super(context);
    }

    public ItinerarySettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItinerarySettingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void init() {
        Logs.debug(this, "init");
        loadSettings();
        displaySettings();
    }

/*----------------------*\
 *        Settings      *
\*----------------------*/

    public void loadSettings() {

        // All three checks must pass before getUser is read again below; if any of them fails, the
        // fixed defaults apply instead.
        if (accountManager.isAvailable() && accountManager.isUserConnected() && accountManager.getUser() != null) {
            User user = accountManager.getUser();
            averageSpeed = user.getParameters().getAverageSpeed();
            profile = user.getParameters().getProfile();
            bikeType = user.getParameters().getBikeType();
        }
        else {
            averageSpeed = 12;
            profile = "MEDIAN";
            bikeType = "REGULAR";
        }
    }

    public void displaySettings() {
        // With the default speed of 12 this shows "12km/h", with no space.
        txtAverageSpeed.setText(averageSpeed + "km/h");
        txtBikeType.setText(ItineraryBikeTypeUtils.toReadableString(appContext, bikeType));
        txtProfile.setText(ItineraryBikeProfileUtils.toReadableString(appContext, profile));
    }

/*----------------------------*\
 *         UI Actions         *
\*----------------------------*/

    public void updateAverageSpeed() {
        analytics.click("AccountSettingsAverageSpeed");

        // The current speed is passed as the dialog's starting value, and the picked number
        // changes only this view's field.
        Dialogs.numberPicker(uiContext, appContext.getString(R.string.account_average_speed), averageSpeed, new Dialogs.DialogNumberPickerListener() {

            @Override
            public void onNumberPicked(int newAverageSpeed) {
                ItinerarySettingsView.this.averageSpeed = newAverageSpeed;
                displaySettings();
            }
        });
    }


    public void updateProfile() {
        analytics.click("AccountSettingsProfile");

        final String[] profiles = ItineraryBikeProfileUtils.toReadableStringArray(appContext);

        // The readable array and values() share one order: ordinal(profile) preselects the current
        // entry, and the picked position is mapped back through values(), so the two lists must
        // stay aligned.
        Dialogs.select(uiContext, appContext.getString(R.string.account_profile_type), profiles, ItineraryBikeProfileUtils.ordinal(profile), new Dialogs.DialogSelectListener() {

            @Override
            public void onItemSelected(int position) {
                String newProfile = ItineraryBikeProfileUtils.values().get(position);
                ItinerarySettingsView.this.profile = newProfile;
                displaySettings();
            }
        });
    }

    public void updateBikeType() {
        analytics.click("AccountSettingsBikeType");

        final String[] bikeTypes = ItineraryBikeTypeUtils.toReadableStringArray(appContext);

        Dialogs.select(uiContext, appContext.getString(R.string.account_bike_type), bikeTypes, ItineraryBikeTypeUtils.ordinal(bikeType), new Dialogs.DialogSelectListener() {

            @Override
            public void onItemSelected(int position) {
                String newBikeType = ItineraryBikeTypeUtils.values().get(position);
                ItinerarySettingsView.this.bikeType = newBikeType;
                displaySettings();
            }
        });
    }

    /**
     * loadSettings sets all three fields at once, so the first getter call to find a field unset
     * also fills the other two.
     */
    public String getBikeType() {
        if(bikeType == null)
            loadSettings();

        return bikeType;
    }

    public String getProfile() {
        if(profile == null)
            loadSettings();

        return profile;
    }

    public int getAverageSpeed() {
        if(averageSpeed == -1)
            loadSettings();

        return averageSpeed;
    }
}
