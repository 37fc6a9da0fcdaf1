/*
 * Fills the seven dependency fields of a MapMainSlidingParkingView from Providers passed to the
 * constructor. injectMembers takes one value from each provider per call. It sets the inherited
 * bus through BaseRelativeLayout_MembersInjector and the rest through the static inject methods
 * here, which assign the fields directly and can also be called alone to set a single field.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Typed on the base view class, so it also accepts instances of the MapMainSlidingParkingView_
 * subclass, which inherits these fields.
 */
public final class MapMainSlidingParkingView_MembersInjector implements MembersInjector<MapMainSlidingParkingView> {
  private final Provider<AppBus> busProvider;

  private final Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider;

  private final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;

  private final Provider<ItineraryClient> itineraryClientProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Providers are only stored here. Nothing is resolved until injectMembers runs.
   */
  public MapMainSlidingParkingView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider,
      Provider<ReverseGeocodingClient> reverseGeocodingClientProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.itineraryRequestHistoryRepositoryProvider = itineraryRequestHistoryRepositoryProvider;
    this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MapMainSlidingParkingView instance) {
    // The bus comes first, then the view's own fields in their declaration order. Every provider's
    // get() runs on each call, so injecting the same view twice replaces all seven fields.
    BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectItineraryRequestHistoryRepository(instance, itineraryRequestHistoryRepositoryProvider.get());
    injectReverseGeocodingClient(instance, reverseGeocodingClientProvider.get());
    injectItineraryClient(instance, itineraryClientProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * These are plain field assignments with no null check. A null from a provider reaches the view
   * unchanged and only shows up when the view uses it, for example analytics.view in init.
   */
  public static void injectItineraryRequestHistoryRepository(MapMainSlidingParkingView instance,
      ItineraryRequestHistoryRepository itineraryRequestHistoryRepository) {
    instance.itineraryRequestHistoryRepository = itineraryRequestHistoryRepository;
  }

  public static void injectReverseGeocodingClient(MapMainSlidingParkingView instance,
      ReverseGeocodingClient reverseGeocodingClient) {
    instance.reverseGeocodingClient = reverseGeocodingClient;
  }

  public static void injectItineraryClient(MapMainSlidingParkingView instance,
      ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  public static void injectGeoLocationManager(MapMainSlidingParkingView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectAccountManager(MapMainSlidingParkingView instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAnalytics(MapMainSlidingParkingView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
