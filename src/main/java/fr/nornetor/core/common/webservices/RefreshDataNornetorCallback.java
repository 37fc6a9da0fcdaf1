/*
 * Abstract callback that holds a RefreshableDataManager refresh listener in a public field, for
 * subclasses to use when they implement onSuccess and onFailure.
 */
package fr.nornetor.core.common.webservices;

import fr.nornetor.core.common.managers.RefreshableDataManager;

public abstract class RefreshDataNornetorCallback<T> implements NornetorCallback<T> {

    public RefreshableDataManager.RefreshDataListener listener;

    public RefreshDataNornetorCallback(RefreshableDataManager.RefreshDataListener listener) {
        this.listener = listener;
    }

}
