/*
 * Joins the enablable and refreshable-data manager contracts into one type for bike parking data.
 */
package fr.nornetor.core.parkings.managers;

import fr.nornetor.core.common.managers.EnablableManager;
import fr.nornetor.core.common.managers.RefreshableDataManager;

public interface BikeParkingManager extends EnablableManager, RefreshableDataManager {

}
