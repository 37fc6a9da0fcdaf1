/*
 * Subclass of BikeStationAvailabilityUpdaterService that runs getAvailabilities on the
 * AndroidAnnotations BackgroundExecutor, so onStartCommand returns at once while the repository
 * and client work happens off the calling thread. It also provides the intent builder that the
 * parent's static start methods use, so every launched service is this subclass.
 */
package fr.nornetor.services;

import android.content.Context;
import android.content.Intent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class BikeStationAvailabilityUpdaterService_
    extends BikeStationAvailabilityUpdaterService
{


    public static BikeStationAvailabilityUpdaterService_.IntentBuilder_ intent(Context context) {
        return new BikeStationAvailabilityUpdaterService_.IntentBuilder_(context);
    }

    @Override
    public void getAvailabilities(final Intent intent) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    BikeStationAvailabilityUpdaterService_.super.getAvailabilities(intent);
                } catch (final Throwable e) {
                    // Throwables that escape the parent's own catch of Exception, such as Errors,
                    // go to the thread's default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<BikeStationAvailabilityUpdaterService_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, BikeStationAvailabilityUpdaterService_.class);
        }

    }

}
