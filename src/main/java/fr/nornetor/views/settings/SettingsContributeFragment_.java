/*
 * Concrete contribute fragment that loads the preference XML and wires each preference to a
 * handler in the parent class. onCreate installs its own view-change notifier around creation so
 * that init_ registers this fragment as a listener. Loading the resource then runs the
 * addPreferencesFromResource override, which attaches click listeners by key and finally calls
 * init. The content view is held between onCreateView and onDestroyView for lookups. onViewCreated
 * fires onViewChanged, which runs baseAfterView, and FragmentBuilder_ is how callers obtain an
 * instance with arguments.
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

public final class SettingsContributeFragment_
    extends SettingsContributeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned by the parent's onCreateView; it is null before creation and after
     * onDestroyView, and internalFindViewById returns null in those states.
     */
    private View contentView_;
    /**
     * Per-instance notifier; it is the current notifier only during onCreate, so registrations
     * made then go to this fragment and not to another one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves whichever notifier was current so it can be put back at the end of onCreate;
        // without the restore, later registrations elsewhere would land on this fragment's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate and the resource load, while this fragment's notifier is
        // the current one.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Goes through the override below, so listeners are attached and init runs inside
        // onCreate, before any view exists.
        addPreferencesFromResource(R.xml.settings_contribute);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so the destroyed view hierarchy is not held by the fragment, and
        // lookups return null until a new view is created.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whatever notifier is current; it is called only from onCreate, where that
        // is onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after super so the base setup is done first; listeners registered during
        // onCreate, this fragment included, then receive onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for new instances: set arguments on the builder, then call build.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs the base post-view hook each time a view is created, so it runs again whenever the
        // view is recreated.
        baseAfterView();
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        // The preferences must be inflated first, or every findPreference below returns null and
        // no listener is attached.
        super.addPreferencesFromResource(preferencesResId);
        // Each block resolves a key from a string resource to its preference, and a key absent
        // from the loaded XML is skipped silently. Every listener returns true, which marks the
        // click as handled.
        Preference preference_prefs_bug_screen = (Preference) findPreference(getString(R.string.prefs_bug_screen));
        if (preference_prefs_bug_screen!= null) {
            preference_prefs_bug_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showBugs();
                    return true;
                }

            }
            );
        }
        Preference preference_prefs_idea_box_screen = (Preference) findPreference(getString(R.string.prefs_idea_box_screen));
        if (preference_prefs_idea_box_screen!= null) {
            preference_prefs_idea_box_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showIdeaBox();
                    return true;
                }

            }
            );
        }
        Preference preference_prefs_betatest_screen = (Preference) findPreference(getString(R.string.prefs_betatest_screen));
        if (preference_prefs_betatest_screen!= null) {
            preference_prefs_betatest_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showBetaTest();
                    return true;
                }

            }
            );
        }
        Preference preference_prefs_contribute_rate_screen = (Preference) findPreference(getString(R.string.prefs_contribute_rate_screen));
        if (preference_prefs_contribute_rate_screen!= null) {
            preference_prefs_contribute_rate_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    rateApp();
                    return true;
                }

            }
            );
        }
        Preference preference_prefs_contribute_share_screen = (Preference) findPreference(getString(R.string.prefs_contribute_share_screen));
        if (preference_prefs_contribute_share_screen!= null) {
            preference_prefs_contribute_share_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    shareApp();
                    return true;
                }

            }
            );
        }
        Preference preference_prefs_contribute_facebook_screen = (Preference) findPreference(getString(R.string.prefs_contribute_facebook_screen));
        if (preference_prefs_contribute_facebook_screen!= null) {
            preference_prefs_contribute_facebook_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    displayFacebook();
                    return true;
                }

            }
            );
        }
        Preference preference_prefs_contribute_instagram_screen = (Preference) findPreference(getString(R.string.prefs_contribute_instagram_screen));
        if (preference_prefs_contribute_instagram_screen!= null) {
            preference_prefs_contribute_instagram_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    displayInstagram();
                    return true;
                }

            }
            );
        }
        Preference preference_prefs_contribute_twitter_screen = (Preference) findPreference(getString(R.string.prefs_contribute_twitter_screen));
        if (preference_prefs_contribute_twitter_screen!= null) {
            preference_prefs_contribute_twitter_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    displayTwitter();
                    return true;
                }

            }
            );
        }
        Preference preference_prefs_contribute_google_plus_screen = (Preference) findPreference(getString(R.string.prefs_contribute_google_plus_screen));
        if (preference_prefs_contribute_google_plus_screen!= null) {
            preference_prefs_contribute_google_plus_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    displayGooglePlus();
                    return true;
                }

            }
            );
        }
        Preference preference_prefs_contribute_survey_screen = (Preference) findPreference(getString(R.string.prefs_contribute_survey_screen));
        if (preference_prefs_contribute_survey_screen!= null) {
            preference_prefs_contribute_survey_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    displaySurvey();
                    return true;
                }

            }
            );
        }
        Preference preference_prefs_contribute_talk_about_us_screen = (Preference) findPreference(getString(R.string.prefs_contribute_talk_about_us_screen));
        if (preference_prefs_contribute_talk_about_us_screen!= null) {
            preference_prefs_contribute_talk_about_us_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    displayTalkAboutUs();
                    return true;
                }

            }
            );
        }
        Preference preference_prefs_contribute_communication_tools_screen = (Preference) findPreference(getString(R.string.prefs_contribute_communication_tools_screen));
        if (preference_prefs_contribute_communication_tools_screen!= null) {
            preference_prefs_contribute_communication_tools_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    displayCommunicationTools();
                    return true;
                }

            }
            );
        }
        // Called after all listeners are attached, so init can rely on loaded preferences; each
        // call to this method runs init again.
        init();
    }

    /**
     * Typed to the parent class, so callers get a SettingsContributeFragment while the instance
     * built is this subclass.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SettingsContributeFragment>
    {


        @Override
        public SettingsContributeFragment build() {
            SettingsContributeFragment_ fragment_ = new SettingsContributeFragment_();
            // args is the bundle the builder has collected; it is set while the instance is new
            // and not yet attached to any manager.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
