package fr.nornetor.views.common;

/**
 * The Interface ActionBarOverlayed.
 * <P/>
 * 
 * This interface is used to handle the display of the ActionBar. Should be implemented by<BR/>
 * fragments able to display the ActionBar on top of them<BR/>
 */
public interface ActionBarOverlayed {

}
