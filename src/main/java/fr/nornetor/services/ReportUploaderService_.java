/*
 * Subclass exposing a static intent builder; start in the parent calls intent(context).start(),
 * which launches the service by this class.
 */
package fr.nornetor.services;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class ReportUploaderService_
        extends ReportUploaderService {

    public static ReportUploaderService_.IntentBuilder_ intent(Context context) {
        return new ReportUploaderService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
            extends ServiceIntentBuilder<ReportUploaderService_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, ReportUploaderService_.class);
        }

    }

}
