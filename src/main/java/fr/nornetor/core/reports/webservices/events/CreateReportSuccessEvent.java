/*
 * Event that carries the Report returned by a successful report creation.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.reports.Report;

public class CreateReportSuccessEvent {

    public Report report;

    public CreateReportSuccessEvent(Report report) {
        this.report = report;
    }
}
