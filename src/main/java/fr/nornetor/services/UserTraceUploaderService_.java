/*
 * Subclass exposing a static intent builder; start in the parent calls intent(context).start(),
 * which launches the service by this class.
 */
package fr.nornetor.services;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class UserTraceUploaderService_
        extends UserTraceUploaderService {

    public static UserTraceUploaderService_.IntentBuilder_ intent(Context context) {
        return new UserTraceUploaderService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<UserTraceUploaderService_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, UserTraceUploaderService_.class);
        }

    }

}
