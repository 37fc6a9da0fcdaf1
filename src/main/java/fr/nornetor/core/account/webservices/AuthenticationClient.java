package fr.nornetor.core.account.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;

/**
 * Un client REST permettant de se connecter au serveur de Nornetor
 */
public interface AuthenticationClient {

    /**
     * Se connecte à Nornetor
     *
     * @param email    l'email lié au compte
     * @param password le mot de passe lié au compte
     * @param callback le callback de retour de la requete
     */
    void loginWithNornetor(String email, String password, NornetorCallback<User> callback);

    /**
     * Se connecte à Nornetor avec un compte Facebook
     *
     * @param fbAuthorizationToken An injects.identification token obtained from Facebook
     */
    void loginWithFacebook(String fbAuthorizationToken);

    /**
     * Se connecte à Nornetor avec un compte Google+
     */
    void loginWithGooglePlus(String googleAuthorizationToken);

    /**
     * Se déconnecte de Nornetor
     *
     * @param callback le callback de retour de la requete
     */
    void logout(NornetorCallback callback);

}
