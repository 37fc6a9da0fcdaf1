/*
 * Supplies ReportTypeRepository through RepositoryModule.provideReportTypeRepository; the report
 * repository factory requests this same type as its dependency.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.reports.repositories.ReportTypeRepository;

public final class RepositoryModule_ProvideReportTypeRepositoryFactory implements Factory<ReportTypeRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideReportTypeRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ReportTypeRepository get() {
    // Delegates to the module on each call without caching, and a null return throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideReportTypeRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportTypeRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideReportTypeRepositoryFactory(module);
  }
}
