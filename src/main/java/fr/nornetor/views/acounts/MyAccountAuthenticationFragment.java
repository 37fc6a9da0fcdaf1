package fr.nornetor.views.acounts;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.geovelotours.R;

import javax.inject.Inject;

/**
 * Frg Authentication main.
 */
public class MyAccountAuthenticationFragment extends BaseFragment implements Titlable {

    /**
     * Services.
     */
    @Inject
    protected AuthenticationClient authenticationClient;

    /**
     * Stuffs.
     */
    protected AuthenticationListener authenticationListener;

    /**
     * Controls.
     */
    protected ViewGroup btnFacebook;

    protected ViewGroup btnTwitter;

    protected ViewGroup btnGooglePlus;

    protected TextView txtPrivacyPolicy;

    @Inject
    protected Analytics analytics;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitle() {
        return appContext.getString(R.string.menu_my_account);
    }

    /**
     * View initialization.
     */
    public void init() {
        // Analytics
        analytics.view("AuthenticationMain");

        // Bouton Facebook
        if (!AppFeature.ACCOUNT_SSO_FACEBOOK.isAvailable(appContext)) { btnFacebook.setVisibility(View.GONE); }

        // Bouton Twitter
        if (!AppFeature.ACCOUNT_SSO_TWITTER.isAvailable(appContext)) { btnTwitter.setVisibility(View.GONE); }

        // Bouton Google
        if (!AppFeature.ACCOUNT_SSO_GOOGLE.isAvailable(appContext)) { btnGooglePlus.setVisibility(View.GONE); }

        // Conditions
        txtPrivacyPolicy.setText(Html.fromHtml(getString(R.string.account_information_acceptation)));
    }

    /**
     * Connect with Google+.
     */
    public void connectWithGooglePlus() {
        // Analytics
        analytics.click("AuthenticationGooglePlus");

        // Vérifie que l'on dispose d'accès à internet
        if (!Internet.isAvailable(appContext)) {
            // The internet check comes first. Social login screens open only in release builds;
            // other builds get a dialog instead.
            Dialogs.notifyInternetNeeded(uiContext);
        } else if (AppUtils.isRelease(appContext)) {
            // The builder returns the generated subclass, so the new fragment binds its own views.
            MyAccountAuthenticationGoogleFragment fragment = MyAccountAuthenticationGoogleFragment_.builder().build();
            // The listener, possibly null, is copied into the sub-screen when it is created. A
            // later setAuthenticationListener call does not reach it.
            fragment.setAuthenticationListener(authenticationListener);
            bus.post(new ShowFragmentEvent(fragment));
        } else {
            Dialogs.notifyReleaseVersionNeeded(uiContext);
        }
    }

    /**
     * Connect with Facebook.
     */
    public void connectWithFacebook() {
        // Analytics
        analytics.click("AuthenticationFacebook");

        // Vérifie que l'on dispose d'accès à internet
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else if (AppUtils.isRelease(appContext)) {
            // When the listener is set, the Facebook screen pops two fragments on success and then
            // notifies it. When it is null, the Facebook screen opens My Account.
            MyAccountAuthenticationFacebookFragment fragment = MyAccountAuthenticationFacebookFragment_.builder().build();
            fragment.setAuthenticationListener(authenticationListener);
            bus.post(new ShowFragmentEvent(fragment));
        } else {
            Dialogs.notifyReleaseVersionNeeded(uiContext);
        }
    }

    /**
     * Connect with Twitter.
     */
    public void connectWithTwitter() {
        // Analytics
        analytics.click("AuthenticationTwitter");

        // Vérifie que l'on dispose d'accès à internet
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else if (!AppUtils.isRelease(appContext)) {
            Dialogs.notifyReleaseVersionNeeded(uiContext);
        }
    }

    /**
     * Show privacy policy.
     */
    public void showPrivacyPolicy() {
        // Analytics
        analytics.click("AuthenticationPrivacyPolicy");
        Urls.goTo(uiContext, getString(R.string.url_about));
    }

    /**
     * Connect with Nornetor.
     */
    public void connectWithNornetor() {
        // Analytics
        analytics.click("AuthenticationEmail");

        // Vérifie que l'on dispose d'accès à internet
        if (!Internet.isAvailable(appContext)) {
            // The email flow has no release-build check, unlike the Google and Facebook logins.
            Dialogs.notifyInternetNeeded(uiContext);
        } else {
            // Show Log In or Sign In Popup
            showPopupLogInOrSignIn();
        }
    }

    /**
     * Set an authentication listener.
     * @param authenticationListener the authentication listener to set.
     */
    public void setAuthenticationListener(AuthenticationListener authenticationListener) {
        // Call this before the user picks a login method; each sub-screen copies the listener at
        // click time.
        this.authenticationListener = authenticationListener;
    }

    /**
     * Show Log In or Sign In Popup.
     */
    public void showPopupLogInOrSignIn() {
        // Create and show my account authentication fragment
        MyAccountAuthenticationNornetorFragment fragment = MyAccountAuthenticationNornetorFragment_.builder().build();
        // The email screen gets the same listener as the social screens, so every login path
        // reports success the same way.
        fragment.setAuthenticationListener(authenticationListener);
        bus.post(new ShowFragmentEvent(fragment));
    }

    /**
     * Authentication listener.
     */
    public interface AuthenticationListener {
        /**
         * User authenticated.
         */
        void onUserAuthenticated();
    }
}
