/*
 * Joins the enable/availability and refreshable-data contracts for the agglomeration manager,
 * adding no members.
 */
package fr.nornetor.core.geoagglos.managers;

import fr.nornetor.core.common.managers.EnablableManager;
import fr.nornetor.core.common.managers.RefreshableDataManager;

public interface GeoAggloManager extends EnablableManager, RefreshableDataManager {

}
