/*
 * Fills the dependency fields of a MapMainSlidingAddressView from a fixed set of Dagger providers.
 * The constructor only stores the ten providers. injectMembers later asks each one for a value and
 * hands it to a matching setter. The bus goes through BaseRelativeLayout's own injector, and the
 * nine static inject* methods write the view's other fields. Those methods also let the fields be
 * set one at a time without any provider.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingAddressView_MembersInjector implements MembersInjector<MapMainSlidingAddressView> {
  /**
   * Providers are not queried when they are stored; get() is called once per injectMembers call,
   * so whether two views share an instance depends on how each binding is scoped.
   */
  private final Provider<AppBus> busProvider;
  private final Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider;
  private final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;
  private final Provider<ItineraryClient> itineraryClientProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<UserPlaceRepository> userPlaceRepositoryProvider;
  private final Provider<UserPlaceManager> userPlaceManagerProvider;
  private final Provider<UserPlaceClient> userPlaceClientProvider;
  private final Provider<Analytics> analyticsProvider;

  /**
   * No dependency is resolved here, so building the injector has no side effects beyond keeping
   * the references.
   */
  public MapMainSlidingAddressView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider,
      Provider<ReverseGeocodingClient> reverseGeocodingClientProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider,
      Provider<UserPlaceManager> userPlaceManagerProvider,
      Provider<UserPlaceClient> userPlaceClientProvider, Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.itineraryRequestHistoryRepositoryProvider = itineraryRequestHistoryRepositoryProvider;
    this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
    this.userPlaceManagerProvider = userPlaceManagerProvider;
    this.userPlaceClientProvider = userPlaceClientProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MapMainSlidingAddressView instance) {
    // The bus field belongs to the base layout, so it is set through
    // BaseRelativeLayout_MembersInjector; every later call writes a different field, so their
    // relative order does not change the outcome.
    BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
    // A Provider.get() failure propagates out of injectMembers, leaving the fields assigned before
    // it set and the rest untouched.
    injectItineraryRequestHistoryRepository(
        instance, itineraryRequestHistoryRepositoryProvider.get());
    injectReverseGeocodingClient(instance, reverseGeocodingClientProvider.get());
    injectItineraryClient(instance, itineraryClientProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
    injectUserPlaceManager(instance, userPlaceManagerProvider.get());
    injectUserPlaceClient(instance, userPlaceClientProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes straight into the view's field, which therefore cannot be private; no null check is
   * made, so a null argument is stored as is.
   */
  public static void injectItineraryRequestHistoryRepository(
      MapMainSlidingAddressView instance,
      ItineraryRequestHistoryRepository itineraryRequestHistoryRepository) {
    instance.itineraryRequestHistoryRepository = itineraryRequestHistoryRepository;
  }

  public static void injectReverseGeocodingClient(
      MapMainSlidingAddressView instance, ReverseGeocodingClient reverseGeocodingClient) {
    instance.reverseGeocodingClient = reverseGeocodingClient;
  }

  public static void injectItineraryClient(
      MapMainSlidingAddressView instance, ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  public static void injectGeoLocationManager(
      MapMainSlidingAddressView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectAccountManager(
      MapMainSlidingAddressView instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectUserPlaceRepository(
      MapMainSlidingAddressView instance, UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }

  public static void injectUserPlaceManager(
      MapMainSlidingAddressView instance, UserPlaceManager userPlaceManager) {
    instance.userPlaceManager = userPlaceManager;
  }

  public static void injectUserPlaceClient(
      MapMainSlidingAddressView instance, UserPlaceClient userPlaceClient) {
    instance.userPlaceClient = userPlaceClient;
  }

  /**
   * Same direct assignment as the other setters; tests or manual wiring can call any of these
   * without building the injector.
   */
  public static void injectAnalytics(MapMainSlidingAddressView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
