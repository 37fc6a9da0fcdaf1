/*
 * Dagger members injector that fills the dependency fields of an existing Menu. The constructor
 * stores seven providers. Each injectMembers call asks every provider for a value and writes it
 * into the matching field, starting with the base layout's bus. The public static inject methods
 * each set one field, so other code can assign a single dependency without going through the
 * providers.
 */
package fr.nornetor.views.menu;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class Menu_MembersInjector implements MembersInjector<Menu> {
  private final Provider<AppBus> busProvider;
  private final Provider<RideManager> rideManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<ReportManager> reportManagerProvider;
  private final Provider<BikeStationManager> bssManagerProvider;
  private final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;
  private final Provider<Analytics> analyticsProvider;

  /**
   * The providers are stored as given and none is called here, so values are fetched on each
   * injection rather than once at construction.
   */
  public Menu_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<RideManager> rideManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<BikeStationManager> bssManagerProvider,
      Provider<PoiCategoryRepository> poiCategoryRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.rideManagerProvider = rideManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.bssManagerProvider = bssManagerProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(Menu instance) {
    // The bus is set twice: first through the base layout injector, then through injectBus on the
    // Menu reference. Each line calls get separately, so whether both receive the same object
    // depends on the provider's scope.
    BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectBus(instance, busProvider.get());
    // The remaining fields do not depend on each other. A provider that throws stops injection
    // partway and leaves the later fields unset.
    injectRideManager(instance, rideManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
    injectBssManager(instance, bssManagerProvider.get());
    injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each static injector is a plain field write with no null check, so a null argument is stored
   * as is.
   */
  public static void injectBus(Menu instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectRideManager(Menu instance, RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  public static void injectAccountManager(Menu instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectReportManager(Menu instance, ReportManager reportManager) {
    instance.reportManager = reportManager;
  }

  public static void injectBssManager(Menu instance, BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }

  public static void injectPoiCategoryRepository(Menu instance,
      PoiCategoryRepository poiCategoryRepository) {
    instance.poiCategoryRepository = poiCategoryRepository;
  }

  public static void injectAnalytics(Menu instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
