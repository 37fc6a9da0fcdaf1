/*
 * Backs the contribute settings screen, where each click handler sends the user to an outside
 * page, a dialog or an action, and most of them record analytics. The handlers are package-private
 * or public so a subclass can wire them to preference clicks, and init runs once the preferences
 * exist. The bug and idea-box handlers check connectivity first and show a notice instead when
 * offline. The rest launch directly and end by thanking the user with a toast.
 */
package fr.nornetor.views.settings;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.common.Titlable;
import fr.geovelotours.R;

import javax.inject.Inject;

/**
 * Contribute fragment
 * Lets the user give feedback and help promote the app
 *
 */
@SuppressWarnings("unused")

public class SettingsContributeFragment extends BasePreferenceFragment implements Titlable {

  /**
   * Filled in by member injection; the handlers use it for click events, while goal and share
   * events go through static Analytics methods.
   */
  @Inject
  protected Analytics analytics;

  // Titlable
  // --------
  @Override
  public String getTitle() {
    return appContext.getString(R.string.prefs_contribute_title);
  }

  // Click actions
  // -------------
  void showBugs() {
    // When offline, only the notice dialog shows and nothing is launched; the bug page is opened
    // with the application context, not the UI context.
    if (!Internet.isAvailable(this.appContext)) {
      Dialogs.notifyInternetNeeded(this.uiContext);
    } else {
      IncentiveUtils.launchBugs(this.appContext);
    }
  }

  void showIdeaBox() {
    Logs.method(this);
    if (!Internet.isAvailable(this.appContext)) {
      Dialogs.notifyInternetNeeded(this.uiContext);
    } else {
      // The menu click is counted only on the online branch, so a tap while offline leaves no
      // analytics event.
      this.analytics.menuClick("MenuSliderIdeaBox");
      IncentiveUtils.launchIdeaBox(this.appContext);
    }
  }

  void showBetaTest() {
    Logs.method(this);
    Analytics.goal("BecomeBetaTester");
    this.analytics.click("SettingsContributeBeta");
    Urls.goTo(this.uiContext, this.uiContext.getString(R.string.url_beta_test));
    Toasts.showThanks(this.uiContext);
  }

  void rateApp() {
    Logs.method(this);
    this.analytics.click("SettingsContributeRate");
    IncentiveUtils.launchRate(this.uiContext);
    Toasts.showThanks(this.uiContext);
  }

  void shareApp() {
    Logs.method(this);
    this.analytics.click("SettingsContributeShare");
    Analytics.share("normal");
    IncentiveUtils.launchShare(this.uiContext);
    Toasts.showThanks(this.uiContext);
  }

  /**
   * The social-page handlers below share one pattern: log, record the click and a goal, open a URL
   * read from a string resource, then show the thanks toast.
   */
  public void displayFacebook() {
    Logs.method(this);
    this.analytics.click("SettingsContributeFacebook");
    Analytics.goal("GoToFacebook");
    Urls.goTo(this.uiContext, this.appContext.getString(R.string.url_facebook));
    Toasts.showThanks(this.uiContext);
  }

  public void displayInstagram() {
    Logs.method(this);
    Analytics.goal("GoToInstagram");
    this.analytics.click("SettingsContributeInstagram");
    Urls.goTo(this.uiContext, this.appContext.getString(R.string.url_instagram));
    Toasts.showThanks(this.uiContext);
  }

  public void displayTwitter() {
    Logs.method(this);
    Analytics.goal("GoToTwitter");
    this.analytics.click("SettingsContributeTwitter");
    Urls.goTo(this.uiContext, this.appContext.getString(R.string.url_twitter));
    Toasts.showThanks(this.uiContext);
  }

  public void displayGooglePlus() {
    Logs.method(this);
    Analytics.goal("GoToGooglePlus");
    this.analytics.click("SettingsContributeGooglePlus");
    Urls.goTo(this.uiContext, this.appContext.getString(R.string.url_google_plus));
    Toasts.showThanks(this.uiContext);
  }

  public void displaySurvey() {
    Logs.method(this);
    this.analytics.menuClick("SettingsContributeSurvey");
    IncentiveUtils.launchFeedback(this.uiContext);
    Toasts.showThanks(this.uiContext);
  }

  /**
   * Shows an in-app message instead of leaving the app, and the thanks toast is requested right
   * after the dialog.
   */
  public void displayTalkAboutUs() {
    Logs.method(this);
    this.analytics.menuClick("SettingsContributeTalkAboutUs");
    Dialogs.notify(this.uiContext, this.appContext.getString(R.string.prefs_contribute_talk_about_us_message));
    Toasts.showThanks(this.uiContext);
  }

  public void displayCommunicationTools() {
    Logs.method(this);
    this.analytics.menuClick("SettingsContributeCommunicationTools");
    Urls.goTo(this.uiContext, this.appContext.getString(R.string.url_communication_tools));
    Toasts.showThanks(this.uiContext);
  }

  // Initialization
  // --------------
  void init() {
    // Only logs; the wiring subclass calls it after the preferences are loaded, so setup that
    // needs preference objects belongs here.
    Logs.method(this);
  }
}
