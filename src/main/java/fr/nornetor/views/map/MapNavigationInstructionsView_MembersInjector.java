/*
 * Fills the injected fields of MapNavigationInstructionsView from Dagger providers: the bus
 * through the base layout's injector, then the geolocation manager, the navigation manager and
 * analytics. Each injectMembers call asks every provider for a value, so whether instances are
 * shared depends on how the providers are bound. The static inject methods write the protected
 * fields directly, which works because this class is in the same package.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationInstructionsView_MembersInjector implements MembersInjector<MapNavigationInstructionsView> {
  private final Provider<AppBus> busProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;
  private final Provider<NavigationManager> navigationManagerProvider;
  private final Provider<Analytics> analyticsProvider;

  /**
   * Providers are only stored here; values are fetched in injectMembers.
   */
  public MapNavigationInstructionsView_MembersInjector(Provider<AppBus> busProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<NavigationManager> navigationManagerProvider, Provider<Analytics> analyticsProvider) {  
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.analyticsProvider = analyticsProvider;

  }

  @Override
  public void injectMembers(MapNavigationInstructionsView instance) {
    // The bus field belongs to the base layout, so its setter comes from BaseFrameLayout's
    // injector.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectGeoLocationManager(MapNavigationInstructionsView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectNavigationManager(MapNavigationInstructionsView instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectAnalytics(MapNavigationInstructionsView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
