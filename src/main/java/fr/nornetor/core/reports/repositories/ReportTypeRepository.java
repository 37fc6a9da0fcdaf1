/*
 * Declares storage for report types, looked up by numeric id or code, with allAllowed narrowing
 * them to usable ones.
 */
package fr.nornetor.core.reports.repositories;

import fr.nornetor.core.reports.ReportType;

import java.util.List;

public interface ReportTypeRepository {

    List<ReportType> all();

    void save(List<ReportType> reviews);

    ReportType get(long id);

    boolean isEmpty();

    List<ReportType> allAllowed();

    ReportType getFromCode(String reviewTypeCode);
}
