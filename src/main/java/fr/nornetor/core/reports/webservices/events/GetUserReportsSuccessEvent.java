/*
 * Event that holds a user's Report list from a successful request, stored by reference.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.reports.Report;

import java.util.List;

public class GetUserReportsSuccessEvent {

    public List<Report> reports;

    public GetUserReportsSuccessEvent(List<Report> reports) {
        this.reports = reports;
    }
}
