/*
 * Event that holds the ReportType list from a successful request, keeping the caller's list
 * reference as given.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.reports.ReportType;

import java.util.List;

public class GetReportTypesSuccessEvent {

    public List<ReportType> reportTypes;

    public GetReportTypesSuccessEvent(List<ReportType> reportTypes) {
        this.reportTypes = reportTypes;
    }
}
