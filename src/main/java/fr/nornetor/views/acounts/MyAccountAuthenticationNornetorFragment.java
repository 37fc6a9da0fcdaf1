/*
 * Shows a log-in dialog for an e-mail and password account and, once the server accepts them,
 * closes it and moves on to the caller or to the account screen. init() builds and shows the
 * dialog, then binds its four views from the dialog's custom layout; the button callbacks read
 * those views, so init() must have run before any button press. The validate button checks the
 * connection and the input, shows the loader and passes loginCallback to the authentication
 * client. That callback dismisses the loader and then either leaves the screen or reports the
 * error. The sign-up button instead hands what was typed, and the listener, to a new registration
 * fragment that replaces this one.
 */
package fr.nornetor.views.acounts;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Emails;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.acounts.exceptions.LoginFailedException;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.geovelotours.R;

import javax.inject.Inject;

/**
 * Log in with a Nornetor account (e-mail and password), or go to the sign up.
 */
public class MyAccountAuthenticationNornetorFragment extends BaseFragment implements Titlable {

    @Inject
    protected AuthenticationClient authenticationClient;
    @Inject
    protected Analytics analytics;

    /**
     * Built and shown by init(); kept so the log-in callback can close it on success.
     */
    protected MaterialDialog dialog;

    /**
     * The labels turn red to mark the field that failed validation; the edit texts hold the typed
     * values.
     */
    protected TextView txtEmail;
    protected EditText edtEmail;

    protected TextView txtPassword;
    protected EditText edtPassword;

    /**
     * May stay null; then a successful log-in opens the account screen instead of handing control
     * back. It is also passed on to the registration fragment.
     */
    private MyAccountAuthenticationFragment.AuthenticationListener authenticationListener;

    @Override
    public String getTitle() {
        return appContext.getString(R.string.account_log_in);
    }

    /**
     * The dialog is the whole UI here; it is rebuilt and shown each time this runs.
     */
    public void init() {
        analytics.view("AuthenticationEmailLogIn");

        // autoDismiss(false) keeps the dialog open after a button press, so a failed check leaves
        // it up; it is closed explicitly on success and on sign-up.
        dialog = new MaterialDialog.Builder(uiContext)
                .customView(R.layout.dlg_my_account_authentication_nornetor, true)
                .title(R.string.account_log_in)
                .positiveText(R.string.common_validate)
                .neutralText(R.string.account_sign_in)
                .autoDismiss(false)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling only closes the dialog, so the fragment behind it is popped
                        // as well.
                        bus.post(new PopFragmentEvent());
                    }
                })
                .theme(Theme.LIGHT)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Without a connection nothing is checked or sent and the dialog stays
                        // open.
                        if (!Internet.isAvailable(appContext)) {
                            Dialogs.notifyInternetNeeded(uiContext);
                        } else {
                            // Both labels go back to black first, so a red mark from an earlier
                            // attempt clears once that field passes.
                            txtEmail.setTextColor(ContextCompat.getColor(appContext, R.color.black));
                            txtPassword.setTextColor(ContextCompat.getColor(appContext, R.color.black));

                            String email = edtEmail.getText().toString().replace(" ", "");
                            String password = edtPassword.getText().toString().replace(" ", "");

                            // Only the first failing field is marked and focused; the e-mail is
                            // checked before the password.
                            if (!Emails.isValid(email)) {
                                txtEmail.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
                                edtEmail.requestFocus();
                            } else if (TextUtils.isEmpty(password)) {
                                txtPassword.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
                                edtPassword.requestFocus();
                            } else {
                                // The loader is closed by dismissLoader() in both callback
                                // branches.
                                loader = Dialogs.loader(uiContext);
                                authenticationClient.loginWithNornetor(email, password, loginCallback);
                            }
                        }
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        // Sign up instead, with what was typed
                        MyAccountRegistrationNornetorFragment fragment = MyAccountRegistrationNornetorFragment_.builder().build();
                        // These values go over as typed, spaces included, unlike on the log-in
                        // path.
                        fragment.email = edtEmail.getText().toString();
                        fragment.password = edtPassword.getText().toString();
                        fragment.setAuthenticationListener(authenticationListener);
                        // Closed by hand because autoDismiss is off, then this fragment is popped
                        // before the registration one is shown.
                        dialog.dismiss();
                        bus.post(new PopFragmentEvent());
                        bus.post(new ShowFragmentEvent(fragment));
                    }
                }).build();

        // Bound after build() and before show(), so they are set before any button can be pressed.
        txtEmail = (TextView) (dialog.getCustomView().findViewById(R.id.txtEmail));
        edtEmail = (EditText) (dialog.getCustomView().findViewById(R.id.edtEmail));
        txtPassword = (TextView) (dialog.getCustomView().findViewById(R.id.txtPassword));
        edtPassword = (EditText) (dialog.getCustomView().findViewById(R.id.edtPassword));

        dialog.show();
    }

    /**
     * One instance serves every log-in attempt made from this fragment.
     */
    NornetorCallback<User> loginCallback = new NornetorCallback<User>() {
        @Override
        public void onSuccess(User user) {
            // In the generated subclass dismissLoader() is posted to the UI thread, so the loader
            // may close just after the dialog.
            dismissLoader();
            dialog.dismiss();

            analytics.signIn("Nornetor");

            Toasts.show(uiContext, getString(R.string.common_welcome) + ' '
                    + (Strings.isNullOrEmpty(user.getUsername()) ? user.getEmail() : user.getUsername()) + '!');

            // With a listener, posts a pop event with a count of 2 and then notifies it; without
            // one, the account screen is shown over the root instead.
            if (authenticationListener != null) {
                bus.post(new PopFragmentEvent(2));
                authenticationListener.onUserAuthenticated();
            } else {
                bus.post(new ShowRootPlusFragmentEvent(MyAccountFragment_.builder().build()));
            }
        }

        @Override
        public void onFailure(ClientFailure failure) {
            dismissLoader();

            analytics.signIn("Nornetor", failure);

            // A bad-request failure gets the log-in failed message only; any other type shows a
            // generic error and is also reported through ExceptionsHandler.
            if (failure.getType() == ClientFailure.Type.BAD_REQUEST) {
                Toasts.error(uiContext, R.string.account_log_in_failed);
            } else {
                Toasts.error(uiContext, R.string.error_unknown);
                ExceptionsHandler.handle(new LoginFailedException(failure));
            }
        }
    };

    /**
     * Does nothing when no loader was made or it is no longer showing.
     */
    public void dismissLoader() {
        if ((loader != null) && loader.isShowing()) {
            loader.dismiss();
        }
    }

    /**
     * Read when the log-in succeeds and when switching to sign-up.
     */
    public void setAuthenticationListener(MyAccountAuthenticationFragment.AuthenticationListener authenticationListener) {
        this.authenticationListener = authenticationListener;
    }
}
