/*
 * Forwards each progress and off-track call from NavigationManager to the registered listener by
 * posting a runnable to the main thread.
 */
package fr.nornetor.core.navigation;

import android.content.Context;
import android.os.Handler;

/**
 * This class converts interface method calls to runnables that run on the UI application thread (main thread)
 */
class NavigationProgressListenerWrapper implements NavigationManager.NavigationProgressListener {

    private Handler mainHandler;
    private NavigationManager.NavigationProgressListener listener;

    public NavigationProgressListenerWrapper(Context context) {
        // Binds the handler to the context's main looper, so every posted runnable runs on the
        // main thread whatever thread made the call.
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * The swap takes effect for runnables that have not run yet, since each one reads the field
     * when it executes.
     */
    public void setListener(NavigationManager.NavigationProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNavigationProgressChanged(final NavigationProgress navigationProgress) {
        // The progress object is captured by reference, so the listener sees it as it is when the
        // runnable runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationProgressChanged(navigationProgress);
                }
            }
        });
    }

    @Override
    public void onNavigationOffTrack() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationOffTrack();
                }
            }
        });
    }
}
