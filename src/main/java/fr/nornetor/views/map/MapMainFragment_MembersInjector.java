/*
 * Fills the dependency fields of a MapMainFragment from a fixed set of javax.inject providers. The
 * constructor stores twenty-nine providers. injectMembers then asks each provider for a value and
 * passes it, with the fragment, to a setter that writes one field. That makes thirty-one writes in
 * all, because two providers each feed two fields. The bus value goes first, through
 * BaseFragment_MembersInjector, and the fragment's own fields follow in a fixed order. The class
 * holds nothing but the providers, so one injector can fill any number of fragment instances.
 */
package fr.nornetor.views.map;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.GeocodingClient;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MapMainFragment_MembersInjector
    implements MembersInjector<MapMainFragment> {
  /**
   * Its value is written through BaseFragment_MembersInjector.injectBus, not through a setter
   * declared in this class.
   */
  private final Provider<AppBus> busProvider;

  private final Provider<Picasso> imageLoaderProvider;

  private final Provider<GeocodingClient> geocodingClientProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NavigationFeedBackManager> navigationFeedbackManagerProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<ItineraryClient> itineraryClientProvider;

  private final Provider<ItineraryFeedbackClient> itineraryFeedbackClientProvider;

  /**
   * A view object is supplied through a provider just like the services. Its get() runs at
   * injection time, in its turn among the others.
   */
  private final Provider<NornetorNavigationMapView> mapViewProvider;

  private final Provider<BikeStationManager> bssManagerProvider;

  private final Provider<BikeStationRepository> bssRepositoryProvider;

  private final Provider<BikeParkingRepository> parkingRepositoryProvider;

  /**
   * Feeds two fields. injectMembers calls get() once for reportPhotoRepository and again later for
   * reportRepository. Whether both calls return the same object is up to the provider, since this
   * class neither caches nor compares them.
   */
  private final Provider<ReportRepository> reportPhotoRepositoryAndReportRepositoryProvider;

  /**
   * Feeds two fields in the same way: get() is called separately for reportPhotoManager and,
   * later, for reportManager.
   */
  private final Provider<ReportManager> reportManagerAndReportPhotoManagerProvider;

  private final Provider<BikeParkingManager> parkingManagerProvider;

  private final Provider<PoiManager> poiManagerProvider;

  private final Provider<PoiRepository> poiRepositoryProvider;

  private final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

  private final Provider<RideManager> rideManagerProvider;

  private final Provider<RideRepository> rideRepositoryProvider;

  private final Provider<RideSetManager> rideSetManagerProvider;

  private final Provider<RideSetRepository> rideSetRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserPlaceManager> userPlaceManagerProvider;

  private final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  private final Provider<GeoAggloRepository> geoAggloRepositoryProvider;

  private final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  private final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Only providers are taken here, so no provider is asked for a value until injectMembers runs.
   * Every parameter has a distinct type argument, so passing two of them in swapped positions
   * fails to compile instead of wiring the wrong object.
   */
  public MapMainFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<GeocodingClient> geocodingClientProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NavigationFeedBackManager> navigationFeedbackManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<ItineraryFeedbackClient> itineraryFeedbackClientProvider,
      Provider<NornetorNavigationMapView> mapViewProvider,
      Provider<BikeStationManager> bssManagerProvider,
      Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<BikeParkingRepository> parkingRepositoryProvider,
      Provider<ReportRepository> reportPhotoRepositoryAndReportRepositoryProvider,
      Provider<ReportManager> reportManagerAndReportPhotoManagerProvider,
      Provider<BikeParkingManager> parkingManagerProvider,
      Provider<PoiManager> poiManagerProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<PoiCategoryRepository> poiCategoryRepositoryProvider,
      Provider<RideManager> rideManagerProvider,
      Provider<RideRepository> rideRepositoryProvider,
      Provider<RideSetManager> rideSetManagerProvider,
      Provider<RideSetRepository> rideSetRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UserPlaceManager> userPlaceManagerProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider,
      Provider<GeoAggloRepository> geoAggloRepositoryProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    // Plain assignments with no null check. A null provider only surfaces later, as a
    // NullPointerException at its get() call inside injectMembers.
    this.busProvider = busProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.geocodingClientProvider = geocodingClientProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.navigationFeedbackManagerProvider = navigationFeedbackManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.itineraryFeedbackClientProvider = itineraryFeedbackClientProvider;
    this.mapViewProvider = mapViewProvider;
    this.bssManagerProvider = bssManagerProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.reportPhotoRepositoryAndReportRepositoryProvider = reportPhotoRepositoryAndReportRepositoryProvider;
    this.reportManagerAndReportPhotoManagerProvider = reportManagerAndReportPhotoManagerProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.poiManagerProvider = poiManagerProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.rideManagerProvider = rideManagerProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.rideSetManagerProvider = rideSetManagerProvider;
    this.rideSetRepositoryProvider = rideSetRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.userPlaceManagerProvider = userPlaceManagerProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
    this.geoAggloRepositoryProvider = geoAggloRepositoryProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Every call asks each provider afresh, so injecting a second fragment fetches a new round of
   * values. If a get() or setter throws, injection stops there and fields later in the order keep
   * their previous values. For example, a failure from geoLocationManagerProvider leaves bus
   * through navigationFeedbackManager written, but itineraryClient and everything after it
   * untouched.
   */
  @Override
  public void injectMembers(MapMainFragment instance) {
    // Runs before any of the fragment's own fields is written. Any later field-setting step
    // therefore sees the bus already in place.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectGeocodingClient(instance, geocodingClientProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNavigationFeedbackManager(instance, navigationFeedbackManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectItineraryClient(instance, itineraryClientProvider.get());
    injectItineraryFeedbackClient(instance, itineraryFeedbackClientProvider.get());
    // The map view is requested in sequence with the services. A provider whose get() depends on
    // state set up elsewhere is evaluated at this point in the order.
    injectMapView(instance, mapViewProvider.get());
    injectBssManager(instance, bssManagerProvider.get());
    injectBssRepository(instance, bssRepositoryProvider.get());
    injectParkingRepository(instance, parkingRepositoryProvider.get());
    // The shared ReportRepository provider is used here for the photo-named field. It is used
    // again near the end of the report block for reportRepository.
    injectReportPhotoRepository(instance, reportPhotoRepositoryAndReportRepositoryProvider.get());
    // The first of two requests to the shared ReportManager provider. The second comes after the
    // parking and POI fields, so other providers run in between.
    injectReportPhotoManager(instance, reportManagerAndReportPhotoManagerProvider.get());
    injectParkingManager(instance, parkingManagerProvider.get());
    injectPoiManager(instance, poiManagerProvider.get());
    injectPoiRepository(instance, poiRepositoryProvider.get());
    injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
    // The second request to the shared ReportManager provider. Its result goes to reportManager,
    // independently of the value stored in reportPhotoManager above.
    injectReportManager(instance, reportManagerAndReportPhotoManagerProvider.get());
    // The second request to the shared ReportRepository provider, for reportRepository. Both
    // repository fields are written by the time this line returns.
    injectReportRepository(instance, reportPhotoRepositoryAndReportRepositoryProvider.get());
    injectRideManager(instance, rideManagerProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectRideSetManager(instance, rideSetManagerProvider.get());
    injectRideSetRepository(instance, rideSetRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserPlaceManager(instance, userPlaceManagerProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
    injectGeoAggloRepository(instance, geoAggloRepositoryProvider.get());
    injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    // The last write of the run. Once it returns without an exception, all thirty-one fields have
    // been set.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Each setter is public and static, so a caller can set one field on an existing fragment
   * without building the whole injector. It assigns the field directly rather than calling a
   * method of the fragment, so the field must be reachable from this package. A null value is
   * stored as null, while a null instance throws NullPointerException on the assignment.
   */
  public static void injectImageLoader(MapMainFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectGeocodingClient(MapMainFragment instance,
      GeocodingClient geocodingClient) {
    instance.geocodingClient = geocodingClient;
  }

  public static void injectNavigationManager(MapMainFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectNavigationFeedbackManager(MapMainFragment instance,
      NavigationFeedBackManager navigationFeedbackManager) {
    instance.navigationFeedbackManager = navigationFeedbackManager;
  }

  public static void injectGeoLocationManager(MapMainFragment instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectItineraryClient(MapMainFragment instance,
      ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  public static void injectItineraryFeedbackClient(MapMainFragment instance,
      ItineraryFeedbackClient itineraryFeedbackClient) {
    instance.itineraryFeedbackClient = itineraryFeedbackClient;
  }

  public static void injectMapView(MapMainFragment instance, NornetorNavigationMapView mapView) {
    instance.mapView = mapView;
  }

  public static void injectBssManager(MapMainFragment instance, BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }

  public static void injectBssRepository(MapMainFragment instance,
      BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  public static void injectParkingRepository(MapMainFragment instance,
      BikeParkingRepository parkingRepository) {
    instance.parkingRepository = parkingRepository;
  }

  /**
   * Takes a ReportRepository despite the photo in its name. injectMembers passes the value from
   * the provider it shares with reportRepository.
   */
  public static void injectReportPhotoRepository(MapMainFragment instance,
      ReportRepository reportPhotoRepository) {
    instance.reportPhotoRepository = reportPhotoRepository;
  }

  /**
   * Takes a ReportManager and stores it in reportPhotoManager. This field is separate from
   * reportManager, so setting one never changes the other.
   */
  public static void injectReportPhotoManager(MapMainFragment instance,
      ReportManager reportPhotoManager) {
    instance.reportPhotoManager = reportPhotoManager;
  }

  /**
   * Parking repository and parking manager come from two different providers and are written at
   * different points in the order, with the report fields in between.
   */
  public static void injectParkingManager(MapMainFragment instance, BikeParkingManager parkingManager) {
    instance.parkingManager = parkingManager;
  }

  public static void injectPoiManager(MapMainFragment instance, PoiManager poiManager) {
    instance.poiManager = poiManager;
  }

  public static void injectPoiRepository(MapMainFragment instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectPoiCategoryRepository(MapMainFragment instance,
      PoiCategoryRepository poiCategoryRepository) {
    instance.poiCategoryRepository = poiCategoryRepository;
  }

  /**
   * Writes only reportManager. If this setter is called on its own, reportPhotoManager keeps
   * whatever it held before.
   */
  public static void injectReportManager(MapMainFragment instance, ReportManager reportManager) {
    instance.reportManager = reportManager;
  }

  /**
   * Writes only reportRepository, leaving reportPhotoRepository as it was. After injectMembers
   * both hold whatever the shared provider returned on each of its two calls.
   */
  public static void injectReportRepository(MapMainFragment instance,
      ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  public static void injectRideManager(MapMainFragment instance, RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  /**
   * The ride setters are called in pairs, manager then repository for rides and again for ride
   * sets, matching the four ride providers one to one.
   */
  public static void injectRideRepository(MapMainFragment instance, RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  public static void injectRideSetManager(MapMainFragment instance, RideSetManager rideSetManager) {
    instance.rideSetManager = rideSetManager;
  }

  public static void injectRideSetRepository(MapMainFragment instance,
      RideSetRepository rideSetRepository) {
    instance.rideSetRepository = rideSetRepository;
  }

  /**
   * Analytics is written after all the map-data fields and before the user-place fields. Within a
   * single injectMembers run, nothing here depends on that order.
   */
  public static void injectAnalytics(MapMainFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserPlaceManager(MapMainFragment instance,
      UserPlaceManager userPlaceManager) {
    instance.userPlaceManager = userPlaceManager;
  }

  public static void injectUserPlaceRepository(MapMainFragment instance,
      UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }

  public static void injectGeoAggloRepository(MapMainFragment instance,
      GeoAggloRepository geoAggloRepository) {
    instance.geoAggloRepository = geoAggloRepository;
  }

  /**
   * The saved-itinerary repository comes from its own provider, separate from itineraryClient and
   * itineraryFeedbackClient, which were written much earlier in the run.
   */
  public static void injectSavedItineraryRepository(MapMainFragment instance,
      SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }

  public static void injectLiveTrackerManager(MapMainFragment instance,
      LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  /**
   * The setter for the last field in the order. Calling it alone on a fresh fragment leaves every
   * other field as the fragment already had it.
   */
  public static void injectAccountManager(MapMainFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
