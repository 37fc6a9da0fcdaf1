package fr.nornetor.core.account;

import fr.nornetor.core.user.User;

/**
 * Interface accès aux données de l'utilisateur logué (en local) dans l'application
 */
public interface AccountManager {

    /**
     * Sauvegarde l'utilisateur connecté dans l'application
     *
     * @param user l'utilisateur à enregistrer
     */
    void saveUser(User user);

    /**
     * Récupère l'utilisateur connecté
     *
     * @return l'utilisateur connecté dans l'application.
     */
    User getUser();

    /**
     * Efface l'utilisateur connecté
     */
    void unsetUser();

    /**
     * Stocke le jeton d'authentification pour l'utilisateur connecté dans l'application
     */
    void saveAuthorizationToken(String authorizationToken);

    /**
     * Récupère le jeton d'authentification de l'utilisateur connecté dans l'application
     */
    String getAuthorizationToken();

    /**
     * @return true si le compte est disponible
     */
    boolean isAvailable();

    /**
     * @return true si l'utilisateur est connecté à l'application
     */
    boolean isUserConnected();

}
