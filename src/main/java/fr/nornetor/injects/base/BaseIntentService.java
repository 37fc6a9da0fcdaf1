/*
 * An IntentService base that fills its @Inject fields from the application's injector in onCreate.
 * bus and context stay null in the constructor and are set before any intent is handled. It never
 * registers on the bus.
 */
package fr.nornetor.injects.base;

import android.app.IntentService;
import android.content.Context;

import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

public abstract class BaseIntentService
        extends IntentService {

    @Inject
    protected AppBus bus;

    protected Context context;

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DependencyInjector.from(context).inject(this);
    }
}
