/*
 * Fills the injectable fields of the report-creation fragment from Dagger providers. The
 * constructor keeps one provider per dependency. injectMembers asks each provider for a value and
 * assigns it, starting with the bus field that the base fragment's injector sets. The static
 * setters can also be called on their own to set a single field.
 */
package fr.nornetor.views.reports;

import dagger.MembersInjector;

import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Provider;

public final class MyReportsCreationCartographyFragment_MembersInjector implements MembersInjector<MyReportsCreationCartographyFragment> {

  private final Provider<AppBus> busProvider;
  private final Provider<ReportClient> reportClientProvider;
  private final Provider<ReportManager> reportManagerProvider;
  private final Provider<ReportRepository> reportRepositoryProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<NornetorMapView> mapViewProvider;


  /**
   * The providers are only stored here; nothing is resolved until injectMembers runs.
   */
  public MyReportsCreationCartographyFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ReportClient> reportClientProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<NornetorMapView> mapViewProvider) {
    this.busProvider = busProvider;
    this.reportClientProvider = reportClientProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapViewProvider = mapViewProvider;
  }


  @Override
  public void injectMembers(MyReportsCreationCartographyFragment instance) {
    // The bus is set through the base fragment's injector because that field belongs to the parent
    // class. Whether each get() returns a new or a shared instance depends on the provider.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectReportClient(instance, reportClientProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
    injectReportRepository(instance, reportRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    // The map view is injected last; the fragment attaches it to its layout only in init, after
    // the views are bound.
    injectMapView(instance, mapViewProvider.get());
  }

  /**
   * A plain field write, which can reach the protected field because this class shares the
   * fragment's package; the value is not checked for null.
   */
  public static void injectReportClient(MyReportsCreationCartographyFragment instance, ReportClient reportClient) {
    instance.reportClient = reportClient;
  }

  public static void injectReportManager(MyReportsCreationCartographyFragment instance, ReportManager reportManager) {
    instance.reportManager = reportManager;
  }

  public static void injectReportRepository(MyReportsCreationCartographyFragment instance, ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  public static void injectAnalytics(MyReportsCreationCartographyFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectMapView(MyReportsCreationCartographyFragment instance, NornetorMapView mapView) {
    instance.mapView = mapView;
  }
}
