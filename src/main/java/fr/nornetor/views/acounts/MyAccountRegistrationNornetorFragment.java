/*
 * Fragment that signs a user up with an email and a password through a modal dialog. init builds
 * and shows the dialog, binds its fields and pre-fills them from the email and password fields.
 * The positive button validates the input and starts registration, showing a loader meanwhile.
 * registrationCallback then closes the loader. On success it either returns to the authentication
 * listener or opens the account screen; on failure it shows a toast chosen by the failure type.
 * Cancelling the dialog pops this fragment through the bus.
 */
package fr.nornetor.views.acounts;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Emails;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.acounts.exceptions.SignUpFailedException;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.geovelotours.R;

import javax.inject.Inject;

public class MyAccountRegistrationNornetorFragment extends BaseFragment implements Titlable {

    @Inject
    protected RegistrationClient registrationClient;
    @Inject
    protected Analytics analytics;

    /**
     * Kept as a field because the success callback closes it once registration completes.
     */
    protected MaterialDialog dialog;

    /**
     * Loader shown while the request runs. dismissLoader closes it from both callback paths.
     */
    protected Dialog loader;

    protected TextView txtEmail;
    protected EditText edtEmail;

    protected TextView txtPassword;
    protected EditText edtPassword;

    protected TextView txtPasswordConfirm;
    protected EditText edtPasswordConfirm;

    /**
     * Initial text for the email field when init binds the dialog; the password field below is
     * used the same way for the password box.
     */
    protected String email = null;

    protected String password = null;

    /**
     * When set, a successful sign-up hands control back to this listener instead of opening the
     * account screen.
     */
    private MyAccountAuthenticationFragment.AuthenticationListener authenticationListener;

    @Override
    public String getTitle() {
        return appContext.getString(R.string.account_sign_in);
    }

    /**
     * Uses analytics, uiContext and appContext directly, so it must run after injection and once a
     * UI context is available.
     */
    public void init() {
        analytics.view("AuthenticationEmailSignUp");

        // autoDismiss(false) keeps the dialog open after a positive click, so validation errors
        // can be shown in place. Only the success callback closes it.
        dialog = new MaterialDialog.Builder(uiContext)
                .customView(R.layout.dlg_my_account_registration_nornetor, true)
                .title(R.string.account_sign_in)
                .positiveText(R.string.common_validate)
                .autoDismiss(false)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog also removes this fragment, so no empty screen is
                        // left behind it.
                        bus.post(new PopFragmentEvent());
                    }
                })
                .theme(Theme.LIGHT)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Without a connection nothing is validated or sent. The user gets a
                        // notice and the dialog stays open.
                        if (!Internet.isAvailable(appContext)) {
                            Dialogs.notifyInternetNeeded(uiContext);
                        } else {
                            // All labels are reset to black first, so only the field that fails in
                            // this attempt is marked red.
                            txtEmail.setTextColor(ContextCompat.getColor(appContext, R.color.black));
                            txtPassword.setTextColor(ContextCompat.getColor(appContext, R.color.black));
                            txtPasswordConfirm.setTextColor(ContextCompat.getColor(appContext, R.color.black));

                            // Spaces are removed from both values before they are checked and
                            // sent, so a typed password "ab c" is sent as "abc".
                            String email = edtEmail.getText().toString().replace(" ", "");
                            String password = edtPassword.getText().toString().replace(" ", "");

                            // The checks run in order and stop at the first failure: invalid
                            // email, empty password, empty confirmation, then mismatch.
                            if (!Emails.isValid(email)) {
                                txtEmail.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
                                edtEmail.requestFocus();
                            } else if (TextUtils.isEmpty(password)) {
                                txtPassword.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
                                edtPassword.requestFocus();
                            } else if (TextUtils.isEmpty(edtPasswordConfirm.getText())) {
                                txtPasswordConfirm.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
                                edtPasswordConfirm.requestFocus();
                            } else if (!edtPassword.getText().toString().equals(edtPasswordConfirm.getText().toString())) {
                                txtPassword.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
                                txtPasswordConfirm.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
                                edtPassword.setText("");
                                edtPasswordConfirm.setText("");
                                edtPassword.requestFocus();
                            } else {
                                // The loader is created before the request so that it exists when
                                // either callback calls dismissLoader.
                                loader = Dialogs.loader(uiContext);
                                registrationClient.registerWithNornetor(email, password, registrationCallback);
                                super.onPositive(dialog);
                            }
                        }
                    }
                }).build();

        txtEmail = (TextView)(dialog.getCustomView().findViewById(R.id.txtEmail));
        edtEmail = (EditText)(dialog.getCustomView().findViewById(R.id.edtEmail));
        edtEmail.setText(email);

        txtPassword = (TextView)(dialog.getCustomView().findViewById(R.id.txtPassword));
        edtPassword = (EditText)(dialog.getCustomView().findViewById(R.id.edtPassword));
        edtPassword.setText(password);

        txtPasswordConfirm = (TextView)(dialog.getCustomView().findViewById(R.id.txtPasswordConfirm));
        edtPasswordConfirm = (EditText)(dialog.getCustomView().findViewById(R.id.edtPasswordConfirm));

        dialog.show();
    }

    /**
     * Both outcomes dismiss the loader, but only success closes the registration dialog, so after
     * a failure the user can edit the fields and retry.
     */
    NornetorCallback registrationCallback = new NornetorCallback<User>() {
        @Override
        public void onSuccess(User object) {
            dismissLoader();

            dialog.dismiss();

            Analytics.signUp("Nornetor", true);

            if (authenticationListener != null) {
                // With a listener set, a pop event is posted first and the listener is notified
                // after it.
                bus.post(new PopFragmentEvent(2));
                authenticationListener.onUserAuthenticated();
            } else {
                // Without a listener, the account screen is opened through its builder so that the
                // view-binding subclass is used.
                bus.post(new ShowRootPlusFragmentEvent(MyAccountFragment_.builder().build()));
            }
        }

        @Override
        public void onFailure(ClientFailure failure) {
            // BAD_REQUEST and CONFLICT get their own messages. Any other failure type shows a
            // generic error, records a failed sign-up and is passed to the exception handler.
            if (failure.getType() == ClientFailure.Type.BAD_REQUEST) {
                Toasts.error(uiContext, R.string.account_sign_in_failed);
            } else if (failure.getType() == ClientFailure.Type.CONFLICT) {
                Toasts.error(uiContext, R.string.account_already_exists);
            } else {
                Toasts.error(uiContext, R.string.error_unknown);
                Analytics.signUp("Nornetor", false);
                ExceptionsHandler.handle(new SignUpFailedException(failure));
            }

            dismissLoader();
        }
    };

    public void dismissLoader() {
        // Does nothing if no loader has been created yet or it is already closed, so both
        // callbacks can call it unconditionally.
        if ((loader != null)  && loader.isShowing()) {
            loader.dismiss();
        }
    }

    public void setAuthenticationListener(MyAccountAuthenticationFragment.AuthenticationListener authenticationListener) {
        this.authenticationListener = authenticationListener;
    }
}
