package fr.nornetor.views.map;

/**
 * Adds navigation mode control to the map view and keeps the same layer type T.
 */
public interface NornetorNavigationMapView<T> extends NornetorMapView<T> {
	/**
	 * This method is called to force map start navigation mode
	 */
	void startNavigation();

	/**
	 * Called to pause map navigation
	 */
	void pauseNavigation();

	/**
	 * Resume map navigation
	 */
	void resumeNavigation();

	/**
	 * Called to stop map navigation
	 */
	void stopNavigation();
}
