package fr.nornetor.services;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class NavigationGuideService_
        extends NavigationGuideService {

    public static NavigationGuideService_.IntentBuilder_ intent(Context context) {
        return new NavigationGuideService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
            extends ServiceIntentBuilder<NavigationGuideService_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, NavigationGuideService_.class);
        }

    }

}
