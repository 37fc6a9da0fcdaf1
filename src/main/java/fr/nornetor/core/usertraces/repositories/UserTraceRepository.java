/*
 * Storage contract for user traces: saving one, listing and removing unsynced ones, and checking
 * for emptiness.
 */
package fr.nornetor.core.usertraces.repositories;

import fr.nornetor.core.usertraces.UserTrace;

import java.util.List;

public interface UserTraceRepository {

    void save(UserTrace userPlace);

    List<UserTrace> allNotSynced();

    boolean isEmpty();

    void removeNotSynced(UserTrace userTrace);
}
