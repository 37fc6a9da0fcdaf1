/*
 * Fills the nine injected dependencies of MapMainSlidingPoiView from Dagger providers. The
 * constructor keeps one provider per dependency. On every call, injectMembers asks each provider
 * for a value and writes it into the instance's fields. It starts with the bus, which belongs to
 * the base layout and so goes through that class's injector. The static inject methods each set
 * one field and can be used on their own.
 */
package fr.nornetor.views.map;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingPoiView_MembersInjector implements MembersInjector<MapMainSlidingPoiView> {
  private final Provider<AppBus> busProvider;
  private final Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider;
  private final Provider<ItineraryClient> itineraryClientProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;
  private final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;
  private final Provider<PoiLabelRepository> poiLabelRepositoryProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<Picasso> imageLoaderProvider;

  /**
   * The providers are only stored here; no dependency is resolved until injectMembers runs.
   */
  public MapMainSlidingPoiView_MembersInjector(Provider<AppBus> busProvider, Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider, Provider<ItineraryClient> itineraryClientProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<PoiCategoryRepository> poiCategoryRepositoryProvider, Provider<PoiLabelRepository> poiLabelRepositoryProvider, Provider<AccountManager> accountManagerProvider, Provider<Analytics> analyticsProvider, Provider<Picasso> imageLoaderProvider) {
    this.busProvider = busProvider;
    this.itineraryRequestHistoryRepositoryProvider = itineraryRequestHistoryRepositoryProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.poiLabelRepositoryProvider = poiLabelRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(MapMainSlidingPoiView instance) {
    // The bus field is declared in BaseLinearLayout, so that class's injector sets it. Nothing is
    // called on the view here, so the view must not use these dependencies before this method has
    // run.
    BaseLinearLayout_MembersInjector.injectBus(instance, busProvider.get());
    // Each provider is asked again on every injection; whether that returns a shared or a new
    // object depends on how the provider was bound.
    injectItineraryRequestHistoryRepository(instance, itineraryRequestHistoryRepositoryProvider.get());
    injectItineraryClient(instance, itineraryClientProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
    injectPoiLabelRepository(instance, poiLabelRepositoryProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Plain field assignments; the view's protected fields can be reached because this class is in
   * the same package.
   */
  public static void injectItineraryRequestHistoryRepository(MapMainSlidingPoiView instance, ItineraryRequestHistoryRepository itineraryRequestHistoryRepository) {
    instance.itineraryRequestHistoryRepository = itineraryRequestHistoryRepository;
  }

  public static void injectItineraryClient(MapMainSlidingPoiView instance, ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  public static void injectGeoLocationManager(MapMainSlidingPoiView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectPoiCategoryRepository(MapMainSlidingPoiView instance, PoiCategoryRepository poiCategoryRepository) {
    instance.poiCategoryRepository = poiCategoryRepository;
  }

  public static void injectPoiLabelRepository(MapMainSlidingPoiView instance, PoiLabelRepository poiLabelRepository) {
    instance.poiLabelRepository = poiLabelRepository;
  }

  public static void injectAccountManager(MapMainSlidingPoiView instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAnalytics(MapMainSlidingPoiView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The Picasso instance assigned here is the one display uses to load the circular photo
   * thumbnails.
   */
  public static void injectImageLoader(MapMainSlidingPoiView instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
