/*
 * Combines the enablable and refreshable-data manager contracts for saved itineraries and adds no
 * members.
 */
package fr.nornetor.core.itinerary.managers;

import fr.nornetor.core.common.managers.EnablableManager;
import fr.nornetor.core.common.managers.RefreshableDataManager;

public interface SavedItineraryManager extends EnablableManager, RefreshableDataManager {

}
