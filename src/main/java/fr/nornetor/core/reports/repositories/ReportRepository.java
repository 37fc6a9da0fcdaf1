/*
 * Declares report storage that SimpleReportManager checks through isEmpty. It also serves
 * map-rectangle queries and tracks reports not yet synced, which removeNotSynced clears once one
 * has been sent.
 */
package fr.nornetor.core.reports.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.reports.Report;

import java.util.List;

public interface ReportRepository
{
    Report get(String id);

    void save(List<Report> reports, RepositoryTransactionListener listener);

    void save(Report report);

    boolean isEmpty();

    List<Report> inBounds(Bounds bounds);

    List<Report> allNotSynced();

    void removeNotSynced(Report sent);
}
