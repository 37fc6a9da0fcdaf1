/*
 * Injects twelve dependencies into a MapLayersView, each one supplied by its own Dagger Provider.
 * The constructor stores the providers. injectMembers reads each provider once per call and hands
 * the result to a static setter that writes the matching field on the view. The bus is the
 * exception: it is set through BaseFrameLayout_MembersInjector, because that field belongs to the
 * base layout. The static setters are public, so other injectors can set a single field without
 * running the whole sequence.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one instance can inject any number of views, and each
 * call asks the providers again.
 */
public final class MapLayersView_MembersInjector implements MembersInjector<MapLayersView> {
  private final Provider<AppBus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ReportManager> reportManagerProvider;

  private final Provider<BikeStationManager> bssManagerProvider;

  private final Provider<BikeStationRepository> bikeStationRepositoryProvider;

  private final Provider<BikeParkingManager> parkingManagerProvider;

  private final Provider<BikeStationClient> bikeStationClientProvider;

  private final Provider<RideManager> rideManagerProvider;

  private final Provider<PoiManager> poiManagerProvider;

  private final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

  private final Provider<UserPlaceManager> userPlaceManagerProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  /**
   * Argument order matters to callers: the providers are positional and several share no type
   * relationship, so swapping two of the same kind compiles silently.
   */
  public MapLayersView_MembersInjector(Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider, Provider<ReportManager> reportManagerProvider,
      Provider<BikeStationManager> bssManagerProvider,
      Provider<BikeStationRepository> bikeStationRepositoryProvider,
      Provider<BikeParkingManager> parkingManagerProvider,
      Provider<BikeStationClient> bikeStationClientProvider,
      Provider<RideManager> rideManagerProvider, Provider<PoiManager> poiManagerProvider,
      Provider<PoiCategoryRepository> poiCategoryRepositoryProvider,
      Provider<UserPlaceManager> userPlaceManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.bssManagerProvider = bssManagerProvider;
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.bikeStationClientProvider = bikeStationClientProvider;
    this.rideManagerProvider = rideManagerProvider;
    this.poiManagerProvider = poiManagerProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.userPlaceManagerProvider = userPlaceManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  /**
   * Sets the inherited bus first and then the fields declared on MapLayersView, in constructor
   * order. Each get() is evaluated when its line runs, so a provider that creates a fresh object
   * per call gives this view its own instance, while a scoped one gives a shared instance.
   */
  @Override
  public void injectMembers(MapLayersView instance) {
    // The bus field is declared on the base frame layout, so its own injector writes it instead of
    // a setter in this class.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
    injectBssManager(instance, bssManagerProvider.get());
    injectBikeStationRepository(instance, bikeStationRepositoryProvider.get());
    injectParkingManager(instance, parkingManagerProvider.get());
    injectBikeStationClient(instance, bikeStationClientProvider.get());
    injectRideManager(instance, rideManagerProvider.get());
    injectPoiManager(instance, poiManagerProvider.get());
    injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
    injectUserPlaceManager(instance, userPlaceManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check: whatever the provider returned, including null,
   * ends up on the view.
   */
  public static void injectAnalytics(MapLayersView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectReportManager(MapLayersView instance, ReportManager reportManager) {
    instance.reportManager = reportManager;
  }

  /**
   * The field is named bssManager although the provider is for BikeStationManager, so a search for
   * the type name will not find this field.
   */
  public static void injectBssManager(MapLayersView instance, BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }

  public static void injectBikeStationRepository(MapLayersView instance,
      BikeStationRepository bikeStationRepository) {
    instance.bikeStationRepository = bikeStationRepository;
  }

  public static void injectParkingManager(MapLayersView instance, BikeParkingManager parkingManager) {
    instance.parkingManager = parkingManager;
  }

  public static void injectBikeStationClient(MapLayersView instance,
      BikeStationClient bikeStationClient) {
    instance.bikeStationClient = bikeStationClient;
  }

  public static void injectRideManager(MapLayersView instance, RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  public static void injectPoiManager(MapLayersView instance, PoiManager poiManager) {
    instance.poiManager = poiManager;
  }

  public static void injectPoiCategoryRepository(MapLayersView instance,
      PoiCategoryRepository poiCategoryRepository) {
    instance.poiCategoryRepository = poiCategoryRepository;
  }

  public static void injectUserPlaceManager(MapLayersView instance,
      UserPlaceManager userPlaceManager) {
    instance.userPlaceManager = userPlaceManager;
  }

  public static void injectGeoLocationManager(MapLayersView instance,
      GeoLocationManager geoLocationManager) {
    // Last field written; once this returns, every injected field on the view has been assigned.
    instance.geoLocationManager = geoLocationManager;
  }
}
