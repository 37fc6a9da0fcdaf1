/*
 * Combines EnablableManager and RefreshableDataManager into one report manager type without adding
 * members.
 */
package fr.nornetor.core.reports.managers;

import fr.nornetor.core.common.managers.EnablableManager;
import fr.nornetor.core.common.managers.RefreshableDataManager;

public interface ReportManager extends EnablableManager, RefreshableDataManager {


}
