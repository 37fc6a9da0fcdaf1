package fr.nornetor.core.navigation.exceptions;

/**
 * This exception is thrown when you want to load data or try anything with the navigation,
 * but navigation is not ready.
 */
public class NavigationNotReadyException extends Exception {

	/**
	 * Checked exception, so callers must catch or declare it.
	 */
	public NavigationNotReadyException(String detailMessage) {
		super(detailMessage);
	}
}
