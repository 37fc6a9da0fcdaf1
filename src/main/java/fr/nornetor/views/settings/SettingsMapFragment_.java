/*
 * Generated subclass for the map settings screen. onCreate inflates settings_map, and the
 * overridden addPreferencesFromResource binds the mode list and the seven map toggles by key. It
 * attaches a change listener to the mode list and a click listener to the reload entry, then calls
 * init. Like the help screen's generated subclass, it keeps the root view for lookups and runs
 * baseAfterView through the AndroidAnnotations notifier once the view exists.
 */
package fr.nornetor.views.settings;

import android.os.Bundle;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.geovelotours.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsMapFragment_
    extends SettingsMapFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier only while init_ registers the listener and the
        // preferences are inflated, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Goes through the override below, so field binding, listeners and init all run inside
        // onCreate.
        addPreferencesFromResource(R.xml.settings_map);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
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
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseAfterView();
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        super.addPreferencesFromResource(preferencesResId);
        // Each cast assumes the XML entry under that key has the declared type, and a different
        // type would throw ClassCastException. A missing key yields null.
        prefsMapMode = ((ListPreference) findPreference(getString(R.string.prefs_map_mode)));
        prefsMapUserPlaces = ((SwitchPreferenceCompat) findPreference(getString(R.string.prefs_map_user_places_value)));
        prefsMapWeather = ((SwitchPreferenceCompat) findPreference(getString(R.string.prefs_map_weather_value)));
        prefsMapFacilities = ((SwitchPreferenceCompat) findPreference(getString(R.string.prefs_map_facilities_value)));
        prefsMapCyclability = ((SwitchPreferenceCompat) findPreference(getString(R.string.prefs_map_cyclability_value)));
        prefsMapVls = ((SwitchPreferenceCompat) findPreference(getString(R.string.prefs_map_vls_value)));
        prefsMapReports = ((SwitchPreferenceCompat) findPreference(getString(R.string.prefs_map_reports_value)));
        prefsMapParking = ((SwitchPreferenceCompat) findPreference(getString(R.string.prefs_map_parking_value)));
        if (prefsMapMode!= null) {
            prefsMapMode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The new value arrives as an Object and is cast to String, since a
                    // ListPreference supplies its entry value as a string.
                    onMapModeChanged(((String) newValue));
                    // Returning true accepts the change, so the preference stores the new mode;
                    // the summary was already updated on the line before.
                    return true;
                }

            }
            );
        }
        {
            // The reload entry is not kept in a field because it only needs a click listener.
            Preference prefs_map_reload_data_value = findPreference(getString(R.string.prefs_map_reload_data_value));
            if (prefs_map_reload_data_value!= null) {
                prefs_map_reload_data_value.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        mapReloadDataClicked();
                        return true;
                    }

                }
                );
            }
        }
        // init runs after every field is bound, since it removes or hides those preferences and
        // reads prefsMapMode.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SettingsMapFragment>
    {


        @Override
        public SettingsMapFragment build() {
            // Builds the generated subclass so the wiring above happens, and attaches the
            // builder's arguments.
            SettingsMapFragment_ fragment_ = new SettingsMapFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
