/*
 * Subclass of SettingsDeveloperFragment that, during onCreate, loads the settings_developer
 * preferences, looks up four of them into inherited fields, attaches a click listener on the
 * server preference, and then runs init(). The listener is registered with this fragment's
 * notifier inside onCreate; onViewCreated fires the notifier, and onViewChanged runs
 * baseAfterView(). As a result, init() runs during onCreate before any view exists, while
 * baseAfterView() runs later, once the view is created. builder() returns instances carrying an
 * argument bundle.
 */
package fr.nornetor.views.settings;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.geovelotours.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsDeveloperFragment_
    extends SettingsDeveloperFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * This holds the view built by the preference base class, and it is null outside the
     * onCreateView to onDestroyView span.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The call dispatches to the override below, so the preference fields are bound and init()
        // runs before onCreate returns.
        addPreferencesFromResource(R.xml.settings_developer);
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
        // There is no fallback layout here; the view is whatever the parent class builds.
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
        // Only the base setup runs here, because preference binding already happened in onCreate.
        baseAfterView();
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        super.addPreferencesFromResource(preferencesResId);
        // Each field is found by its key string. A key absent from the loaded XML leaves that
        // field null.
        prefsServerValue = findPreference(getString(R.string.prefs_developer_server_value));
        prefsAuthTokenValue = findPreference(getString(R.string.prefs_developer_auth_token_value));
        prefsGPServicesValue = findPreference(getString(R.string.prefs_developer_gp_services_value));
        prefsUserTracesValue = findPreference(getString(R.string.prefs_developer_user_traces_value));
        {
            // The server preference is looked up again by the same key. The null check means a
            // missing preference simply gets no listener.
            Preference prefs_developer_server_value = findPreference(getString(R.string.prefs_developer_server_value));
            if (prefs_developer_server_value!= null) {
                prefs_developer_server_value.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        showServerUrl();
                        // Returning true marks the click as handled.
                        return true;
                    }

                }
                );
            }
        }
        // This runs last, so init sees the four fields and the server listener already in place.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SettingsDeveloperFragment>
    {

        @Override
        public SettingsDeveloperFragment build() {
            SettingsDeveloperFragment_ fragment_ = new SettingsDeveloperFragment_();
            // The builder's argument bundle is set on the new fragment before it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
