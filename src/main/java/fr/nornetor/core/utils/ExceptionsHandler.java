package fr.nornetor.core.utils;

import android.util.Log;

/**
 * Handles the exceptions that the app catches: they are logged with their stack trace
 */
public class ExceptionsHandler {

    public static void handle(Object exception) {
        if (exception instanceof Throwable) {
            // A null message logs as "null"; other objects are logged by their text, without a
            // trace.
            Log.e("ExceptionsHandler", String.valueOf(((Throwable) exception).getMessage()), (Throwable) exception);
        } else {
            Log.e("ExceptionsHandler", String.valueOf(exception));
        }
    }
}
