/*
 * Lets the user pick a report type from the map and opens the matching creation screen. contribute
 * loads the allowed types and either takes the only one directly or shows a grid dialog.
 * onReportTypeSelected then makes sure a user is signed in and works out the map area for the
 * report. It then posts a ShowFragmentEvent on the bus, carrying the itinerary given to
 * setItinerary.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.ReportTypeCode;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.reports.MyReportsCreationCyclabilityFragment_;
import fr.nornetor.views.reports.ReportCreationFragment_;
import fr.nornetor.views.reports.adapters.ReportTypeGridAdapter;
import fr.geovelotours.R;

import java.util.List;

import javax.inject.Inject;

public class MapReportView extends BaseFrameLayout {


	@Inject protected AccountManager accountManager;
	@Inject protected NavigationManager navigationManager;
	@Inject protected ReportTypeRepository reportTypeRepository;
	@Inject protected GeoLocationManager geoLocationManager;

	@Inject protected NornetorNavigationMapView mainMapView;

	private MaterialDialog dialog;
	private Itinerary itinerary;


	public MapReportView(Context context) {
		super(context);
	}

	public MapReportView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapReportView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void init() {
		if (!isInEditMode()) {

		}
	}


	// ----------------------------------------------------------------------
	// CONTRIBUTION CHOICE DIALOG
	// ----------------------------------------------------------------------

	protected void contribute() {
		// Does nothing while the dialog is still showing, so repeated taps don't stack dialogs.
		if (dialog == null || !dialog.isShowing()) {

			List<ReportType> reportTypeList = reportTypeRepository.allAllowed();
			// A single allowed type skips the choice dialog
			if (reportTypeList.size() == 1) {
				onReportTypeSelected(reportTypeList.get(0).code);
			} else {

				// Reached with zero or several allowed types; with zero the grid is simply empty
				// and only the close button acts.
				dialog = new MaterialDialog.Builder(uiContext)
						.customView(R.layout.dlg_reports_types, false)
						.positiveText(R.string.common_close)
						.theme(Theme.LIGHT)
						.build();

				GridView layReportTypes = (GridView) dialog.getCustomView().findViewById(R.id.layReportTypes);
				ReportTypeGridAdapter adapter = new ReportTypeGridAdapter(uiContext, reportTypeList);
				layReportTypes.setAdapter(adapter);
				layReportTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						// Relies on the adapter tagging each grid cell with its report type code;
						// the dialog is dismissed after the selection call.
						String code = view.getTag().toString();
						onReportTypeSelected(code);
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}
	}

	protected void onReportTypeSelected(final String code) {
		// Without a signed-in user the account dialog is shown. Once authentication succeeds, this
		// method runs again with the same code and takes the branch below.
		if (!accountManager.isUserConnected()) {
			Dialogs.notifyAccountNeeded(uiContext, bus, new MyAccountAuthenticationFragment.AuthenticationListener() {
				@Override
				public void onUserAuthenticated() {
					MapReportView.this.onReportTypeSelected(code);
				}
			});
		} else {
			// Dismissed only if still showing, since the grid click handler also dismisses it.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			ReportType reportType = reportTypeRepository.getFromCode(code);
			// Both lookups use the same code: the repository entry goes to the generic report
			// fragment, while the enum value decides which fragment to open.
			ReportTypeCode reportTypeCode = ReportTypeCode.lookup(code);

			// While navigating, the report area is centred on the user's position
			Bounds bounds = mainMapView.getCurrentBounds();
			if (navigationManager.isNavigationRunning() && geoLocationManager.hasGeoLocation()) {
				bounds = Bounds.fromGeoPoint(geoLocationManager.getCurrentLocationAsGeoPoint(), 300);
			}

			// Cyclability ratings open their own screen, which gets the itinerary and bounds but
			// no report type.
			if (reportTypeCode == ReportTypeCode.RATE_CYCLABILITY) {
				bus.post(new ShowFragmentEvent(MyReportsCreationCyclabilityFragment_.builder()
						.itinerary(itinerary)
						.bounds(bounds)
						.build()));
			} else {
				bus.post(new ShowFragmentEvent(ReportCreationFragment_.builder()
						.itinerary(itinerary)
						.reportType(reportType)
						.bounds(bounds)
						.build()));
			}
		}
	}


	// ----------------------------------------------------------------------
	// GETTERS/SETTERS
	// ----------------------------------------------------------------------

	public void setItinerary(Itinerary itinerary) {
		// Kept for the next report and passed on as-is, so it is null if never set.
		this.itinerary = itinerary;
	}


}
