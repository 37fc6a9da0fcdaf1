package fr.nornetor.core.usertraces.managers;

import fr.nornetor.core.common.managers.EnablableManager;
import fr.nornetor.core.common.managers.RefreshableDataManager;

/**
 * Combines the enable and availability checks with the refresh contract and adds no methods of its
 * own.
 */
public interface UserTraceManager extends EnablableManager, RefreshableDataManager {
}
