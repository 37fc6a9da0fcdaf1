/*
 * Fills in the dependencies of a MapCenterToPositionView. It holds one Provider per dependency,
 * and injectMembers takes a value from each provider and writes it into the view. The bus goes
 * first, through the base frame layout's injector, and the view's four own fields follow. The
 * static inject methods let one field be set on its own with a value the caller already has; each
 * is a plain assignment with no checks.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapCenterToPositionView_MembersInjector
    implements MembersInjector<MapCenterToPositionView> {
  /**
   * Each provider is kept as given, and get() is only called when injectMembers runs, not at
   * construction.
   */
  private final Provider<AppBus> busProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public MapCenterToPositionView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider) {
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
  }

  @Override
  public void injectMembers(MapCenterToPositionView instance) {
    // The bus is set through BaseFrameLayout's injector rather than a local method, and before the
    // view's own fields.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    // Each get() call happens once per injection, so whether the view shares an instance with
    // others depends on how that provider is scoped.
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
  }

  public static void injectGeoLocationManager(
      MapCenterToPositionView instance, GeoLocationManager geoLocationManager) {
    // Writes the field directly, so it must be visible within this package; a null argument is
    // stored as is.
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectNavigationManager(
      MapCenterToPositionView instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectAnalytics(MapCenterToPositionView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectLiveTrackerManager(
      MapCenterToPositionView instance, LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }
}
