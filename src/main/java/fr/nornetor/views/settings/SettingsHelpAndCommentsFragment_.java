/*
 * Generated subclass that turns the preference XML into a working screen. onCreate inflates
 * settings_help_and_comments, and the overridden addPreferencesFromResource looks up each entry by
 * its key string. It binds the two fields, attaches to each entry a click listener that calls the
 * matching handler in the parent, and then calls init. It also tracks the fragment's root view for
 * view lookups and, through an AndroidAnnotations OnViewChangedNotifier, calls baseAfterView once
 * the view has been created. Instances made through builder() are of this subclass.
 */
package fr.nornetor.views.settings;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.geovelotours.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsHelpAndCommentsFragment_
    extends SettingsHelpAndCommentsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment's own view-change listeners. It is made the static current notifier only
     * during onCreate, so that registration lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this notifier as the current one and returns the old one. The
        // old one is put back at the end so other components keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registers this fragment with the notifier installed just above. It must run between the
        // two replaceNotifier calls or it would register with another notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Inflation comes after super.onCreate so the parent's setup is done first. This call goes
        // through the override below, which also wires the listeners and runs init.
        addPreferencesFromResource(R.xml.settings_help_and_comments);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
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
        // Dropping the reference after the view is destroyed keeps the old view from being
        // retained and makes lookups return null.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged for the listeners registered during onCreate, which include this
        // fragment, so baseAfterView runs each time the view is created.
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
        // findPreference returns null when no preference carries the key, so both fields may be
        // null; the null checks below then skip their listeners.
        prefsShowCase = ((PreferenceScreen) findPreference(getString(R.string.prefs_showcase_screen)));
        prefsFacilities = ((PreferenceScreen) findPreference(getString(R.string.prefs_facilities_screen)));
        {
            // Each block looks up one entry by key and, if it is found, attaches a click listener
            // that delegates to the parent's handler. A missing key simply leaves that entry
            // without a listener.
            Preference prefs_faq_screen = findPreference(getString(R.string.prefs_faq_screen));
            if (prefs_faq_screen!= null) {
                prefs_faq_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        showFaqSettings();
                        // Returning true marks the click as handled by this listener.
                        return true;
                    }

                }
                );
            }
        }
        {
            Preference prefs_licences_screen = findPreference(getString(R.string.prefs_licences_screen));
            if (prefs_licences_screen!= null) {
                prefs_licences_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        showLicencesSettings();
                        return true;
                    }

                }
                );
            }
        }
        {
            Preference prefs_about_screen = findPreference(getString(R.string.prefs_about_screen));
            if (prefs_about_screen!= null) {
                prefs_about_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        showAboutSettings();
                        return true;
                    }

                }
                );
            }
        }
        {
            Preference prefs_cgu_screen = findPreference(getString(R.string.prefs_cgu_screen));
            if (prefs_cgu_screen!= null) {
                prefs_cgu_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        showCGU();
                        return true;
                    }

                }
                );
            }
        }
        // The facilities and showcase entries reuse the fields bound above instead of doing a
        // second lookup.
        if (prefsFacilities!= null) {
            prefsFacilities.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showFacilities();
                    return true;
                }

            }
            );
        }
        {
            Preference prefs_contribute_screen = findPreference(getString(R.string.prefs_contribute_screen));
            if (prefs_contribute_screen!= null) {
                prefs_contribute_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        showContributeSettings();
                        return true;
                    }

                }
                );
            }
        }
        {
            Preference prefs_changelog_screen = findPreference(getString(R.string.prefs_changelog_screen));
            if (prefs_changelog_screen!= null) {
                prefs_changelog_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        showChangelogSettings();
                        return true;
                    }

                }
                );
            }
        }
        if (prefsShowCase!= null) {
            prefsShowCase.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showCase();
                    return true;
                }

            }
            );
        }
        {
            Preference prefs_bug_screen = findPreference(getString(R.string.prefs_bug_screen));
            if (prefs_bug_screen!= null) {
                prefs_bug_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        showBugs();
                        return true;
                    }

                }
                );
            }
        }
        {
            Preference prefs_idea_box_screen = findPreference(getString(R.string.prefs_idea_box_screen));
            if (prefs_idea_box_screen!= null) {
                prefs_idea_box_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        showIdeaBox();
                        return true;
                    }

                }
                );
            }
        }
        // init runs last, so every field is bound and every listener attached before entries are
        // removed for unavailable features. A removed entry keeps its listener but is no longer
        // shown.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SettingsHelpAndCommentsFragment>
    {


        @Override
        public SettingsHelpAndCommentsFragment build() {
            // Creates this subclass rather than the parent, so inflation and listener wiring
            // happen when the fragment is created; the builder's collected arguments are attached
            // before it is returned.
            SettingsHelpAndCommentsFragment_ fragment_ = new SettingsHelpAndCommentsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
