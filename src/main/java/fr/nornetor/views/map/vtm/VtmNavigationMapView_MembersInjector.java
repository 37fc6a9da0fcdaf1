/*
 * Dagger members injector for the navigation map view. It fills the two fields inherited from
 * VtmMapView through that class's static injectors, then the GeoLocationManager and
 * NavigationManager fields declared here. Each injectMembers call asks every Provider for a fresh
 * get(), so instance sharing depends on how the providers are bound.
 */
package fr.nornetor.views.map.vtm;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class VtmNavigationMapView_MembersInjector implements MembersInjector<VtmNavigationMapView> {
  private final Provider<BikeStationRepository> bssRepositoryProvider;

  private final Provider<AppBus> busProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public VtmNavigationMapView_MembersInjector(
      Provider<BikeStationRepository> bssRepositoryProvider, Provider<AppBus> busProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public void injectMembers(VtmNavigationMapView instance) {
    // Inherited fields go through VtmMapView_MembersInjector so both views share one assignment
    // path; the parent's fields are set first, then this view's own.
    VtmMapView_MembersInjector.injectBssRepository(instance, bssRepositoryProvider.get());
    VtmMapView_MembersInjector.injectBus(instance, busProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  /**
   * Writes the protected field directly, which compiles because the injector is in the same
   * package as the view.
   */
  public static void injectGeoLocationManager(VtmNavigationMapView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectNavigationManager(VtmNavigationMapView instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
