/*
 * Supplies ReportClient to Dagger. get() gathers the AppBus, AccountManager, Retrofit adapter,
 * ReportRepository and ReportTypeRepository from five providers and hands them to
 * WebServicesModule.provideReportClient. The factory keeps only the module and providers, so each
 * get() performs the five lookups and the module call again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideReportClientFactory implements Factory<ReportClient> {
  private final WebServicesModule module;
  private final Provider<AppBus> busProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Retrofit> restAdapterProvider;
  private final Provider<ReportRepository> reportRepositoryProvider;
  private final Provider<ReportTypeRepository> reportTypeRepositoryProvider;

  /**
   * Providers are stored as given and none is called until get(), so a dependency that cannot be
   * built surfaces only at that point.
   */
  public WebServicesModule_ProvideReportClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<ReportRepository> reportRepositoryProvider, Provider<ReportTypeRepository> reportTypeRepositoryProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;
  }

  @Override
  public ReportClient get() {
    // Arguments are resolved left to right, bus first and report type repository last. A null
    // client from the module is rejected by checkNotNull with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideReportClient(busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get(), reportRepositoryProvider.get(), reportTypeRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor with identical parameters.
   */
  public static Factory<ReportClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<ReportRepository> reportRepositoryProvider, Provider<ReportTypeRepository> reportTypeRepositoryProvider) {
    return new WebServicesModule_ProvideReportClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider, reportRepositoryProvider, reportTypeRepositoryProvider);
  }
}
