/*
 * Base class for services. In onCreate it injects the AppBus through the application context, then
 * registers on the bus, and it unregisters in onDestroy. Injection has to come before register,
 * because bus is null until inject runs.
 */
package fr.nornetor.injects.base;

import android.app.Service;
import android.content.Context;

import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

public abstract class BaseService
        extends Service {

    @Inject
    protected AppBus bus;

    protected Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DependencyInjector.from(context).inject(this);
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }
}
