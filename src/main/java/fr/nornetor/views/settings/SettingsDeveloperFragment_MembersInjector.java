/*
 * Dagger member injector for the developer fragment. The constructor keeps one provider per
 * injected field. injectMembers asks each provider for a value at injection time, sets the base
 * bus through the base injector first, then the nine subclass fields. The static inject methods
 * each set a single field, for callers that supply values directly.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SettingsDeveloperFragment_MembersInjector implements MembersInjector<SettingsDeveloperFragment> {
  /**
   * Providers are held rather than values, so each injection gets whatever the provider returns at
   * that moment, which may be a shared or a fresh instance depending on its binding.
   */
  private final Provider<AppBus> busProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;
  private final Provider<UserTraceRepository> userTraceRepositoryProvider;
  private final Provider<LocationEventRepository> locationEventRepositoryProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<PoiManager> poiManagerProvider;
  private final Provider<RideManager> rideManagerProvider;
  private final Provider<BikeStationManager> bssManagerProvider;
  private final Provider<BikeParkingManager> parkingManagerProvider;
  private final Provider<UserPlaceManager> userPlaceManagerProvider;

  /**
   * Every parameter has a distinct Provider type, so passing them in the wrong order fails to
   * compile instead of cross-wiring fields.
   */
  public SettingsDeveloperFragment_MembersInjector(Provider<AppBus> busProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<UserTraceRepository> userTraceRepositoryProvider, Provider<LocationEventRepository> locationEventRepositoryProvider, Provider<AccountManager> accountManagerProvider, Provider<PoiManager> poiManagerProvider, Provider<RideManager> rideManagerProvider, Provider<BikeStationManager> bssManagerProvider, Provider<BikeParkingManager> parkingManagerProvider, Provider<UserPlaceManager> userPlaceManagerProvider) {
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.userTraceRepositoryProvider = userTraceRepositoryProvider;
    this.locationEventRepositoryProvider = locationEventRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.poiManagerProvider = poiManagerProvider;
    this.rideManagerProvider = rideManagerProvider;
    this.bssManagerProvider = bssManagerProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.userPlaceManagerProvider = userPlaceManagerProvider;
  }

  @Override
  public void injectMembers(SettingsDeveloperFragment instance) {
    // The base field belongs to the parent class and is set through that class's injector, first,
    // so base state is ready before the subclass fields.
    BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
    // The assignment order differs from the field declaration order; it has no effect because each
    // assignment is independent.
    instance.geoLocationManager = geoLocationManagerProvider.get();
    instance.userTraceRepository = userTraceRepositoryProvider.get();
    instance.locationEventRepository = locationEventRepositoryProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.poiManager = poiManagerProvider.get();
    instance.rideManager = rideManagerProvider.get();
    instance.bssManager = bssManagerProvider.get();
    instance.parkingManager = parkingManagerProvider.get();
    instance.userPlaceManager = userPlaceManagerProvider.get();
  }

  /**
   * Each static setter changes one field and leaves the others as they are, so a single value can
   * be replaced without running injectMembers.
   */
  public static void injectGeoLocationManager(SettingsDeveloperFragment instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectUserTraceRepository(SettingsDeveloperFragment instance, UserTraceRepository userTraceRepository) {
    instance.userTraceRepository = userTraceRepository;
  }

  public static void injectLocationEventRepository(SettingsDeveloperFragment instance, LocationEventRepository locationEventRepository) {
    instance.locationEventRepository = locationEventRepository;
  }

  public static void injectAccountManager(SettingsDeveloperFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectPoiManager(SettingsDeveloperFragment instance, PoiManager poiManager) {
    instance.poiManager = poiManager;
  }

  public static void injectRideManager(SettingsDeveloperFragment instance, RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  public static void injectBssManager(SettingsDeveloperFragment instance, BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }

  public static void injectParkingManager(SettingsDeveloperFragment instance, BikeParkingManager parkingManager) {
    instance.parkingManager = parkingManager;
  }

  public static void injectUserPlaceManager(SettingsDeveloperFragment instance, UserPlaceManager userPlaceManager) {
    instance.userPlaceManager = userPlaceManager;
  }
}
