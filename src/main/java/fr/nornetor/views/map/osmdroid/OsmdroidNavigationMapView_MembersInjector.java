/*
 * Dagger members injector for the navigation map view, covering its three inherited fields and its
 * own two. injectMembers fills the repository, bus and analytics fields through the base
 * injector's static setters, then sets geoLocationManager and navigationManager with its own
 * setters. All five fields are therefore assigned in a single call.
 */
package fr.nornetor.views.map.osmdroid;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class OsmdroidNavigationMapView_MembersInjector implements MembersInjector<OsmdroidNavigationMapView> {
  private final Provider<BikeStationRepository> bssRepositoryProvider;

  private final Provider<AppBus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Providers are matched by position, so the arguments must follow the order shown.
   */
  public OsmdroidNavigationMapView_MembersInjector(
      Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {  
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public void injectMembers(OsmdroidNavigationMapView instance) {  
    // Inherited fields are set first, through the base injector's public static setters.
    OsmdroidBasicMapView_MembersInjector.injectBssRepository(instance, bssRepositoryProvider.get());
    OsmdroidBasicMapView_MembersInjector.injectBus(instance, busProvider.get());
    OsmdroidBasicMapView_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  /**
   * Public and static, like the base setters, so other injectors can call it without an instance.
   */
  public static void injectGeoLocationManager(
      OsmdroidNavigationMapView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectNavigationManager(
      OsmdroidNavigationMapView instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
