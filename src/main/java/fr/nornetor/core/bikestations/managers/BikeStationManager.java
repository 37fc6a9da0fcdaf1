/*
 * Combines EnablableManager and RefreshableDataManager into one bike station manager type and adds
 * no members of its own.
 */
package fr.nornetor.core.bikestations.managers;

import fr.nornetor.core.common.managers.EnablableManager;
import fr.nornetor.core.common.managers.RefreshableDataManager;

public interface BikeStationManager extends EnablableManager, RefreshableDataManager {
}
