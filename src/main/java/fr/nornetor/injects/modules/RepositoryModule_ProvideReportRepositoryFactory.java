/*
 * Builds a ReportRepository by asking its ReportTypeRepository provider for an instance and
 * handing it to RepositoryModule.provideReportRepository. The module and provider are stored once
 * and reused on every get(), but results are not cached here.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideReportRepositoryFactory implements Factory<ReportRepository> {
  private final RepositoryModule module;
  private final Provider<ReportTypeRepository> reportTypeRepositoryProvider;

  public RepositoryModule_ProvideReportRepositoryFactory(RepositoryModule module, Provider<ReportTypeRepository> reportTypeRepositoryProvider) {
    this.module = module;
    this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;
  }

  @Override
  public ReportRepository get() {
    // The type repository is fetched before the module call, so a failure in that provider stops
    // the report repository from being built; a null report repository throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideReportRepository(reportTypeRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportRepository> create(RepositoryModule module, Provider<ReportTypeRepository> reportTypeRepositoryProvider) {
    return new RepositoryModule_ProvideReportRepositoryFactory(module, reportTypeRepositoryProvider);
  }
}
