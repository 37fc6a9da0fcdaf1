package fr.nornetor.injects.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Objects;

/**
 * Wrapper of the otto bus to properly post event from all thread.
 */
public class AppBusOtto implements AppBus {
    static AppBusOtto instance = null;
    static Bus bus = null;
    final Handler mainLooper = new Handler(Looper.getMainLooper());

    AppBusOtto() {
        // Otto's default Bus enforces the main thread, so register, unregister and post must run
        // there.
        bus = new Bus();
    }

    /**
     * Get AppBus singleton
     *
     * @return instance
     */
    public static AppBusOtto getInstance() {
        if (instance == null)
            instance = new AppBusOtto();
        return instance;
    }

    @Override
    public void register(Object object) {
        bus.register(object);
    }

    @Override
    public void unregister(Object object) {
        bus.unregister(object);
    }

    /**
     * Post an event on the bus from anywhere
     *
     * @param event the event to post on the main looper
     */
    @Override
    public void post(final Object event) {
        final String objectName = Objects.name(event);
        // The caller name read from the stack is used only for the verbose log line.
        String methodName = Thread.currentThread().getStackTrace()[4].getMethodName();

        // Skip synthetic accessor frames to reach the real caller
        if (methodName.matches(".*\\d+.*")) {
            methodName = Thread.currentThread().getStackTrace()[5].getMethodName();
        }
        if ((Looper.myLooper() == Looper.getMainLooper())) {
            Logs.verbose(this, "post from " + "??" + "." + methodName + "(" + objectName + ") on MainLooper");
            bus.post(event);
        } else {
            // Off the main thread, the event is queued on the main looper; the re-entered post
            // then takes the branch above.
            mainLooper.post(new Runnable() {
                @Override
                public void run() {
                    AppBusOtto.this.post(event);
                }
            });
        }
    }
}
