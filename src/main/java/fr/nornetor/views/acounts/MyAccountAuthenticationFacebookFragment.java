/*
 * Signs the user in with Facebook and sends the resulting access token to the app's authentication
 * web service. onCreate initialises the SDK and creates the CallbackManager. init runs once the
 * view exists: it sets up the login button, registers its callback, then either logs in at once
 * with a stored token or presses the button itself. The Facebook login result only reaches that
 * callback because onActivityResult forwards it to the CallbackManager. The service's answer comes
 * back as bus events handled by onLoginFailed and onLoginSuccess, which close the loader, record
 * analytics, toast, and then leave or replace this screen.
 */
package fr.nornetor.views.acounts;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.events.OnLoginFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLoginSuccessEvent;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.acounts.exceptions.LoginFailedException;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.geovelotours.R;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Frg Authentication via Social Network.
 */
public class MyAccountAuthenticationFacebookFragment extends BaseFragment {

    /**
     * Services.
     */
    @Inject
    protected AuthenticationClient authenticationClient;

    /**
     * Stuffs.
     */
    private MyAccountAuthenticationFragment.AuthenticationListener authenticationListener;


    /**
     * Controls.
     */
    protected LoginButton btnFacebookLogin;

    /**
     * Filled by the members injector together with authenticationClient and the base bus; used by
     * both login outcome handlers.
     */
    @Inject
    protected Analytics analytics;

    /**
     * Built in init, so it is null before the view exists; dismissLoader checks for that.
     */
    protected Dialog loader;
    /**
     * Must exist before init registers the button callback, which is why it is created in onCreate
     * rather than with the view.
     */
    protected CallbackManager callbackManager;


    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Facebook
        FacebookSdk.sdkInitialize(appContext);
        // Shared by the button registration in init and by onActivityResult; both must use this
        // same instance or the callback never fires.
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * View initialization.
     */
    public void init() {
        loader = Dialogs.loader(uiContext);
        // Cancelable so the user can close the loader with back while a login is pending.
        loader.setCancelable(true);

        btnFacebookLogin.setReadPermissions(Collections.singletonList("public_profile, email"));
        // Binding the button to this fragment makes the Facebook login activity return its result
        // to this fragment's onActivityResult.
        btnFacebookLogin.setFragment(this);
        btnFacebookLogin.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Logs.debug(this, "onSuccess (" + loginResult.getAccessToken() + ")");
                // Only starts the server call; the outcome arrives later as an OnLoginSuccessEvent
                // or OnLoginFailedEvent on the bus.
                loginWithAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                Logs.debug(this, "onCancel");
                // A cancelled login posts no event and leaves this screen open; only the loader is
                // closed.
                dismissLoader();
            }

            @Override
            public void onError(FacebookException exception) {
                // The SDK error is wrapped as an UNKNOWN failure and handled like a server
                // failure, so it ends in the generic error toast and a PopFragmentEvent.
                Logs.debug(this, "onError");

                // Notify error
                onLoginFailed(new OnLoginFailedEvent(ClientFailure.failureType(ClientFailure.Type.UNKNOWN,
                        "Facebook error : " + exception.getMessage())));
            }
        });

        // A token kept from an earlier session skips the Facebook dialog entirely.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            loginWithAccessToken(accessToken);
        } else {
            // With no token, the button is pressed programmatically; the subclass delays this by
            // 1000 ms.
            autoConnect();
        }
    }

    /**
     * Login with a valid access token.
     * @param accessToken specified Facebook access token.
     */
    public void loginWithAccessToken(AccessToken accessToken) {
        // Only the raw token string is sent; expiry and permissions stay with the SDK object.
        String token = accessToken.getToken();
        authenticationClient.loginWithFacebook(token);
    }

    /**
     * Auto connect when no access token is available.
     */
    public void autoConnect() {
        Logs.info(this, "autoConnect");
        connect();
    }

    /**
     * Connect with Facebook.
     */
    public void connect() {
        Logs.info(this, "connect");
        // callOnClick runs the button's own click handling as if tapped, which opens the Facebook
        // login flow.
        btnFacebookLogin.callOnClick();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        Logs.debug(this, requestCode + ":" + responseCode + ":" + intent);
        // Without this forward the callback registered in init would never receive onSuccess,
        // onCancel or onError.
        callbackManager.onActivityResult(requestCode, responseCode, intent);
    }

    /**
     * Authentication failed.
     */
    @Subscribe
    public void onLoginFailed(OnLoginFailedEvent event) {
        Logs.info(this, "onLoginFailed");

        // Remove loader
        dismissLoader();

        // Analytics
        analytics.signIn("Facebook", event.getFailure());

        // Report failure
        ExceptionsHandler.handle(new LoginFailedException(event.getFailure()));

        // Notify
        if (event != null && event.getFailure() != null && event.getFailure().getType() == ClientFailure.Type.BAD_REQUEST) {
            // BAD_REQUEST leaves this screen in place with a login-failed message; every other
            // case, including a null event or failure, shows the unknown-error toast and posts
            // PopFragmentEvent to close this screen.
            Toasts.error(uiContext, R.string.account_log_in_failed);
        } else {
            Toasts.error(uiContext, R.string.error_unknown);
            bus.post(new PopFragmentEvent());
        }
    }

    /**
     * Authentication succeeded.
     */
    @Subscribe
    public void onLoginSuccess(OnLoginSuccessEvent event) {
        Logs.info(this, "onLoginSuccess");

        // Remove loader
        dismissLoader();

        // Analytics
        analytics.signIn("Facebook");

        // Notify
        Toasts.show(uiContext, getString(R.string.common_welcome) + ' '
                + (Strings.isNullOrEmpty(event.user.getUsername()) ? event.user.getEmail() : event.user.getUsername()) + '!');

        // Go back
        if (authenticationListener != null) {
            // Pop authentication fragments
            bus.post(new PopFragmentEvent(2));

            // Notify listener
            authenticationListener.onUserAuthenticated();
        } else {
            // Show my account
            bus.post(new ShowRootPlusFragmentEvent(MyAccountFragment_.builder().build()));
        }
    }

    /**
     * Dismiss loader.
     */
    public void dismissLoader() {
        // Works when called before init or several times: a null or hidden loader is left alone.
        if (loader != null && loader.isShowing()) { loader.dismiss(); }
    }

    /**
     * Set an authentication listener.
     * @param authenticationListener the authentication listener to set.
     */
    public void setAuthenticationListener(MyAccountAuthenticationFragment.AuthenticationListener authenticationListener) {
        // Passed on by the main authentication fragment; if it stays null, a successful login
        // opens My Account instead.
        this.authenticationListener = authenticationListener;
    }
}
