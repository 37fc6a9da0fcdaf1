/*
 * Dagger members injector that sets the repository and manager fields of
 * ReportOsmdroidMapViewRenderer from two providers.
 */
package fr.nornetor.views.map.osmdroid.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;

import javax.inject.Provider;

public final class ReportOsmdroidMapViewRenderer_MembersInjector
    implements MembersInjector<ReportOsmdroidMapViewRenderer> {
  /**
   * Each provider is asked for a value on every injectMembers call.
   */
  private final Provider<ReportRepository> reportRepositoryProvider;

  private final Provider<ReportManager> reportManagerProvider;

  public ReportOsmdroidMapViewRenderer_MembersInjector(
      Provider<ReportRepository> reportRepositoryProvider, Provider<ReportManager> reportManagerProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.reportManagerProvider = reportManagerProvider;
  }

  @Override
  public void injectMembers(ReportOsmdroidMapViewRenderer instance) {
    // The repository is set before the manager, and no value is checked for null.
    injectReportRepository(instance, reportRepositoryProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
  }

  /**
   * These static setters set one field at a time. They assign the protected fields directly, which
   * the shared package allows.
   */
  public static void injectReportRepository(ReportOsmdroidMapViewRenderer instance, ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  public static void injectReportManager(ReportOsmdroidMapViewRenderer instance, ReportManager reportManager) {
    instance.reportManager = reportManager;
  }
}
