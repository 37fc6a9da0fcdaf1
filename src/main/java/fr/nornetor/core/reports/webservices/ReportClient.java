/*
 * Declares the asynchronous report operations: creating a report with or without a photo, and
 * fetching all reports, the current user's reports and the report types. Each method returns
 * nothing and delivers its outcome through a NornetorCallback.
 */
package fr.nornetor.core.reports.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportType;

import java.io.File;
import java.util.List;

public interface ReportClient {

    void createReport(Report report, NornetorCallback<Report> callback);

    void createReportWithPhoto(Report report, File image, NornetorCallback<Report> callback);

    void getReports(NornetorCallback<List<Report>> callback);

    void getUserReports(NornetorCallback<List<Report>> callback);

    void getReportTypes(NornetorCallback<List<ReportType>> callback);

}
