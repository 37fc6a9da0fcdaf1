/*
 * Dagger members injector that sets the repository and manager fields of ReportVtmMapViewRenderer
 * from two providers.
 */
package fr.nornetor.views.map.vtm.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;

import javax.inject.Provider;

public final class ReportVtmMapViewRenderer_MembersInjector
    implements MembersInjector<ReportVtmMapViewRenderer> {
  /**
   * Each provider is asked for a value each time injectMembers runs.
   */
  private final Provider<ReportRepository> reportRepositoryProvider;

  private final Provider<ReportManager> reportManagerProvider;

  public ReportVtmMapViewRenderer_MembersInjector(
      Provider<ReportRepository> reportRepositoryProvider, Provider<ReportManager> reportManagerProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.reportManagerProvider = reportManagerProvider;
  }

  @Override
  public void injectMembers(ReportVtmMapViewRenderer instance) {
    // The repository is set first, then the manager. Nulls are passed through unchecked.
    injectReportRepository(instance, reportRepositoryProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
  }

  /**
   * These static setters assign one protected field directly, which is possible because both
   * classes share a package.
   */
  public static void injectReportRepository(ReportVtmMapViewRenderer instance, ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  public static void injectReportManager(ReportVtmMapViewRenderer instance, ReportManager reportManager) {
    instance.reportManager = reportManager;
  }
}
