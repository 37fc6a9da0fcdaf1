/*
 * Injects the dependencies of SearchGeoAddressOnMapFragment with Dagger's MembersInjector
 * contract. The constructor stores one Provider for each dependency. injectMembers then takes a
 * value from every provider and assigns it to the matching field of the fragment. The static
 * methods each set a single field, so other injectors can reuse them one by one.
 */
package fr.nornetor.views.search;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Provider;

/**
 * Keeps no state beyond the providers, so a single injector can be used for many fragment
 * instances.
 */
public final class SearchGeoAddressOnMapFragment_MembersInjector implements MembersInjector<SearchGeoAddressOnMapFragment> {
  private final Provider<AppBus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<NornetorMapView> mapViewProvider;

  private final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;

  private final Provider<GeoLocationManager> locationManagerProvider;

  private final Provider<BikeStationRepository> bssRepositoryProvider;

  private final Provider<BikeStationManager> bssManagerProvider;

  public SearchGeoAddressOnMapFragment_MembersInjector(
      Provider<AppBus> busProvider, 
      Provider<Analytics> analyticsProvider, 
      Provider<NornetorMapView> mapViewProvider, 
      Provider<ReverseGeocodingClient> reverseGeocodingClientProvider, 
      Provider<GeoLocationManager> locationManagerProvider, 
      Provider<BikeStationRepository> bssRepositoryProvider, 
      Provider<BikeStationManager> bssManagerProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapViewProvider = mapViewProvider;
    this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.bssManagerProvider = bssManagerProvider;
  }

  @Override
  public void injectMembers(SearchGeoAddressOnMapFragment instance) {
    // The bus field belongs to the base fragment, so it is set through that class's injector
    // helper, not by direct assignment.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    // get() is called on every injectMembers call; whether the same instance comes back each time
    // depends on the provider's binding scope.
    instance.analytics = analyticsProvider.get();
    instance.mapView = mapViewProvider.get();
    instance.reverseGeocodingClient = reverseGeocodingClientProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.bssRepository = bssRepositoryProvider.get();
    instance.bssManager = bssManagerProvider.get();
  }

  /**
   * Sets just one field, leaving all other dependencies untouched.
   */
  public static void injectAnalytics(SearchGeoAddressOnMapFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectMapView(SearchGeoAddressOnMapFragment instance, NornetorMapView mapView) {
    instance.mapView = mapView;
  }

  public static void injectReverseGeocodingClient(SearchGeoAddressOnMapFragment instance, ReverseGeocodingClient reverseGeocodingClient) {
    instance.reverseGeocodingClient = reverseGeocodingClient;
  }

  public static void injectLocationManager(SearchGeoAddressOnMapFragment instance, GeoLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectBssRepository(SearchGeoAddressOnMapFragment instance, BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  public static void injectBssManager(SearchGeoAddressOnMapFragment instance, BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }
}
