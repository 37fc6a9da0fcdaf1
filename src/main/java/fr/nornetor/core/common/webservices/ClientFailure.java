/*
 * Turns a failed Retrofit call into one value that holds a failure category and a readable
 * message. The failure can be either a thrown error or a non-successful HTTP response.
 * fromRetrofitFailure checks whether the network is reachable before it looks at the exception
 * type. fromRetrofitResponse maps a fixed set of HTTP status codes to categories. Every instance
 * goes through the private constructor, which swaps a null or empty message for the category name.
 * isRetryable tells callers whether sending the same request again could succeed.
 */
package fr.nornetor.core.common.webservices;

import android.content.Context;

import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Strings;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class ClientFailure {

    public static ClientFailure UNKNOWN = ClientFailure.failureType(Type.UNKNOWN);

    private Type   type;
    private String message;

    private ClientFailure(Type type, String message) {
        this.type = type;
        // Falls back to the enum constant name, so failureType(Type.FORBIDDEN) yields the message
        // "FORBIDDEN".
        this.message = Strings.isNullOrEmpty(message) ? type.name() : message;
    }

    /**
     * Errors for which the request can be retried
     * @return true if the request can be retried
     */
    public boolean isRetryable() {
        // Only connectivity problems count as retryable; HTTP errors such as 400 or 500, and
        // UNKNOWN, do not.
        return type == Type.INTERNET_NOT_AVAILABLE ||
                type == Type.SERVER_NOT_RESPONDING;
    }

    public static ClientFailure fromRetrofitFailure(Context context, Call call, Throwable error) {
        ClientFailure failure;
        if (error == null) {
            failure = failureType(Type.UNKNOWN, "RetrofitError is NULL");

        } else if (!Internet.isAvailable(context)) {
            failure = failureType(Type.INTERNET_NOT_AVAILABLE);

        } else if (error instanceof IOException) {
            failure = failureType(Type.SERVER_NOT_RESPONDING, "RetrofitError : " + error.getMessage());

        } else if (error instanceof IllegalStateException) {
            failure = failureType(Type.UNKNOWN, "RetrofitError : May not be able to fromPayload JSON");

        } else {
            failure = failureType(Type.UNKNOWN, "RetrofitError : kind is NETWORK cause is NULL");
        }

        return failure;
    }

    public static ClientFailure fromRetrofitResponse(Call call, Response response) {
        ClientFailure failure;
        if (response == null) {
            failure = failureType(Type.UNKNOWN, "RetrofitError : response is NULL");
        } else if (response.code() == 400) {
            failure = failureType(Type.BAD_REQUEST);
        } else if (response.code() == 403) {
            failure = failureType(Type.FORBIDDEN);
        } else if (response.code() == 404) {
            failure = failureType(Type.NOT_FOUND);
        } else if (response.code() == 409) {
            failure = failureType(Type.CONFLICT);
        } else if (response.code() == 401) {
            failure = failureType(Type.UNAUTHORIZED);
        } else if (response.code() == 500) {
            failure = failureType(Type.INTERNAL_SERVER_ERROR);
        } else {
            failure = failureType(Type.UNKNOWN, "Unknown RetrofitError (" + response.code() + " : " + response.message() + ", " + response.errorBody() + ")");
        }

        return failure;
    }

    public static ClientFailure failureType(Type type) {
        return failureType(type, "");
    }

    public static ClientFailure failureType(Type type, String message) {
        return new ClientFailure(type, message);
    }

    public String getMessage() {
        return message;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return "type: " + type + ", message: " + message;
    }

    public enum Type {
        UNAUTHORIZED,
        BAD_REQUEST,
        CONFLICT,
        INTERNET_NOT_AVAILABLE,
        INTERNAL_SERVER_ERROR,
        FORBIDDEN,
        NOT_FOUND,
        SERVER_NOT_RESPONDING,
        UNKNOWN
    }
}
