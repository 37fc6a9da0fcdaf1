package fr.nornetor.core.map;

/**
 * Navigation display modes
 */
public enum NavigationDisplayMode {
	MAP, TEXTUAL, COMPASS
}
