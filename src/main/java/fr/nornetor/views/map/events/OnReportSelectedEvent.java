/*
 * An event that holds either a Report or only its id. Each constructor fills exactly one of the
 * two fields.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.reports.Report;

/**
 * Send when a report is selected
 */
public class OnReportSelectedEvent {
    public OnReportSelectedEvent(Report report) {
        this.report = report;
    }
    public OnReportSelectedEvent(String reportId) {
        this.reportId = reportId;
    }
    public Report report;
    public String reportId;
};
