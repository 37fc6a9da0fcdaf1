/*
 * Quick Settings tile that shows and toggles the activity-detection preference. The tile's state
 * is read from a boolean preference whenever the tile is added, starts listening or is clicked. A
 * click inverts that preference, then starts or stops the recognition manager obtained in onCreate
 * according to the manager's own isEnabled(), and finally redraws the tile.
 */
package fr.nornetor.services;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import fr.nornetor.Prefs;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.SimpleActivityRecognitionManager;
import fr.nornetor.core.utils.Logs;
import fr.geovelotours.R;

import javax.inject.Inject;

@TargetApi(Build.VERSION_CODES.N)
@SuppressLint("Override")
public class ActivityRecognitionQuickSettingsService extends TileService
{
    @Inject
    protected ActivityRecognitionManager activityRecognitionManager;

    // region Voluntary Overrides

    @Override
    public void onTileAdded()
    {
        this.refreshUi();
    }

    @Override
    public void onStartListening()
    {
        super.onStartListening();

        this.refreshUi();
    }

    // endregion

    // region Injectable Overrides

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Fetched from SimpleActivityRecognitionManager.getInstance with the application context;
        // onClick relies on this being set before any click arrives.
        this.activityRecognitionManager = SimpleActivityRecognitionManager.getInstance(this.getApplicationContext());
    }

    // endregion

    // region Event Handlers

    @Override
    public void onClick()
    {
        Logs.method(this);
        this.switchActivitDetectionStatus();

        this.refreshUi();
    }

    // endregion

    // region Private Methods

    private void refreshUi()
    {
        Tile tile = this.getQsTile();
        // getQsTile can return null, and then nothing is redrawn.
        if(tile != null) {
            boolean isEnabled = this.isActivitDetectionEnabled();

            String newLabel = this.getString(R.string.user_trace_detect_activity);
            Icon newIcon = Icon.createWithResource(this.getApplicationContext(), R.drawable.ic_quick_settings_detect_activity);
            // Active when the stored preference is true, inactive otherwise; the label and icon
            // are also reset on every refresh.
            int state = isEnabled ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE;

            tile.setLabel(newLabel);
            tile.setIcon(newIcon);
            tile.setState(state);
            // Pushes the new label, icon and state to the system, since the setters alone do not
            // change the displayed tile.
            tile.updateTile();
        }
    }

    private boolean isActivitDetectionEnabled()
    {
        return Prefs.getBoolean(this.getApplicationContext(), this.getString(R.string.prefs_user_traces_enable_activity_detection_value));
    }

    private void switchActivitDetectionStatus()
    {
        // Reads the current value and writes its inverse, so a stored false becomes true and a
        // stored true becomes false.
        boolean newSwitchValue = !this.isActivitDetectionEnabled();
        Prefs.editBoolean(this.getApplicationContext(), this.getString(R.string.prefs_user_traces_enable_activity_detection_value), newSwitchValue);

        // Branches on the manager's own isEnabled(), checked after the preference has been
        // written, not on newSwitchValue.
        if(this.activityRecognitionManager.isEnabled())
        {
            this.activityRecognitionManager.start();
        }
        else
        {
            this.activityRecognitionManager.stop();
        }

    }

    // endregion
}
