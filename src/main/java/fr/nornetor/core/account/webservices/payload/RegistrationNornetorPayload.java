/*
 * Plain data holder for the email and password of a registration request.
 */
package fr.nornetor.core.account.webservices.payload;

public class RegistrationNornetorPayload {

    public String email;

    public String password;
}
