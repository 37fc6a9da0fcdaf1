/*
 * Moves navigation lifecycle callbacks onto the Android main thread. Each override posts a
 * Runnable to a Handler bound to the context's main looper, and that Runnable forwards the same
 * call to the wrapped listener. The caller returns at once, and the listener runs later on the
 * main thread. Posts go through one Handler, so callbacks reach the listener in the order they
 * were posted.
 */
package fr.nornetor.core.navigation;

import android.content.Context;
import android.os.Handler;

import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;

class NavigationLifecycleListenerWrapper implements NavigationManager.NavigationLifecycleListener
{
    /**
     * May be null. It is read when each Runnable runs, not when it is posted, so a listener set or
     * cleared in between decides whether a queued callback is delivered.
     */
    private NavigationManager.NavigationLifecycleListener listener;

    /**
     * Built once from the context's main looper and never replaced.
     */
    private Handler mainHandler;

    /**
     * The context is used only for its main looper and is not kept.
     */
    public NavigationLifecycleListenerWrapper(Context context)
    {
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * Setting null stops delivery, including callbacks that are already queued but have not run
     * yet.
     */
    public void setListener(NavigationManager.NavigationLifecycleListener l)
    {
       this.listener = l;
    }

    @Override
    public void onNavigationStarted(final Itinerary itinerary, final ItinerarySection currentSection)
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread at run time rather than at post time, because the
                // listener may change while the Runnable waits in the queue.
                if (listener != null) {
                    listener.onNavigationStarted(itinerary, currentSection);
                }
            }
        });
    }

    @Override
    public void onNavigationResumed()
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationResumed();
                }
            }
        });
    }

    @Override
    public void onNavigationPaused()
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationPaused();
                }
            }
        });
    }

    @Override
    public void onNavigationStopped()
    {
        mainHandler.post(new Runnable() {
                             @Override
                             public void run() {
                                 if (listener != null) {
                                     listener.onNavigationStopped();
                                 }
                             }
                         });
    }

    @Override
    public void onNavigationReachedEndOfIntermediateSection(final ItinerarySection currentSection, final ItinerarySection nextSection)
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationReachedEndOfIntermediateSection(currentSection, nextSection);
                }
            }
        });
    }

    @Override
    public void onNavigationReachedEndOfIntermediateItinerary(final Itinerary currentItinerary, final Itinerary nextItinerary)
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationReachedEndOfIntermediateItinerary(currentItinerary, nextItinerary);
                }
            }
        });
    }

    @Override
    public void onNavigationReachedIntermediateWaypoint(final Waypoint waypoint)
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationReachedIntermediateWaypoint(waypoint);
                }
            }
        });
    }

    @Override
    public void onNavigationReachedArrival(final Itinerary currentItinerary, final ItinerarySection currentSection)
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationReachedArrival(currentItinerary, currentSection);
                }
            }
        });
    }

    @Override
    public void onNavigationContinueOnNextSection(final ItinerarySection section)
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationContinueOnNextSection(section);
                }
            }
        });
    }

    @Override
    public void onNavigationContinueOnNextItinerary(final Itinerary itinerary)
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationContinueOnNextItinerary(itinerary);
                }
            }
        });
    }
}
