/*
 * Shows the user's reports and cyclability ratings in one list that an options menu can filter.
 * init either fetches report types first, when none are stored, or builds a per-type visibility
 * map and then starts both requests. Each request appends to the shared reportables list and sets
 * its own loaded flag, and showReports renders only once both flags are set. Menu items toggle the
 * visibility map or the cyclability flag and re-render. displayReport opens a detail fragment for
 * a tapped row, and its position indexes filteredReportables, not reportables.
 */
package fr.nornetor.views.reports;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.Reportable;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.reports.adapters.ReportableAdapter;
import fr.geovelotours.R;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.UiThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyReportsFragment extends BaseFragment implements Titlable {

    @Inject protected ReportRepository reportRepository;
    @Inject protected ReportTypeRepository reportTypeRepository;
    @Inject protected ReportClient reportClient;
    @Inject protected CyclabilityClient cyclabilityClient;
    @Inject protected ReportManager reportManager;
    @Inject protected Analytics analytics;

    protected ListView lstReports;
    protected ProgressBar pgbWaiter;
    protected TextView txtNoReportsYet;

    /**
     * Keyed by the report type id turned into a string, so every lookup must also use
     * String.valueOf on the id.
     */
    private Map<String, Boolean> displayReports;
    private boolean displayCyclability;

    /**
     * Reset by loadReports and loadCyclability at the start of each request; showReports renders
     * only when both are true.
     */
    private boolean reportsLoaded = false;
    private boolean cyclabilityLoaded = false;

    /**
     * reportables holds everything fetched, while filteredReportables is what the adapter shows,
     * so list positions refer to the latter.
     */
    private List<Reportable> reportables = new ArrayList<>();
    private List<Reportable> filteredReportables = new ArrayList<>();



    // region access

    @Override
    public String getTitle() {
        return appContext.getString(R.string.menu_my_reports);
    }

    // endregion


    // region init

    public void init() {
        analytics.view("ReportsMain");

        // Without stored types the filter map cannot be built; reloadReportsTypes fetches them and
        // calls init again on success, which then takes the else branch.
        if (reportTypeRepository.isEmpty()) {
            reloadReportsTypes();
        } else {
            displayCyclability = true;
            displayReports = new HashMap<>();
            for (ReportType reportType : reportTypeRepository.all())
                displayReports.put(String.valueOf(reportType.id), Boolean.TRUE);

            loadAllReports();
        }
    }

    @Background
    public void reloadReportsTypes() {
        // Without network, or when the manager is unavailable, nothing is fetched and no message
        // is shown.
        if (Internet.isAvailable(appContext) && reportManager.isAvailable()) {
            Logs.method(this);

            showReports(false);
            showReportsLoader(true);

            reportClient.getReportTypes(new NornetorCallback<List<ReportType>>() {
                @Override
                public void onSuccess(List<ReportType> reportTypes) {
                    showReportsLoader(false);

                    // Saved before init is re-entered so the second pass finds stored types and
                    // builds the filter map.
                    reportTypeRepository.save(reportTypes);

                    if (!reportTypes.isEmpty()) {
                        init();
                    } else {
                        alert(R.string.my_reports_not_retrievable);
                    }
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    showReportsLoader(false);
                    alert(R.string.my_reports_not_retrievable);
                }
            });
        }
    }

    @UiThread
    public void loadAllReports() {
        // A fresh list is needed because both callbacks append to it; reusing the old one would
        // repeat entries on each reload.
        reportables = new ArrayList<>();

        showReports(false);
        showReportsLoader(true);

        loadReports();
        loadCyclability();
    }

    @UiThread
    public void showReports(boolean showReports) {
        // The view may not be bound yet, in which case the call does nothing.
        if (lstReports == null) return;
        lstReports.setVisibility(showReports ? View.VISIBLE : View.GONE);
    }

    @UiThread
    public void showReportsLoader(boolean showLoader) {
        if (pgbWaiter == null) return;
        pgbWaiter.setVisibility(showLoader ? View.VISIBLE : View.GONE);
    }

    public void loadReports() {
        // Cleared before the request so that an earlier completion cannot let showReports render
        // before this one finishes.
        reportsLoaded = false;

        reportClient.getUserReports(new NornetorCallback<List<Report>>() {
            @Override
            public void onSuccess(List<Report> reports) {
                // Appends rather than replaces because cyclability ratings share this list.
                reportables.addAll(reports);

                reportsLoaded = true;
                showReports();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                // On failure the flag stays false, so showReports will not render until
                // loadAllReports runs again.
                showReportsLoader(false);
                alert(R.string.my_reports_not_retrievable);
            }
        });
    }

    public void loadCyclability() {
        cyclabilityLoaded = false;

        cyclabilityClient.getUserCyclabilityRating(new NornetorCallback<List<CyclabilityRating>>() {
            @Override
            public void onSuccess(List<CyclabilityRating> cyclabilityRatings) {
                reportables.addAll(cyclabilityRatings);

                cyclabilityLoaded = true;
                // Either callback may finish last; only the call made after both lists have
                // arrived gets past the guard in showReports.
                showReports();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                showReportsLoader(false);
                alert(R.string.my_reports_not_retrievable);
            }
        });
    }

    @UiThread
    public void showReports() {
        // Example: if reports arrive first, reportsLoaded is true but cyclabilityLoaded is false,
        // so this returns; the later cyclability callback then passes and renders both.
        if (!reportsLoaded || !cyclabilityLoaded || lstReports == null)
            return;

        showReports(true);
        showReportsLoader(false);

        filteredReportables = filterReportables();

        lstReports.setAdapter(new ReportableAdapter(uiContext, filteredReportables));
        // The empty text depends on all fetched items, not the filtered ones, so it stays hidden
        // even when the menu filters everything out.
        txtNoReportsYet.setVisibility(reportables.size() != 0 ? View.GONE : View.VISIBLE);
    }

    public List<Reportable> filterReportables() {
        List<Reportable> filteredReportables = new ArrayList<>();

        for (Reportable reportable : reportables) {
            // Ratings depend on the single cyclability flag, reports on their type's entry in
            // displayReports; any other kind of Reportable is left out.
            if (reportable instanceof CyclabilityRating) {
                if (displayCyclability)
                    filteredReportables.add(reportable);

            } else if (reportable instanceof Report) {
                Report report = (Report) reportable;

                if (displayReports.get(String.valueOf(report.reportTypeId)))
                    filteredReportables.add(reportable);
            }
        }

        return filteredReportables;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Cleared first so that items are not added twice when the menu is built again.
        menu.clear();

        inflater.inflate(R.menu.menu_reports, menu);

        MenuItem itmGrpReportTypes = menu.findItem(R.id.itmGrpReportTypes);
        SubMenu itmSubMenuReportTypes = itmGrpReportTypes.getSubMenu();
        final List<ReportType> reportTypes = reportTypeRepository.all();

        // One slot more than the number of types: index 0 is the cyclability entry and index n
        // maps to reportTypes.get(n - 1), so with 3 types items 0 to 3 are created.
        for (int numReportType = 0; numReportType < reportTypes.size() + 1; numReportType++) {
            String name;

            if (numReportType == 0) {
                name = appContext.getString(R.string.common_cyclability);
            } else {
                name = reportTypes.get(numReportType - 1).title;
            }

            // Group 10, with id and order both set to the index, lets the listener read the order
            // back to find which entry was tapped.
            MenuItem menuItem = itmSubMenuReportTypes.add(10, numReportType, numReportType, name);
            // Every item starts checked, matching init, which enables cyclability and every type.
            menuItem.setChecked(true);

            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // The check mark is flipped by hand, and the new state becomes the filter
                    // value; returning true marks the click as handled.
                    menuItem.setChecked(!menuItem.isChecked());

                    int numReportType = menuItem.getOrder();
                    if (numReportType == 0) {
                        displayCyclability = menuItem.isChecked();
                    } else {
                        ReportType reportType = reportTypes.get(numReportType - 1);
                        displayReports.put(String.valueOf(reportType.id), menuItem.isChecked());
                    }

                    showReports();
                    return true;
                }
            });
        }

        // Items in group 10 become independent check boxes rather than exclusive radio items, so
        // several types can be shown at once.
        itmSubMenuReportTypes.setGroupCheckable(10, true, false);
    }

    // endregion


    // region listeners

    public void displayReport(int position) {
        // The position comes from the list whose adapter was built from filteredReportables.
        Reportable reportable = filteredReportables.get(position);

        if (reportable instanceof Report) {
            Report report = (Report) reportable;
            bus.post(new ShowFragmentEvent(MyReportsViewFragment_.builder().report(report).build()));

        } else if (reportable instanceof CyclabilityRating) {
            CyclabilityRating cyclabilityRating = (CyclabilityRating) reportable;
            bus.post(new ShowFragmentEvent(MyReportsViewCyclabilityFragment_.builder().cyclabilityRating(cyclabilityRating).build()));
        }
    }

    // endregion
}
