/*
 * Fills the dependency fields of a MapMainSlidingBikeStationView through Dagger's MembersInjector
 * contract. The constructor stores twelve javax.inject providers; injectMembers asks each for one
 * value and writes it into the view. The bus goes through
 * BaseRelativeLayout_MembersInjector.injectBus, the other eleven values through the static helpers
 * declared below, which can also be called on their own to set a single field.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingBikeStationView_MembersInjector implements MembersInjector<MapMainSlidingBikeStationView> {
  private final Provider<AppBus> busProvider;
  private final Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<ItineraryClient> itineraryClientProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;
  private final Provider<BikeStationManager> bssManagerProvider;
  private final Provider<BikeStationRepository> bssRepositoryProvider;
  private final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;
  private final Provider<UserBikeStationClient> userBikeStationClientProvider;
  private final Provider<BikeStationProviderRepository> bssProviderRepositoryProvider;
  private final Provider<BikeStationClient> bikeStationClientProvider;
  private final Provider<Analytics> analyticsProvider;

  /**
   * Providers are stored without checks; a null provider only fails later, with a
   * NullPointerException, when injectMembers calls get on it. Every parameter has a distinct type,
   * so passing them in the wrong order does not compile.
   */
  public MapMainSlidingBikeStationView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<BikeStationManager> bssManagerProvider,
      Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider,
      Provider<UserBikeStationClient> userBikeStationClientProvider,
      Provider<BikeStationProviderRepository> bssProviderRepositoryProvider,
      Provider<BikeStationClient> bikeStationClientProvider,
      Provider<Analytics> analyticsProvider) {  
    this.busProvider = busProvider;  
    this.itineraryRequestHistoryRepositoryProvider = itineraryRequestHistoryRepositoryProvider;  
    this.accountManagerProvider = accountManagerProvider;  
    this.itineraryClientProvider = itineraryClientProvider;  
    this.geoLocationManagerProvider = geoLocationManagerProvider;  
    this.bssManagerProvider = bssManagerProvider;  
    this.bssRepositoryProvider = bssRepositoryProvider;  
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;  
    this.userBikeStationClientProvider = userBikeStationClientProvider;  
    this.bssProviderRepositoryProvider = bssProviderRepositoryProvider;  
    this.bikeStationClientProvider = bikeStationClientProvider;  
    this.analyticsProvider = analyticsProvider;  
  }

  /**
   * Each call asks every provider for a value again. Whether two views get the same object
   * therefore depends on each provider's scope: an unscoped provider gives each view its own
   * instance, while a singleton-scoped one hands all views a shared one.
   */
  @Override
  public void injectMembers(MapMainSlidingBikeStationView instance) {  
    // The bus is written through the base class's injector rather than a helper here; a null
    // instance throws a NullPointerException at this first assignment, before any other field is
    // set.
    BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());  
    injectItineraryRequestHistoryRepository(instance, itineraryRequestHistoryRepositoryProvider.get());  
    injectAccountManager(instance, accountManagerProvider.get());  
    injectItineraryClient(instance, itineraryClientProvider.get());  
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());  
    injectBssManager(instance, bssManagerProvider.get());  
    injectBssRepository(instance, bssRepositoryProvider.get());  
    injectUserBikeStationRepository(instance, userBikeStationRepositoryProvider.get());  
    injectUserBikeStationClient(instance, userBikeStationClientProvider.get());  
    injectBssProviderRepository(instance, bssProviderRepositoryProvider.get());  
    injectBikeStationClient(instance, bikeStationClientProvider.get());  
    // Fields are set one by one in this order; if a provider throws, the fields before it stay set
    // and the rest stay unset.
    injectAnalytics(instance, analyticsProvider.get());  
  }

  /**
   * Each helper assigns the view's field directly, so the field must be visible from this package;
   * a null value is stored as is, with no check.
   */
  public static void injectItineraryRequestHistoryRepository(MapMainSlidingBikeStationView instance, ItineraryRequestHistoryRepository itineraryRequestHistoryRepository) {
    instance.itineraryRequestHistoryRepository = itineraryRequestHistoryRepository;
  }

  public static void injectAccountManager(MapMainSlidingBikeStationView instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectItineraryClient(MapMainSlidingBikeStationView instance, ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  public static void injectGeoLocationManager(MapMainSlidingBikeStationView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectBssManager(MapMainSlidingBikeStationView instance, BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }

  public static void injectBssRepository(MapMainSlidingBikeStationView instance, BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  public static void injectUserBikeStationRepository(MapMainSlidingBikeStationView instance, UserBikeStationRepository userBikeStationRepository) {
    instance.userBikeStationRepository = userBikeStationRepository;
  }

  public static void injectUserBikeStationClient(MapMainSlidingBikeStationView instance, UserBikeStationClient userBikeStationClient) {
    instance.userBikeStationClient = userBikeStationClient;
  }

  public static void injectBssProviderRepository(MapMainSlidingBikeStationView instance, BikeStationProviderRepository bssProviderRepository) {
    instance.bssProviderRepository = bssProviderRepository;
  }

  public static void injectBikeStationClient(MapMainSlidingBikeStationView instance, BikeStationClient bikeStationClient) {
    instance.bikeStationClient = bikeStationClient;
  }

  public static void injectAnalytics(MapMainSlidingBikeStationView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
