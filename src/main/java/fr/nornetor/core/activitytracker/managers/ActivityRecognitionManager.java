package fr.nornetor.core.activitytracker.managers;

public interface ActivityRecognitionManager {

    /**
     * Start the activity recognition manager.
     */
    void start();

    /**
     * Restart the activity recognition manager.
     */
    void restart();

    /**
     * Check if the activity recognition manager is running.
     *
     * @return True if is running, else false.
     */
    boolean isRunning();

    /**
     * Stop the activity recognition manager.
     */
    void stop();

    /**
     * Whether the feature may run at all, as distinct from isRunning().
     */
    boolean isEnabled();
}
