package fr.nornetor.views.common;

/**
 * The Interface Titlable.
 * <P/>
 * 
 * This interface is used to set the tab title in the view pager<BR/>
 */
public interface Titlable {

	/**
	 * Gets the title of the tab.
	 *
	 * @return	Tab title.
	 */
	public String getTitle();
}
