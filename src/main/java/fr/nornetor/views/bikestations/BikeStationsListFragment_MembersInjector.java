/*
 * Fills the dependency fields of a BikeStationsListFragment from seven providers. The bus goes
 * through the base fragment's injector, and the other six values are written straight into fields
 * the fragment declares itself. The constructor only stores the providers. Each injectMembers call
 * asks every provider for a value at that moment, so whether two fragments share an instance
 * depends on how each provider is scoped.
 */
package fr.nornetor.views.bikestations;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Each provider field feeds exactly one fragment field of the same type, so adding an injected
 * field to the fragment needs a new provider here and a new argument to the constructor.
 */
public final class BikeStationsListFragment_MembersInjector implements MembersInjector<BikeStationsListFragment> {
  private final Provider<AppBus> busProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<BikeStationClient> bikeStationClientProvider;

  private final Provider<BikeStationRepository> bssRepositoryProvider;

  private final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;

  private final Provider<BikeStationManager> bssManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The providers are only stored here; none is called until injectMembers, so building the
   * injector never creates any dependency.
   */
  public BikeStationsListFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<BikeStationClient> bikeStationClientProvider,
      Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider,
      Provider<BikeStationManager> bssManagerProvider, Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.bikeStationClientProvider = bikeStationClientProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
    this.bssManagerProvider = bssManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(BikeStationsListFragment instance) {
    // The bus field belongs to the base fragment, so it is set through that class's injector
    // rather than a local method. After that, the six fields are set in the order the providers
    // were given.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectBikeStationClient(instance, bikeStationClientProvider.get());
    injectBssRepository(instance, bssRepositoryProvider.get());
    injectUserBikeStationRepository(instance, userBikeStationRepositoryProvider.get());
    injectBssManager(instance, bssManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each static setter writes one field with no checks. A value can be assigned directly, for
   * example a test double, without going through a provider.
   */
  public static void injectGeoLocationManager(BikeStationsListFragment instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectBikeStationClient(BikeStationsListFragment instance,
      BikeStationClient bikeStationClient) {
    instance.bikeStationClient = bikeStationClient;
  }

  public static void injectBssRepository(BikeStationsListFragment instance,
      BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  public static void injectUserBikeStationRepository(BikeStationsListFragment instance,
      UserBikeStationRepository userBikeStationRepository) {
    instance.userBikeStationRepository = userBikeStationRepository;
  }

  public static void injectBssManager(BikeStationsListFragment instance,
      BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }

  public static void injectAnalytics(BikeStationsListFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
