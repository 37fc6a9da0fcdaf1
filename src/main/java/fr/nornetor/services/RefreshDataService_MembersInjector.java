/*
 * Fills every @Inject field of a RefreshDataService from its own provider, plus the bus declared
 * in BaseService. The constructor only stores the twenty-three providers; injectMembers then calls
 * get on each once, in a fixed order starting with the bus, and passes each result to a static
 * setter for that field. The setters write the protected fields directly, which works because they
 * share the service's package.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * One injector can serve many instances; it keeps no reference to a service, only the providers it
 * reads on each injection.
 */
public final class RefreshDataService_MembersInjector implements MembersInjector<RefreshDataService> {
  /**
   * Feeds the bus field declared in BaseService rather than in RefreshDataService; the manual
   * refresh posts its completion event on that bus.
   */
  private final Provider<AppBus> busProvider;

  /**
   * Like every provider here, get is called on it once per injectMembers call; whether that yields
   * a fresh or a shared object depends on its binding.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<GeoAggloManager> geoAggloManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<BikeStationManager> bssManagerProvider;

  private final Provider<BikeStationRepository> bssRepositoryProvider;

  private final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;

  private final Provider<BikeStationProviderRepository> bssProviderRepositoryProvider;

  private final Provider<BikeStationClient> bikeStationClientProvider;

  private final Provider<BikeParkingManager> parkingManagerProvider;

  private final Provider<ReportManager> reportManagerProvider;

  private final Provider<PoiManager> poiManagerProvider;

  private final Provider<RideManager> rideManagerProvider;

  private final Provider<RideSetManager> rideSetManagerProvider;

  private final Provider<RideRepository> rideRepositoryProvider;

  private final Provider<UserClient> userClientProvider;

  private final Provider<UserPlaceManager> userPlaceManagerProvider;

  private final Provider<UserBikeStationManager> userBikeStationManagerProvider;

  private final Provider<SavedItineraryManager> savedItineraryManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<UserTraceManager> userTraceManagerProvider;

  /**
   * The providers are only stored; none is asked for a value until injectMembers runs.
   */
  public RefreshDataService_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<GeoAggloManager> geoAggloManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<BikeStationManager> bssManagerProvider,
      Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider,
      Provider<BikeStationProviderRepository> bssProviderRepositoryProvider,
      Provider<BikeStationClient> bikeStationClientProvider,
      Provider<BikeParkingManager> parkingManagerProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<PoiManager> poiManagerProvider,
      Provider<RideManager> rideManagerProvider,
      Provider<RideSetManager> rideSetManagerProvider,
      Provider<RideRepository> rideRepositoryProvider,
      Provider<UserClient> userClientProvider,
      Provider<UserPlaceManager> userPlaceManagerProvider,
      Provider<UserBikeStationManager> userBikeStationManagerProvider,
      Provider<SavedItineraryManager> savedItineraryManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<UserTraceManager> userTraceManagerProvider) {
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.geoAggloManagerProvider = geoAggloManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.bssManagerProvider = bssManagerProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
    this.bssProviderRepositoryProvider = bssProviderRepositoryProvider;
    this.bikeStationClientProvider = bikeStationClientProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.poiManagerProvider = poiManagerProvider;
    this.rideManagerProvider = rideManagerProvider;
    this.rideSetManagerProvider = rideSetManagerProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.userClientProvider = userClientProvider;
    this.userPlaceManagerProvider = userPlaceManagerProvider;
    this.userBikeStationManagerProvider = userBikeStationManagerProvider;
    this.savedItineraryManagerProvider = savedItineraryManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.userTraceManagerProvider = userTraceManagerProvider;
  }

  @Override
  public void injectMembers(RefreshDataService instance) {
    // The base class field is set first through the base injector, then the service's own fields
    // in the order below.
    BaseService_MembersInjector.injectBus(instance, busProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectGeoAggloManager(instance, geoAggloManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectBssManager(instance, bssManagerProvider.get());
    injectBssRepository(instance, bssRepositoryProvider.get());
    injectUserBikeStationRepository(instance, userBikeStationRepositoryProvider.get());
    injectBssProviderRepository(instance, bssProviderRepositoryProvider.get());
    injectBikeStationClient(instance, bikeStationClientProvider.get());
    injectParkingManager(instance, parkingManagerProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
    injectPoiManager(instance, poiManagerProvider.get());
    injectRideManager(instance, rideManagerProvider.get());
    injectRideSetManager(instance, rideSetManagerProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectUserClient(instance, userClientProvider.get());
    injectUserPlaceManager(instance, userPlaceManagerProvider.get());
    injectUserBikeStationManager(instance, userBikeStationManagerProvider.get());
    injectSavedItineraryManager(instance, savedItineraryManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    // Each setter only assigns, so the order of these calls creates no dependency between fields.
    injectUserTraceManager(instance, userTraceManagerProvider.get());
  }

  /**
   * Sets the manager that loadAccount checks for an available, connected user before querying the
   * server.
   */
  public static void injectAccountManager(
      RefreshDataService instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * Sets the manager that automaticRefresh asks whether recognition is enabled and running,
   * restarting it when it is enabled but not running.
   */
  public static void injectActivityRecognitionManager(
      RefreshDataService instance,
      ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }

  /**
   * Sets the source of the current position that automaticRefresh passes to the nearby station
   * availability request.
   */
  public static void injectGeoLocationManager(
      RefreshDataService instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  /**
   * Sets one of the managers initialized by initData and refreshed by manualRefresh.
   */
  public static void injectGeoAggloManager(
      RefreshDataService instance, GeoAggloManager geoAggloManager) {
    instance.geoAggloManager = geoAggloManager;
  }

  public static void injectAnalytics(
      RefreshDataService instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Sets the station manager: initData initializes it first, and automaticRefresh checks isEnabled
   * on it before any availability request; manualRefresh does not touch it.
   */
  public static void injectBssManager(
      RefreshDataService instance, BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }

  public static void injectBssRepository(
      RefreshDataService instance, BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  public static void injectUserBikeStationRepository(
      RefreshDataService instance,
      UserBikeStationRepository userBikeStationRepository) {
    instance.userBikeStationRepository = userBikeStationRepository;
  }

  public static void injectBssProviderRepository(
      RefreshDataService instance,
      BikeStationProviderRepository bssProviderRepository) {
    instance.bssProviderRepository = bssProviderRepository;
  }

  public static void injectBikeStationClient(
      RefreshDataService instance, BikeStationClient bikeStationClient) {
    instance.bikeStationClient = bikeStationClient;
  }

  /**
   * Sets the parking manager, initialized in initData and refreshed in manualRefresh.
   */
  public static void injectParkingManager(
      RefreshDataService instance, BikeParkingManager parkingManager) {
    instance.parkingManager = parkingManager;
  }

  /**
   * Sets the report manager, initialized in initData and among the six refreshes manualRefresh
   * counts.
   */
  public static void injectReportManager(
      RefreshDataService instance, ReportManager reportManager) {
    instance.reportManager = reportManager;
  }

  /**
   * Sets the point of interest manager, initialized in initData and among the six refreshes
   * manualRefresh counts.
   */
  public static void injectPoiManager(
      RefreshDataService instance, PoiManager poiManager) {
    instance.poiManager = poiManager;
  }

  /**
   * Sets the ride manager, initialized in initData and among the six refreshes manualRefresh
   * counts.
   */
  public static void injectRideManager(
      RefreshDataService instance, RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  /**
   * Sets the ride set manager, the last of the six refreshes added in manualRefresh.
   */
  public static void injectRideSetManager(
      RefreshDataService instance, RideSetManager rideSetManager) {
    instance.rideSetManager = rideSetManager;
  }

  public static void injectRideRepository(
      RefreshDataService instance, RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  /**
   * Sets the client that loadAccount uses to fetch the connected user's account by id.
   */
  public static void injectUserClient(
      RefreshDataService instance, UserClient userClient) {
    instance.userClient = userClient;
  }

  /**
   * Sets one of the two managers whose refresh callbacks automaticRefresh counts before stopping
   * the service.
   */
  public static void injectUserPlaceManager(
      RefreshDataService instance, UserPlaceManager userPlaceManager) {
    instance.userPlaceManager = userPlaceManager;
  }

  /**
   * Sets the other manager counted by automaticRefresh; it is added to the list before the user
   * place manager.
   */
  public static void injectUserBikeStationManager(
      RefreshDataService instance, UserBikeStationManager userBikeStationManager) {
    instance.userBikeStationManager = userBikeStationManager;
  }

  /**
   * Sets the manager initialized last in initData and, in manualRefresh, refreshed only after the
   * six others have reported; its callback sets the loaded flags and posts the completion event.
   */
  public static void injectSavedItineraryManager(
      RefreshDataService instance,
      SavedItineraryManager savedItineraryManager) {
    instance.savedItineraryManager = savedItineraryManager;
  }

  public static void injectNavigationManager(
      RefreshDataService instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectUserTraceManager(
      RefreshDataService instance, UserTraceManager userTraceManager) {
    instance.userTraceManager = userTraceManager;
  }
}
