/*
 * Callback receiving a wheel and the index of the item clicked on it.
 */
package fr.nornetor.views.common.spinnerwheel;

public interface OnWheelClickedListener {
	
	public void onItemClicked(AbstractWheel wheel, int itemIndex);
}
