/*
 * Provides the shared account logic: the availability check comes from the ACCOUNT feature flag,
 * and the connected check and clearing are built on the abstract storage methods, so subclasses
 * only decide where the user and token live.
 */
package fr.nornetor.core.account;

import android.content.Context;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Strings;

/**
 * Classe gérant l'utilisateur logué (en local) dans l'application
 */
public abstract class CommonAccountManager implements AccountManager {

    protected Context context;

    public CommonAccountManager(Context context) {
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAvailable() {
        return AppFeature.ACCOUNT.isAvailable(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isUserConnected() {
        User user = getUser();
        // Connected needs all three conditions: the feature is available, a user is stored, and
        // its id is non-empty. A stored user whose id is null or "" counts as disconnected.
        return isAvailable() && user != null && !Strings.isNullOrEmpty(user.getId());
    }

    /**
     * Clears by saving null for both the user and the token, so any storage a subclass uses must
     * accept null as a way to erase.
     */
    public void unsetUser() {
        saveUser(null);
        saveAuthorizationToken(null);
    }
}
