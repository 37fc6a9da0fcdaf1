/*
 * Shows the user-traces settings screen for activity detection. It offers a switch that turns
 * recognition on or off, a number picker for confidence between 50 and 95, and single-choice
 * dialogs for the detection interval and the stop delay in seconds. Each handler writes its value
 * to Prefs, restarts or stops the injected ActivityRecognitionManager where it calls it, and then
 * calls updateUI. updateUI hides the switch when the feature is unavailable and fills each summary
 * by replacing a placeholder in a string resource. secondsToString formats the second counts used
 * in both the dialogs and the summaries.
 */
package fr.nornetor.views.settings;

import android.support.v7.preference.Preference;
import android.support.v7.preference.SwitchPreferenceCompat;

import fr.nornetor.Prefs;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Dialogs.DialogNumberPickerListener;
import fr.nornetor.core.utils.Dialogs.DialogSelectListener;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.common.Titlable;
import fr.geovelotours.R;

import javax.inject.Inject;

public class SettingsUserTracesFragment extends BasePreferenceFragment implements Titlable 
{
	@Inject public ActivityRecognitionManager activityRecognitionManager;	
			
	@Override
	public String getTitle() {
		return appContext.getString(R.string.prefs_user_traces_screen_title);
	}
		
	/**
	 * Called by the subclass after the preference fields are assigned.
	 */
	void init()
	{
		Logs.method(this);
								
		updateUI();
	}
	
	/**
	 * Saves the new value first, then asks the manager whether it is enabled. The restart-or-stop
	 * choice depends on isEnabled, not directly on the enabled argument.
	 */
	void onActivityRecognitionChanged(boolean enabled, Preference preference)
	{
		// Store new value
		Prefs.editBoolean(appContext, appContext.getString(R.string.prefs_user_traces_enable_activity_detection_value), enabled);
				
		// Enable / disable activity detection accordingly
		if(activityRecognitionManager.isEnabled())
			activityRecognitionManager.restart();
		else
			activityRecognitionManager.stop();
		
		updateUI();
	}
	
	protected void updateDetectionConfidence() {
		final int currentConfidence = Prefs.getInt(appContext, appContext.getString(R.string.prefs_user_traces_activity_detection_confidence_value));
		
		// The picker is bounded to 50..95 and the picked number is stored as is; picking 80 later
		// shows a summary with [CONFIDENCE_VALUE] replaced by 80.
		Dialogs.numberPicker(uiContext, appContext.getString(R.string.prefs_user_traces_activity_detection_confidence_title), currentConfidence, 50, 95, new DialogNumberPickerListener() {
			@Override
			public void onNumberPicked(int number) {
				Prefs.editInt(appContext, appContext.getString(R.string.prefs_user_traces_activity_detection_confidence_value), number);
				updateUI();
			}
		});
	}
	
	protected void updateDetectionInterval() {
		final int currentValue = Prefs.getInt(appContext, appContext.getString(R.string.prefs_user_traces_activity_detection_interval_value));
		
		// Positions map to seconds as 0→5, 1→30, 2→60, 3→300. A stored value outside this list
		// preselects the first item, 5s.
		int selected = 0;
		switch(currentValue) {
			// NOTE: values in seconds
			case 5: selected = 0; break;
			case 30: selected = 1; break;
			case 60: selected = 2; break;
			case 300: selected = 3; break;
		}
		
		String values[] = new String[] {
			secondsToString(5),
			secondsToString(30),
			secondsToString(60),
			secondsToString(300)
		};
		
		Dialogs.select(uiContext, appContext.getString(R.string.prefs_user_traces_activity_detection_interval_title), values, selected, new DialogSelectListener() {
			@Override
			public void onItemSelected(int position) {
				// Keeps the current value for an unknown position. The manager is restarted after
				// every pick, even when the value is unchanged.
				int delay = currentValue;
				switch(position) {
					case 0: delay = 5; break;
					case 1: delay = 30; break;
					case 2: delay = 60; break;
					case 3: delay = 300; break;
				}
				
				Prefs.editInt(appContext, appContext.getString(R.string.prefs_user_traces_activity_detection_interval_value), delay);
				activityRecognitionManager.restart();
				updateUI();
			}
		});
	}
	
