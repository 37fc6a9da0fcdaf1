/*
 * Wires SettingsNavigationFragment to the AndroidAnnotations runtime. onCreate loads the
 * settings_navigation preference XML. The addPreferencesFromResource override then looks up each
 * preference by its key string, attaches change and click listeners that forward to the parent's
 * handlers, and calls init. The class also keeps the created content view for id lookups and sends
 * activity result 2011 to the TTS check handler. It reruns the parent's
 * disableNavigationNotificationSounds and updateUI as tasks posted to the UI thread, and a nested
 * builder creates instances with arguments.
 */
package fr.nornetor.views.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsNavigationFragment_
    extends SettingsNavigationFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while init_ registers the listener, then
        // puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Loading after super.onCreate assigns the preference fields, attaches the listeners and
        // runs init before the fragment's view is created.
        addPreferencesFromResource(R.xml.settings_navigation);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no view is held.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that internalFindViewById returns null until a new view is created.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which calls baseAfterView once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingsNavigationFragment_.FragmentBuilder_ builder() {
        return new SettingsNavigationFragment_.FragmentBuilder_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 2011 is handled here; results with other codes reach only the
            // parent implementation called above.
            case  2011  :
                onTtsAvailabilityChecked(resultCode);
                break;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseAfterView();
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        super.addPreferencesFromResource(preferencesResId);
        // A field stays null if the XML has no preference with that key, and the listener blocks
        // below are skipped for null fields.
        prefsAutoNextSection = ((SwitchPreferenceCompat) findPreference(getString(R.string.prefs_navigation_autonext_section_value)));
        prefsVoiceGuide = ((SwitchPreferenceCompat) findPreference(getString(R.string.prefs_navigation_voice_guide_value)));
        prefsNavigationNotificationSound = ((SwitchPreferenceCompat) findPreference(getString(R.string.prefs_navigation_notifications_sounds_value)));
        prefsNavigationDefaultDisplayMode = ((Preference) findPreference(getString(R.string.prefs_navigation_default_display_mode_value)));
        if (prefsNavigationNotificationSound!= null) {
            prefsNavigationNotificationSound.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SettingsNavigationFragment_.this.onNavigationNotificationSoundEnabled(((Boolean) newValue), preference);
                    // Returning true lets the switch keep the new value after the handler has run.
                    return true;
                }

            }
            );
        }
        if (prefsVoiceGuide!= null) {
            prefsVoiceGuide.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SettingsNavigationFragment_.this.onVoiceGuidance(((Boolean) newValue), preference);
                    return true;
                }

            }
            );
        }
        if (prefsNavigationDefaultDisplayMode!= null) {
            prefsNavigationDefaultDisplayMode.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SettingsNavigationFragment_.this.updateNavigationDisplayMode();
                    return true;
                }

            }
            );
        }
        // Runs after every field and listener is set, so init and its call to updateUI see the
        // preferences that were found.
        init();
    }

    @Override
    public void disableNavigationNotificationSounds() {
        // Posts the parent implementation to the UI thread with zero delay and an empty id, so the
        // switch and dialog are touched on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SettingsNavigationFragment_.super.disableNavigationNotificationSounds();
            }

        }
        , 0L);
    }

    @Override
    protected void updateUI() {
        // Same pattern as above: the parent updateUI runs as a posted UI-thread task, including
        // when it is called from init or the dialog callback.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SettingsNavigationFragment_.super.updateUI();
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SettingsNavigationFragment_.FragmentBuilder_, SettingsNavigationFragment>
    {


        @Override
        public SettingsNavigationFragment build() {
            // Always creates this subclass, so the returned fragment has the wiring above; args
            // comes from the FragmentBuilder base.
            SettingsNavigationFragment_ fragment_ = new SettingsNavigationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
