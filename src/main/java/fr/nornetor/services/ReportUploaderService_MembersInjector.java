/*
 * Fills the injected fields of a ReportUploaderService from three providers: the bus field of
 * BaseService, the report client and the report repository. Each injectMembers call takes a fresh
 * value from each provider and assigns the fields in that order.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.injects.base.BaseService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ReportUploaderService_MembersInjector implements MembersInjector<ReportUploaderService> {
  private final Provider<AppBus> busProvider;
  private final Provider<ReportClient> reportClientProvider;
  private final Provider<ReportRepository> reportRepositoryProvider;

  public ReportUploaderService_MembersInjector(Provider<AppBus> busProvider,
      Provider<ReportClient> reportClientProvider,
      Provider<ReportRepository> reportRepositoryProvider) {
    this.busProvider = busProvider;
    this.reportClientProvider = reportClientProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  @Override
  public void injectMembers(ReportUploaderService instance) {
    // The bus field belongs to the base class, so its own injector is reused here.
    BaseService_MembersInjector.injectBus(instance, busProvider.get());
    injectReportClient(instance, reportClientProvider.get());
    injectReportRepository(instance, reportRepositoryProvider.get());
  }

  /**
   * These static setters write the protected fields directly, which works because this class
   * shares the service's package.
   */
  public static void injectReportClient(ReportUploaderService instance, ReportClient reportClient) {
    instance.reportClient = reportClient;
  }

  public static void injectReportRepository(ReportUploaderService instance,
      ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }
}