	protected void updateDetectionStopDelay() {
		final int currentValue = Prefs.getInt(appContext, appContext.getString(R.string.prefs_user_traces_activity_detection_stop_delay_value));
		
		// Stop delays of 30, 60, 90, 120 and 300 seconds map to positions 0 to 4; any other stored
		// value preselects 30s.
		int selected = 0;
		switch(currentValue) {
			// NOTE: values in seconds
			case 30: selected = 0; break;
			case 60: selected = 1; break;
			case 90: selected = 2; break;
			case 120: selected = 3; break;
			case 300: selected = 4; break;
		}
		
		String values[] = new String[] {
			secondsToString(30),
			secondsToString(60),
			secondsToString(90),
			secondsToString(120),
			secondsToString(300)
		};
		
		Dialogs.select(uiContext, appContext.getString(R.string.prefs_user_traces_activity_detection_stop_delay_title), values, selected, new DialogSelectListener() {
			@Override
			public void onItemSelected(int position) {
				int delay = currentValue;
				switch(position) {
					case 0: delay = 30; break;
					case 1: delay = 60; break;
					case 2: delay = 90; break;
					case 3: delay = 120; break;
					case 4: delay = 300; break;
				}
				
				// Unlike the interval, a stop delay change does not restart the manager.
				Prefs.editInt(appContext, appContext.getString(R.string.prefs_user_traces_activity_detection_stop_delay_value), delay);
				updateUI();
			}
		});
	}
	
	protected void updateUI() {
		// If activity recognition is not available,
		// Then don't display it!
		if( AppFeature.ACTIVITY_RECOGNITION.isAvailable(appContext) == false )
			prefsActivityRecognition.setVisible(false);
	
		int detectionConfidence = Prefs.getInt(appContext, appContext.getString(R.string.prefs_user_traces_activity_detection_confidence_value));
		// A stored confidence of 75 replaces [CONFIDENCE_VALUE] with "75". If the placeholder is
		// absent, the summary text is unchanged.
		String detectionConfidenceSummary = appContext.getString(R.string.prefs_user_traces_activity_detection_confidence_summary).replace("[CONFIDENCE_VALUE]", "" + detectionConfidence);
		prefsActivityDetectionConfidence.setSummary(detectionConfidenceSummary);
		
		int detectionInterval = Prefs.getInt(appContext, appContext.getString(R.string.prefs_user_traces_activity_detection_interval_value));
		// A stored interval of 60 shows as "1min" in place of [DETECTION_INTERVAL].
		String detectionIntervalSummary = appContext.getString(R.string.prefs_user_traces_activity_detection_interval_summary).replace("[DETECTION_INTERVAL]", "" + secondsToString(detectionInterval));
		prefsActivityDetectionInterval.setSummary(detectionIntervalSummary);
		
		int stopDelay = Prefs.getInt(appContext, appContext.getString(R.string.prefs_user_traces_activity_detection_stop_delay_value));
		String stopDelaySummary = appContext.getString(R.string.prefs_user_traces_activity_detection_stop_delay_summary).replace("[STOP_DELAY]", "" + secondsToString(stopDelay));
		prefsActivityDetectionStopDelay.setSummary(stopDelaySummary);
	}
	
	/**
	 * Maps the fixed choices to short labels, so 90 gives "1min30". Any other count, including 0
	 * or a negative number, is printed as raw seconds: 45 gives "45s".
	 */
	public String secondsToString(int seconds) {
		switch(seconds) {
			case 5: return "5s";
			case 30: return "30s";
			case 60: return "1min";
			case 90: return "1min30";
			case 120: return "2min";
			case 300: return "5min";
			
			default: return seconds + "s";
		}
	}
	
	//==========================================================================
    // ANDROID ANNOTATIONS
    //==========================================================================
    SwitchPreferenceCompat prefsActivityRecognition;
	
    Preference prefsActivityDetectionConfidence;
	
    Preference prefsActivityDetectionInterval;
	
    Preference prefsActivityDetectionStopDelay;
}
