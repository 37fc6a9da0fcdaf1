/*
 * Connects SettingsUserTracesFragment to the AndroidAnnotations runtime. onCreate loads the
 * settings_user_traces preference XML. The addPreferencesFromResource override finds the four
 * preferences by key, sends the switch change to onActivityRecognitionChanged and each of the
 * three clicks to its dialog method, and then calls init. updateUI is overridden to run the parent
 * version as a task posted to the UI thread, and this covers every caller, including init and the
 * dialog callbacks. The view is kept from onCreateView to onDestroyView for id lookups, and a
 * nested builder creates the fragment with arguments.
 */
package fr.nornetor.views.settings;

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

public final class SettingsUserTracesFragment_
    extends SettingsUserTracesFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lasts only while init_ registers this fragment; afterwards the earlier notifier
        // is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Follows super.onCreate; this call also assigns the fields, attaches listeners and runs
        // init.
        addPreferencesFromResource(R.xml.settings_user_traces);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view is held before onCreateView or after onDestroyView, so lookups then return null.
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
        // Cleared so lookups return null until a new view is created.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged, which runs baseAfterView once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingsUserTracesFragment_.FragmentBuilder_ builder() {
        return new SettingsUserTracesFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseAfterView();
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        super.addPreferencesFromResource(preferencesResId);
        // Lookups use the same key strings the parent reads and writes through Prefs.
        prefsActivityRecognition = ((SwitchPreferenceCompat) findPreference(getString(R.string.prefs_user_traces_enable_activity_detection_value)));
        prefsActivityDetectionConfidence = ((Preference) findPreference(getString(R.string.prefs_user_traces_activity_detection_confidence_value)));
        prefsActivityDetectionInterval = ((Preference) findPreference(getString(R.string.prefs_user_traces_activity_detection_interval_value)));
        prefsActivityDetectionStopDelay = ((Preference) findPreference(getString(R.string.prefs_user_traces_activity_detection_stop_delay_value)));
        // A key missing from the XML leaves its field null with no listener attached.
        if (prefsActivityRecognition!= null) {
            prefsActivityRecognition.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SettingsUserTracesFragment_.this.onActivityRecognitionChanged(((Boolean) newValue), preference);
                    // Returning true lets the switch keep the new value; the handler has already
                    // stored it through Prefs.
                    return true;
                }

            }
            );
        }
        if (prefsActivityDetectionConfidence!= null) {
            prefsActivityDetectionConfidence.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SettingsUserTracesFragment_.this.updateDetectionConfidence();
                    // Returning true marks the click as handled once the dialog has been opened.
                    return true;
                }

            }
            );
        }
        if (prefsActivityDetectionInterval!= null) {
            prefsActivityDetectionInterval.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SettingsUserTracesFragment_.this.updateDetectionInterval();
                    return true;
                }

            }
            );
        }
        if (prefsActivityDetectionStopDelay!= null) {
            prefsActivityDetectionStopDelay.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SettingsUserTracesFragment_.this.updateDetectionStopDelay();
                    return true;
                }

            }
            );
        }
        // Runs last so that updateUI, called from init, finds every preference field assigned.
        init();
    }

    @Override
    protected void updateUI() {
        // Posts the parent updateUI to the UI thread with zero delay and an empty id.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SettingsUserTracesFragment_.super.updateUI();
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SettingsUserTracesFragment_.FragmentBuilder_, SettingsUserTracesFragment>
    {


        @Override
        public SettingsUserTracesFragment build() {
            // Always creates this subclass, so the fragment has the listeners and lifecycle wiring
            // above; args comes from the FragmentBuilder base.
            SettingsUserTracesFragment_ fragment_ = new SettingsUserTracesFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
