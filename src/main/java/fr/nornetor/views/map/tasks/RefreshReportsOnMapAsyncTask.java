/*
 * Fetches the reports within the construction bounds in the background. On the UI thread it
 * displays them through the map view's report manager, or clears that manager when the list is
 * null.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.views.map.NornetorMapView;

import java.lang.ref.WeakReference;
import java.util.List;

public class RefreshReportsOnMapAsyncTask extends AsyncTask<String, Void, List<Report>> {

	private final Bounds bounds;
	private final ReportRepository reportRepository;
	private final WeakReference<NornetorMapView> mapViewReference;

	public RefreshReportsOnMapAsyncTask(NornetorMapView mapView, Bounds bounds,
			ReportRepository reportRepository) {
		this.bounds = bounds;
		this.reportRepository = reportRepository;
	    this.mapViewReference = new WeakReference<NornetorMapView>(mapView);
	}

	@Override
	protected List<Report> doInBackground(String... params)
	{
		return reportRepository.inBounds(bounds);
	}

	@Override
	protected void onPostExecute(List<Report> reports)
	{
		// Null when the map view has been collected before the task finished; the result is then
		// dropped without touching any manager.
		NornetorMapView mapView = mapViewReference.get();
		if (mapView != null) {
			if (reports != null) {
				mapView.getReportManager().display(reports);
			} else {
				mapView.getReportManager().clear();
			}
		}
	}

}
