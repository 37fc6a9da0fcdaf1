/*
 * Contract for the ride data manager, combining on/off state with the refreshable-data lifecycle
 * methods.
 */
package fr.nornetor.core.rides.managers;

import fr.nornetor.core.common.managers.EnablableManager;
import fr.nornetor.core.common.managers.RefreshableDataManager;

public interface RideManager extends EnablableManager, RefreshableDataManager {

}
