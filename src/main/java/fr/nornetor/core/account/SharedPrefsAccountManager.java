/*
 * Keeps the connected user and its authorization token in the app preferences through Prefs. The
 * user is stored as an object under "user_connected" and the token as a string under
 * "user_authorization_token"; the availability checks and clearing come from CommonAccountManager.
 */
package fr.nornetor.core.account;

import android.content.Context;

import fr.nornetor.Prefs;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.ExceptionsHandler;

public class SharedPrefsAccountManager extends CommonAccountManager {

    public SharedPrefsAccountManager(Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public User getUser() {
        return Prefs.getObject(context, "user_connected", User.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void saveUser(User user) {
        // A non-null user without parameters is only reported through ExceptionsHandler and is
        // still saved on the next line. A null user skips the check, which lets unsetUser erase
        // the entry.
        if (user != null && user.getParameters() == null) {
            ExceptionsHandler.handle(new Exception("We should not get there : " + user));
        }
        Prefs.editObject(context, "user_connected", user);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAuthorizationToken() {
        return Prefs.getString(context, "user_authorization_token");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void saveAuthorizationToken(String authorizationToken) {
        Prefs.editString(context, "user_authorization_token", authorizationToken);
    }

}
