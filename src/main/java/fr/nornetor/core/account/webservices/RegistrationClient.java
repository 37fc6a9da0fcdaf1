package fr.nornetor.core.account.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;

/**
 * Un client REST permettant de s'inscrire au serveur de Nornetor
 */
public interface RegistrationClient {

    /**
     * S'inscrire à Nornetor avec un compte Nornetor
     *
     * @param email    l'email lié au compte
     * @param password le mot de passe lié au compte
     */
    void registerWithNornetor(String email, String password, NornetorCallback<User> callback);

}
