/*
 * Builds a ReportManager on demand by resolving a ReportClient, a ReportRepository and a
 * ReportTypeRepository from their providers and passing them to
 * ManagerModule.provideReportManager. The providers are stored at construction and only resolved
 * inside get(), so dependencies are looked up afresh on every get() call and nothing is cached in
 * this class.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;

import javax.inject.Provider;

public final class ManagerModule_ProvideReportManagerFactory implements Factory<ReportManager> {
  /**
   * Module whose provideReportManager method does the actual construction; the factory only
   * supplies its arguments.
   */
  private final ManagerModule module;

  private final Provider<ReportClient> reportClientProvider;

  private final Provider<ReportRepository> reportRepositoryProvider;

  private final Provider<ReportTypeRepository> reportTypeRepositoryProvider;

  public ManagerModule_ProvideReportManagerFactory(ManagerModule module,
      Provider<ReportClient> reportClientProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<ReportTypeRepository> reportTypeRepositoryProvider) {
    this.module = module;
    this.reportClientProvider = reportClientProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the client is resolved before both repositories; a
   * null from the module method makes checkNotNull throw a NullPointerException carrying the
   * message instead of returning null.
   */
  @Override
  public ReportManager get() {
    return Preconditions.checkNotNull(
        module.provideReportManager(reportClientProvider.get(), reportRepositoryProvider.get(), reportTypeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the instance typed as Factory.
   */
  public static Factory<ReportManager> create(ManagerModule module,
      Provider<ReportClient> reportClientProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<ReportTypeRepository> reportTypeRepositoryProvider) {
    return new ManagerModule_ProvideReportManagerFactory(module, reportClientProvider, reportRepositoryProvider, reportTypeRepositoryProvider);
  }
}
