/*
 * List of ReportTypePayload entries; toReportTypes converts each one through toReportType into a
 * new list in the same order, and an empty list gives an empty result.
 */
package fr.nornetor.core.reports.webservices.payloads;

import fr.nornetor.core.reports.ReportType;

import java.util.ArrayList;
import java.util.List;

public class ReportTypeListPayload extends ArrayList<ReportTypePayload> {

    public List<ReportType> toReportTypes() {
        List<ReportType> reportTypes = new ArrayList<>();
        for (ReportTypePayload payload : this) {
            reportTypes.add(payload.toReportType());
        }

        return reportTypes;
    }
}
