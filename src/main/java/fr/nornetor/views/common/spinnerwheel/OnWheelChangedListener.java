/*
 * Callback receiving a wheel and its old and new values after a change.
 */
package fr.nornetor.views.common.spinnerwheel;

public interface OnWheelChangedListener {
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
