package fr.nornetor.views.common;

/**
 * The Interface Iconable.
 * <P/>
 * 
 * This interface is used to set the action bar icon for the current tab<BR/>
 */
public interface Iconable {

	/**
	 * Gets drawable icon.
	 *
	 * @return	Icon ID.
	 */
	public int getIcon();
}
