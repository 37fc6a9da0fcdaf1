/*
 * Declares the authentication endpoints as Retrofit calls. Each login posts to its own provider
 * path, with the credential in the Authentication header, and returns the raw response body; the
 * caller reads the user id and token from the response headers. Logout is a DELETE on the base
 * authentication path.
 */
package fr.nornetor.core.account.webservices;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Décrit l'API de connexion du service REST de Nornetor
 */
public interface AuthenticationContract {

    /**
     * The header carries the Base64 form of "email;password" built by the client. The client
     * always sends an empty string as the body.
     */
    @POST("api/v1/authentication/nornetor")
    Call<ResponseBody> loginWithNornetor(@Header("Authentication") String basicAuthentication,
                                        @Body       String params);

    /**
     * The client sends this value with the "Token " prefix added if it is missing.
     */
    @POST("api/v1/authentication/facebook")
    Call<ResponseBody> loginWithFacebook(@Header("Authentication") String fbAuthorizationToken, @Body String params);

    @POST("api/v1/authentication/google-plus")
    Call<ResponseBody> loginWithGooglePlus(@Header("Authentication") String googleAuthorizationToken, @Body String params);

    @POST("api/v1/authentication/twitter")
    Call<ResponseBody> loginWithTwitter(@Header("Authentication") String authorization, @Body String params);

    /**
     * Takes no header or body of its own.
     */
    @DELETE("api/v1/authentication")
    Call<ResponseBody> logout();

}
