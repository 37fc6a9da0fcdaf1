/*
 * Declares the single registration endpoint as a Retrofit POST that sends the payload as the
 * request body. It returns the created user as a UserPayload, whose response headers the client
 * then reads.
 */
package fr.nornetor.core.account.webservices;

import fr.nornetor.core.account.webservices.payload.RegistrationNornetorPayload;
import fr.nornetor.core.user.webservices.payloads.UserPayload;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Décrit l'API de d'enregistrement du service REST de Nornetor
 */
public interface RegistrationContract {

    @POST("api/v1/register")
    Call<UserPayload> registerWithNornetor(@Body RegistrationNornetorPayload payload);

}
