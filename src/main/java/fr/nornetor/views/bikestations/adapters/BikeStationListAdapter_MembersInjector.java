/*
 * Fills the six dependency fields of a BikeStationListAdapter, each from its own provider. The
 * constructor only stores the providers. injectMembers asks each provider for a value at call time
 * and assigns it through a static setter. The adapter's constructor runs this injection, so the
 * fields are set once construction finishes.
 */
package fr.nornetor.views.bikestations.adapters;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Unlike the fragment's injector, no base-class injector is involved here; the bus is an adapter
 * field and gets its own setter.
 */
public final class BikeStationListAdapter_MembersInjector implements MembersInjector<BikeStationListAdapter> {
  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<AppBus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<BikeStationRepository> bssRepositoryProvider;

  private final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;

  private final Provider<UserBikeStationClient> userBikeStationClientProvider;

  /**
   * No provider is called here, so creating the injector builds none of the adapter's
   * dependencies.
   */
  public BikeStationListAdapter_MembersInjector(
      Provider<GeoLocationManager> geoLocationManagerProvider, Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider,
      Provider<UserBikeStationClient> userBikeStationClientProvider) {
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
    this.userBikeStationClientProvider = userBikeStationClientProvider;
  }

  @Override
  public void injectMembers(BikeStationListAdapter instance) {
    // Each field is set from a fresh provider call. The order has no effect because every setter
    // writes a separate field.
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectBssRepository(instance, bssRepositoryProvider.get());
    injectUserBikeStationRepository(instance, userBikeStationRepositoryProvider.get());
    injectUserBikeStationClient(instance, userBikeStationClientProvider.get());
  }

  public static void injectGeoLocationManager(BikeStationListAdapter instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  /**
   * Every static setter assigns one protected field directly with no checks, so a caller can set a
   * single field without a provider.
   */
  public static void injectBus(BikeStationListAdapter instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectAnalytics(BikeStationListAdapter instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectBssRepository(BikeStationListAdapter instance,
      BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  public static void injectUserBikeStationRepository(BikeStationListAdapter instance,
      UserBikeStationRepository userBikeStationRepository) {
    instance.userBikeStationRepository = userBikeStationRepository;
  }

  public static void injectUserBikeStationClient(BikeStationListAdapter instance,
      UserBikeStationClient userBikeStationClient) {
    instance.userBikeStationClient = userBikeStationClient;
  }
}
