/*
 * Broadcast receiver base whose onReceive injects the bus field. Subclasses must call
 * super.onReceive before using bus, which stays null until then.
 */
package fr.nornetor.injects.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

public class BaseReceiver
        extends WakefulBroadcastReceiver {

    @Inject
    protected AppBus bus;

    @Override
    public void onReceive(Context context, Intent intent) {
        DependencyInjector.from(context).inject(this);
    }

}
