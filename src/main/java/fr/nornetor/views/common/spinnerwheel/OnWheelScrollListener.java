/*
 * Callbacks for when scrolling of a wheel starts and when it finishes.
 */
package fr.nornetor.views.common.spinnerwheel;

public interface OnWheelScrollListener {
	public void onScrollingStarted(AbstractWheel wheel);
	
	public void onScrollingFinished(AbstractWheel wheel);
}
