/*
 * Event that holds the Report list from a successful request, stored by reference.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.reports.Report;

import java.util.List;

public class GetReportsSuccessEvent {

    public List<Report> reports;

    public GetReportsSuccessEvent(List<Report> reports) {
        this.reports = reports;
    }
}
