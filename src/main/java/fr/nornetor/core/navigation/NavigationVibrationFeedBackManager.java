/*
 * Marker subtype of NavigationFeedBackManager that adds no members of its own.
 */
package fr.nornetor.core.navigation;

public interface NavigationVibrationFeedBackManager extends NavigationFeedBackManager {
}
