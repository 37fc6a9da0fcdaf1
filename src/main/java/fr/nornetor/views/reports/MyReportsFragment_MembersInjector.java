/*
 * Dagger members injector for MyReportsFragment: it keeps seven providers from construction, and
 * each injectMembers call takes one instance from each provider and stores it in the matching
 * field. The bus goes through BaseFragment_MembersInjector.injectBus, and the six fragment fields
 * go through the static setters here, which write the package-visible fields directly. Injection
 * must happen before init or the menu code runs, since both read these fields without null checks.
 */
package fr.nornetor.views.reports;

import dagger.MembersInjector;

import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MyReportsFragment_MembersInjector implements MembersInjector<MyReportsFragment> {
  /**
   * Provider.get() is called again on every injectMembers, so each fragment instance gets whatever
   * the binding's scope yields at that moment.
   */
  private final Provider<AppBus> busProvider;

  private final Provider<ReportRepository> reportRepositoryProvider;

  private final Provider<ReportTypeRepository> reportTypeRepositoryProvider;

  private final Provider<ReportClient> reportClientProvider;

  private final Provider<CyclabilityClient> cyclabilityClientProvider;

  private final Provider<ReportManager> reportManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  public MyReportsFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<ReportTypeRepository> reportTypeRepositoryProvider,
      Provider<ReportClient> reportClientProvider,
      Provider<CyclabilityClient> cyclabilityClientProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;
    this.reportClientProvider = reportClientProvider;
    this.cyclabilityClientProvider = cyclabilityClientProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MyReportsFragment instance) {
    // The base fragment's bus is set first through that class's own injector, and then this
    // fragment's fields are set in declaration order.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectReportRepository(instance, reportRepositoryProvider.get());
    injectReportTypeRepository(instance, reportTypeRepositoryProvider.get());
    injectReportClient(instance, reportClientProvider.get());
    injectCyclabilityClient(instance, cyclabilityClientProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each static setter assigns one field as given, so a single dependency can be set without
   * calling any provider.
   */
  public static void injectReportRepository(MyReportsFragment instance, ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  public static void injectReportTypeRepository(MyReportsFragment instance, ReportTypeRepository reportTypeRepository) {
    instance.reportTypeRepository = reportTypeRepository;
  }

  public static void injectReportClient(MyReportsFragment instance, ReportClient reportClient) {
    instance.reportClient = reportClient;
  }

  public static void injectCyclabilityClient(MyReportsFragment instance, CyclabilityClient cyclabilityClient) {
    instance.cyclabilityClient = cyclabilityClient;
  }

  public static void injectReportManager(MyReportsFragment instance, ReportManager reportManager) {
    instance.reportManager = reportManager;
  }

  /**
   * Analytics is the last field set here, and it is the first one MyReportsFragment.init uses.
   */
  public static void injectAnalytics(MyReportsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
