/*
 * Joins the enablable and refreshable manager contracts into one type for user places, implemented
 * by SimpleUserPlaceManager.
 */
package fr.nornetor.core.userplaces.managers;

import fr.nornetor.core.common.managers.EnablableManager;
import fr.nornetor.core.common.managers.RefreshableDataManager;

public interface UserPlaceManager extends EnablableManager, RefreshableDataManager {
}
