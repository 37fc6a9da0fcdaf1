/*
 * Init creates a cancelable loader and opens the system account chooser at once, offering only
 * Google accounts. The chosen account comes back in onActivityResult, which requests a token for
 * the profile and email scope and passes it to authenticationClient. The outcome of the login
 * arrives as bus events handled by onLoginFailed and onLoginSuccess. Both handlers dismiss the
 * loader, report to analytics and decide where to navigate. A cancelled chooser pops this
 * fragment.
 */
package fr.nornetor.views.acounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Frg Authentication via a Google account: the user picks one of the device's Google accounts,
 * its OAuth token is sent to Nornetor.
 */
public class MyAccountAuthenticationGoogleFragment extends BaseFragment {

    /**
     * Request code that onActivityResult uses to filter results; results for any other code are
     * ignored.
     */
    private static final int REQUEST_CODE_PICK_ACCOUNT = 2201;
    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    /**
     * Scope string passed unchanged to getAuthToken when the token is requested.
     */
    private static final String SCOPE = "oauth2:profile email";

    @Inject
    protected AuthenticationClient authenticationClient;
    @Inject
    protected Analytics analytics;
    @Inject
    protected OkHttpClient okHttpClient;

    /**
     * Set by the caller through setAuthenticationListener; whether it is null decides the
     * navigation after a successful login.
     */
    private MyAccountAuthenticationFragment.AuthenticationListener authenticationListener;

    /**
     * View initialization.
     */
    public void init() {
        loader = Dialogs.loader(uiContext);
        // Being cancelable lets the user dismiss the loader with the back key.
        loader.setCancelable(true);
        autoConnect();
    }

    /**
     * Auto connect (the generated subclass runs it a little later).
     */
    public void autoConnect() {
        Logs.info(this, "autoConnect");
        connect();
    }

    /**
     * Connect with Google: pick an account.
     */
    public void connect() {
        Logs.info(this, "connect");
        // Only accounts of the Google type are offered; the null arguments leave preselection, the
        // description text and the add-account options at their defaults.
        Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{GOOGLE_ACCOUNT_TYPE}, null, null, null, null);
        startActivityForResult(intent, REQUEST_CODE_PICK_ACCOUNT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logs.debug(this, requestCode + ":" + resultCode + ":" + data);
        if (requestCode != REQUEST_CODE_PICK_ACCOUNT) {
            return;
        }
        // A cancelled chooser, or one that returns no data, dismisses the loader and pops this
        // fragment instead of attempting a login.
        if (resultCode != Activity.RESULT_OK || data == null) {
            dismissLoader();
            bus.post(new PopFragmentEvent());
            return;
        }
        // The account is rebuilt from the returned name and the fixed Google type, because only
        // the name comes back in the result.
        Account account = new Account(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME), GOOGLE_ACCOUNT_TYPE);
        // Passing the activity lets the system show a consent prompt if one is needed; with a null
        // handler the callback runs on the main thread.
        AccountManager.get(appContext).getAuthToken(account, SCOPE, null, getActivity(), new AccountManagerCallback<Bundle>() {
            @Override
            public void run(AccountManagerFuture<Bundle> future) {
                try {
                    // getResult throws on cancellation, authentication or I/O errors, and every
                    // such exception goes to onLoginFailed directly rather than through the bus.
                    authenticationClient.loginWithGooglePlus(future.getResult().getString(AccountManager.KEY_AUTHTOKEN));
                } catch (Exception e) {
                    // The failure is typed UNKNOWN, so onLoginFailed takes its else branch: it
                    // shows the generic error toast and pops the fragment.
                    onLoginFailed(new OnLoginFailedEvent(ClientFailure.failureType(ClientFailure.Type.UNKNOWN,
                            "Google error : " + e.getMessage())));
                }
            }
        }, null);
    }

    /**
     * Authentication failed.
     */
    @Subscribe
    public void onLoginFailed(OnLoginFailedEvent event) {
        Logs.info(this, "onLoginFailed");
        dismissLoader();
        analytics.signIn("Google", event.getFailure());
        ExceptionsHandler.handle(new LoginFailedException(event.getFailure()));
        // Only a BAD_REQUEST failure keeps the user on this screen with a login-failed toast; a
        // null failure or any other type shows the generic error and pops.
        if (event.getFailure() != null && event.getFailure().getType() == ClientFailure.Type.BAD_REQUEST) {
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
        dismissLoader();
        analytics.signIn("Google");
        Toasts.show(uiContext, getString(R.string.common_welcome) + ' '
                + (Strings.isNullOrEmpty(event.user.getUsername()) ? event.user.getEmail() : event.user.getUsername()) + '!');
        if (authenticationListener != null) {
            // With a listener, a pop event carrying 2 is posted first, and only then is the
            // listener told that the user is authenticated.
            bus.post(new PopFragmentEvent(2));
            authenticationListener.onUserAuthenticated();
        } else {
            // Without a listener, the account screen is shown as a root-plus fragment.
            bus.post(new ShowRootPlusFragmentEvent(MyAccountFragment_.builder().build()));
        }
    }

    /**
     * Dismiss loader.
     */
    public void dismissLoader() {
        // The guard skips dismiss when the loader was never created or is not currently showing.
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    public void setAuthenticationListener(MyAccountAuthenticationFragment.AuthenticationListener authenticationListener) {
        this.authenticationListener = authenticationListener;
    }
}
