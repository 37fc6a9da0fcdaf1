/*
 * Shows the navigation settings screen and reacts to its switches. It hides the auto-next-section
 * switch when fewer than two transport modes are configured, and it stops voice guidance and
 * notification sounds from being on together. When voice guidance is toggled it posts an event on
 * the bus, and it lets the user pick the default display mode from a three-item dialog. The chosen
 * mode is stored in Prefs as the enum name, and updateUI reads it back to set the preference
 * summary. The preference fields at the bottom are assigned by the subclass before it calls init.
 */
package fr.nornetor.views.settings;

import android.speech.tts.TextToSpeech;
import android.support.v7.preference.Preference;
import android.support.v7.preference.SwitchPreferenceCompat;

import fr.nornetor.Prefs;
import fr.nornetor.core.map.NavigationDisplayMode;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Dialogs.DialogSelectListener;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.EnableVoiceGuideEvent;
import fr.geovelotours.R;

import javax.inject.Inject;

public class SettingsNavigationFragment extends BasePreferenceFragment implements Titlable {
	@Inject protected Speecher speecher;
	
	@Override
	public String getTitle() {
		return appContext.getString(R.string.common_navigation);
	}
		
	/**
	 * Called once the preference fields are assigned. With a transport mode array of length 0 or 1
	 * the auto-next switch is hidden; with 2 or more it keeps the visibility declared in the XML.
	 */
	void init()
	{
		Logs.info(this, "init");
		
		String[] availableTransportModes = appContext.getResources().getStringArray(R.array.available_transport_modes);
		if(availableTransportModes.length < 2)
			prefsAutoNextSection.setVisible(false);

		updateUI();
	}
	
	/**
	 * Called from the switch's change listener with the new value. Turning the sound off needs no
	 * check. Turning it on while voice guidance is stored as enabled unchecks the switch again and
	 * shows a message.
	 */
	void onNavigationNotificationSoundEnabled(boolean enabled, Preference preference)
	{
		if( enabled == false )
			return;
		
		Logs.debug(this, "enable");
		
	    boolean isVoiceGuideEnabled = Prefs.getBoolean(appContext, appContext.getString(R.string.prefs_navigation_voice_guide_value));
	    if(isVoiceGuideEnabled)
	    	disableNavigationNotificationSounds();
	}
	
	public void disableNavigationNotificationSounds() {
		// The subclass overrides this method to run this body as a task posted to the UI thread.
		prefsNavigationNotificationSound.setChecked(false);
		
		// Inform the user that it's not possible to enable the navigation notification sounds:
		// Voice Guide is enabled and the two options cannot be used at the same time
		Dialogs.notify(uiContext, appContext.getString(R.string.prefs_navigation_notifications_sounds_voice_guide_message));
	}
	
	/**
	 * Only publishes the new state. Whoever listens for EnableVoiceGuideEvent acts on it, and the
	 * switch keeps the value because its change listener returns true.
	 */
	void onVoiceGuidance(boolean enabled, Preference preference)
	{
		bus.post(new EnableVoiceGuideEvent(enabled));
	}
	
	/**
	 * The subclass routes activity results with request code 2011 here. Any result other than
	 * CHECK_VOICE_DATA_PASS unchecks the voice guide switch.
	 */
	public void onTtsAvailabilityChecked(int resultCode)
	{
		Logs.method(this);
		if(resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
		{
			// Disable voice guide
			prefsVoiceGuide.setChecked(false);
		}
	}
	
	protected void updateNavigationDisplayMode() {
		// valueOf throws IllegalArgumentException if the stored string is not an exact constant
		// name, and NullPointerException if it is null.
		final NavigationDisplayMode currentValue = NavigationDisplayMode.valueOf(Prefs.getString(appContext, appContext.getString(R.string.prefs_navigation_default_display_mode_value)));
		
		// Dialog indexes are positional: 0 is map, 1 textual, 2 compass. This matches the order of
		// the values array below and the switch in onItemSelected, so changing one order means
		// changing all three.
		int selected = 0;
		switch(currentValue) {
			case MAP: selected = 0; break;
			case TEXTUAL: selected = 1; break;
			case COMPASS: selected = 2; break;
		}
		
		String values[] = new String[] {
				appContext.getString(R.string.navigation_display_mode_map),
				appContext.getString(R.string.navigation_display_mode_textual),
				appContext.getString(R.string.navigation_display_mode_compass)
			};
		
		Dialogs.select(uiContext, appContext.getString(R.string.prefs_navigation_default_display_mode_title), values, selected, new DialogSelectListener() {
			@Override
			public void onItemSelected(int position) {
				// Starts from the current mode, so a position outside 0..2 writes back the value
				// that was already stored.
				NavigationDisplayMode mode = currentValue;
				switch(position) {
					case 0: mode = NavigationDisplayMode.MAP; break;
					case 1: mode = NavigationDisplayMode.TEXTUAL; break;
					case 2: mode = NavigationDisplayMode.COMPASS; break;
				}
				
				// Stored as the enum name: choosing position 2 writes "COMPASS", which updateUI
				// and this method read back through valueOf.
				Prefs.editString(appContext, appContext.getString(R.string.prefs_navigation_default_display_mode_value), mode.name());
			
				updateUI();
			}
		});
	}
	
	protected void updateUI() {
		NavigationDisplayMode navigationDisplayMode = NavigationDisplayMode.valueOf(Prefs.getString(appContext, appContext.getString(R.string.prefs_navigation_default_display_mode_value)));
		String navigationDisplayModeTitle;
		// Any constant not listed falls to the map title through the default branch.
		switch(navigationDisplayMode) {
		case TEXTUAL:
			navigationDisplayModeTitle = appContext.getString(R.string.navigation_display_mode_textual);
			break;
		case COMPASS:
			navigationDisplayModeTitle = appContext.getString(R.string.navigation_display_mode_compass);
			break;
		case MAP:
		default:
			navigationDisplayModeTitle = appContext.getString(R.string.navigation_display_mode_map);
			break;
		}
		prefsNavigationDefaultDisplayMode.setSummary(navigationDisplayModeTitle);
	}
	
	//==========================================================================
    // ANDROID ANNOTATIONS
    //==========================================================================
	SwitchPreferenceCompat prefsAutoNextSection;
	
    SwitchPreferenceCompat prefsVoiceGuide;
	
    SwitchPreferenceCompat prefsNavigationNotificationSound;
	
	Preference prefsNavigationDefaultDisplayMode;
}
