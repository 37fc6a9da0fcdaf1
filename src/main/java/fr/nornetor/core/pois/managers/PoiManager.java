/*
 * Combines the enable and data-refresh manager contracts into one POI type.
 */
package fr.nornetor.core.pois.managers;

import fr.nornetor.core.common.managers.EnablableManager;
import fr.nornetor.core.common.managers.RefreshableDataManager;

public interface PoiManager extends EnablableManager, RefreshableDataManager {

}
