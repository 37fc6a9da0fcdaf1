/*
 * Subclass of ActivityRecognitionService that supplies an AndroidAnnotations ServiceIntentBuilder
 * whose intents target this subclass; ActivityRecognitionService.start builds its foreground-start
 * intent through intent().
 */
package fr.nornetor.services;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class ActivityRecognitionService_
    extends ActivityRecognitionService
{


    public static ActivityRecognitionService_.IntentBuilder_ intent(Context context) {
        return new ActivityRecognitionService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<ActivityRecognitionService_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, ActivityRecognitionService_.class);
        }

    }

}
