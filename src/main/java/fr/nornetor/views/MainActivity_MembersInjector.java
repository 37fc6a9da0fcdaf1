/*
 * Dagger members injector that fills fifteen MainActivity fields from providers held since
 * construction. injectMembers calls get() on each provider at injection time. It first sets the
 * bus and analytics through BaseActivity_MembersInjector, then sets the thirteen MainActivity
 * fields through this class's static setters. Each setter is a single field assignment, which
 * requires those fields to be accessible from this package. The static setters can also be called
 * on their own, in the same way this class calls the base class's injector.
 */
package fr.nornetor.views;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseActivity_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * One provider per injected field; whether get() returns a shared or a new object depends on how
   * the provider is bound, not on this class.
   */
  private final Provider<AppBus> busProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<NavigationManager> navigationManagerProvider;
  private final Provider<GeoLocationManager> locationManagerProvider;
  private final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;
  private final Provider<LiveTrackerManager> liveTrackerManagerProvider;
  private final Provider<RideManager> ridesManagerProvider;
  private final Provider<RideRepository> ridesRepositoryProvider;
  private final Provider<BikeStationManager> bssManagerProvider;
  private final Provider<BikeStationRepository> bssRepositoryProvider;
  private final Provider<BikeParkingManager> parkingManagerProvider;
  private final Provider<BikeParkingRepository> parkingRepositoryProvider;
  private final Provider<PoiManager> poiManagerProvider;
  private final Provider<PoiRepository> poiRepositoryProvider;
  private final Provider<Speecher> speecherProvider;

  /**
   * The constructor only stores the providers; no dependency is obtained until injectMembers runs.
   */
  public MainActivity_MembersInjector(Provider<AppBus> busProvider, Provider<Analytics> analyticsProvider, Provider<NavigationManager> navigationManagerProvider, Provider<GeoLocationManager> locationManagerProvider, Provider<ActivityRecognitionManager> activityRecognitionManagerProvider, Provider<LiveTrackerManager> liveTrackerManagerProvider, Provider<RideManager> ridesManagerProvider, Provider<RideRepository> ridesRepositoryProvider, Provider<BikeStationManager> bssManagerProvider, Provider<BikeStationRepository> bssRepositoryProvider, Provider<BikeParkingManager> parkingManagerProvider, Provider<BikeParkingRepository> parkingRepositoryProvider, Provider<PoiManager> poiManagerProvider, Provider<PoiRepository> poiRepositoryProvider, Provider<Speecher> speecherProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.ridesManagerProvider = ridesManagerProvider;
    this.ridesRepositoryProvider = ridesRepositoryProvider;
    this.bssManagerProvider = bssManagerProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.poiManagerProvider = poiManagerProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.speecherProvider = speecherProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Base class fields are set first, so they are already present when the subclass fields are
    // assigned.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // The injected values come from get() called once per field on each injectMembers call, so
    // injecting twice may assign different objects.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    injectRidesManager(instance, ridesManagerProvider.get());
    injectRidesRepository(instance, ridesRepositoryProvider.get());
    injectBssManager(instance, bssManagerProvider.get());
    injectBssRepository(instance, bssRepositoryProvider.get());
    injectParkingManager(instance, parkingManagerProvider.get());
    injectParkingRepository(instance, parkingRepositoryProvider.get());
    injectPoiManager(instance, poiManagerProvider.get());
    injectPoiRepository(instance, poiRepositoryProvider.get());
    injectSpeecher(instance, speecherProvider.get());
  }

  /**
   * The value is assigned without checks; a null from a provider is stored as null.
   */
  public static void injectNavigationManager(MainActivity instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectLocationManager(MainActivity instance, GeoLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectActivityRecognitionManager(MainActivity instance, ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }

  public static void injectLiveTrackerManager(MainActivity instance, LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  /**
   * The rides manager and the rides repository come from separate providers and are assigned
   * independently.
   */
  public static void injectRidesManager(MainActivity instance, RideManager ridesManager) {
    instance.ridesManager = ridesManager;
  }

  public static void injectRidesRepository(MainActivity instance, RideRepository ridesRepository) {
    instance.ridesRepository = ridesRepository;
  }

  /**
   * The bike station manager and repository are injected here under the field names bssManager and
   * bssRepository.
   */
  public static void injectBssManager(MainActivity instance, BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }

  public static void injectBssRepository(MainActivity instance, BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  /**
   * The parking manager and its repository are assigned the same way, each from its own provider.
   */
  public static void injectParkingManager(MainActivity instance, BikeParkingManager parkingManager) {
    instance.parkingManager = parkingManager;
  }

  public static void injectParkingRepository(MainActivity instance, BikeParkingRepository parkingRepository) {
    instance.parkingRepository = parkingRepository;
  }

  /**
   * The poi manager and the poi repository follow the same pattern of a plain field assignment.
   */
  public static void injectPoiManager(MainActivity instance, PoiManager poiManager) {
    instance.poiManager = poiManager;
  }

  public static void injectPoiRepository(MainActivity instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  /**
   * The speecher is the last field set by injectMembers; it does not depend on the order of the
   * other fields.
   */
  public static void injectSpeecher(MainActivity instance, Speecher speecher) {
    instance.speecher = speecher;
  }
}
