/*
 * Forwards start, success and fail recalculation calls to the registered listener on the main
 * thread. This keeps the order in which NavigationManager issued them, because they are all posted
 * to the same handler.
 */
package fr.nornetor.core.navigation;

import android.content.Context;
import android.os.Handler;

import fr.nornetor.core.itinerary.Itinerary;

/**
 * This class converts interface method calls to runnables that run on the UI application thread (main thread)
 */
public class NavigationRecalculateListenerWrapper implements NavigationManager.NavigationRecalculateListener {

    private Handler mainHandler;
    private NavigationManager.NavigationRecalculateListener listener;

    public NavigationRecalculateListenerWrapper(Context context) {
        // Uses the context's main looper, so the network callback thread never calls the listener
        // directly.
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * Replaces the target of later deliveries, including ones already posted and not yet run. Null
     * silences them.
     */
    public void setListener(NavigationManager.NavigationRecalculateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNavigationStartRecalculating() {
        mainHandler.post( new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationStartRecalculating();
                }
            }
        });
    }

    @Override
    public void onNavigationRecalculationSuccess(final Itinerary itinerary) {
        // The new itinerary is captured when posted. A listener set to null before the runnable
        // runs drops the result.
        mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onNavigationRecalculationSuccess(itinerary);
                        }
                    }
                });
    }

    @Override
    public void onNavigationRecalculationFail() {
        mainHandler.post( new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationRecalculationFail();
                }
            }
        });
    }
}
