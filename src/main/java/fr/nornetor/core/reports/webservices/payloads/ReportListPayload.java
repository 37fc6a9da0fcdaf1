/*
 * List of ReportPayload entries; toReports maps each one through toReport into a new list in the
 * same order, so an empty list gives an empty result.
 */
package fr.nornetor.core.reports.webservices.payloads;

import fr.nornetor.core.reports.Report;

import java.util.ArrayList;
import java.util.List;

public class ReportListPayload extends ArrayList<ReportPayload> {

    public List<Report> toReports() {
        List<Report> reports = new ArrayList<>();
        for (ReportPayload payload : this) {
            reports.add(payload.toReport());
        }

        return reports;
    }
}
