package fr.nornetor.views.common;

/**
 * The Interface NoActionBar.
 * <P/>
 * 
 * This interface is used to handle the absence of ActionBar for a given<BR/>
 * fragment.<BR/>
 */
public interface NoActionBar {

}
