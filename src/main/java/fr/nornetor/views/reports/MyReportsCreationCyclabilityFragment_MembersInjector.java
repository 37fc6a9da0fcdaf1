/*
 * Dagger members injector that fills the dependency fields of MyReportsCreationCyclabilityFragment
 * from the six providers it keeps from construction. injectMembers takes one instance from each
 * provider per call and passes it to a setter. The bus goes through
 * BaseFragment_MembersInjector.injectBus, and the other five go through the static inject methods
 * here, which write the fragment's package-visible fields directly. injectMembers must run before
 * the fragment uses any of these fields, or the fragment reads null.
 */
package fr.nornetor.views.reports;

import dagger.MembersInjector;

import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Provider;

public final class MyReportsCreationCyclabilityFragment_MembersInjector implements MembersInjector<MyReportsCreationCyclabilityFragment> {
  /**
   * Every provider is asked again on each injectMembers call, so whether two fragments share one
   * object depends on how that binding is scoped in Dagger.
   */
  private final Provider<AppBus> busProvider;

  private final Provider<CyclabilityClient> cyclabilityClientProvider;

  private final Provider<ReportManager> reportManagerProvider;

  private final Provider<ReportRepository> reportRepositoryProvider;

  private final Provider<NornetorMapView> mapViewProvider;

  private final Provider<Analytics> analyticsProvider;

  public MyReportsCreationCyclabilityFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<CyclabilityClient> cyclabilityClientProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<NornetorMapView> mapViewProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.cyclabilityClientProvider = cyclabilityClientProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.mapViewProvider = mapViewProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MyReportsCreationCyclabilityFragment instance) {
    // The bus is set first, through the base fragment's own injector, because that field is
    // handled by the base class's injector and not by this one.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectCyclabilityClient(instance, cyclabilityClientProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
    injectReportRepository(instance, reportRepositoryProvider.get());
    injectMapView(instance, mapViewProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static, so a single dependency can be set without building a whole injector or calling any
   * provider; the value is assigned as given, including null.
   */
  public static void injectCyclabilityClient(MyReportsCreationCyclabilityFragment instance, CyclabilityClient cyclabilityClient) {
    instance.cyclabilityClient = cyclabilityClient;
  }

  public static void injectReportManager(MyReportsCreationCyclabilityFragment instance, ReportManager reportManager) {
    instance.reportManager = reportManager;
  }

  public static void injectReportRepository(MyReportsCreationCyclabilityFragment instance, ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  public static void injectMapView(MyReportsCreationCyclabilityFragment instance, NornetorMapView mapView) {
    instance.mapView = mapView;
  }

  public static void injectAnalytics(MyReportsCreationCyclabilityFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
