/*
 * Dagger member injector for the map settings fragment. Its constructor stores one provider per
 * dependency. injectMembers first sets the bus through the base fragment's injector, then pulls a
 * value from each of the five manager providers and writes it into the matching protected field.
 * Each static inject method writes a single field and can also be called on its own.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SettingsMapFragment_MembersInjector implements MembersInjector<SettingsMapFragment> {
  private final Provider<AppBus> busProvider;

  private final Provider<PoiManager> poiManagerProvider;

  private final Provider<RideManager> rideManagerProvider;

  private final Provider<BikeStationManager> bssManagerProvider;

  private final Provider<BikeParkingManager> parkingManagerProvider;

  private final Provider<UserPlaceManager> userPlaceManagerProvider;

  /**
   * Providers are kept rather than values, so every injectMembers call does a fresh get. Whether
   * that returns a shared or a new instance depends on how each binding is scoped.
   */
  public SettingsMapFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<PoiManager> poiManagerProvider,
      Provider<RideManager> rideManagerProvider,
      Provider<BikeStationManager> bssManagerProvider,
      Provider<BikeParkingManager> parkingManagerProvider,
      Provider<UserPlaceManager> userPlaceManagerProvider) {
    this.busProvider = busProvider;
    this.poiManagerProvider = poiManagerProvider;
    this.rideManagerProvider = rideManagerProvider;
    this.bssManagerProvider = bssManagerProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.userPlaceManagerProvider = userPlaceManagerProvider;
  }

  @Override
  public void injectMembers(SettingsMapFragment instance) {
    // The bus belongs to the base fragment, so its field is written by that class's injector
    // rather than here.
    BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectPoiManager(instance, poiManagerProvider.get());
    injectRideManager(instance, rideManagerProvider.get());
    injectBssManager(instance, bssManagerProvider.get());
    injectParkingManager(instance, parkingManagerProvider.get());
    injectUserPlaceManager(instance, userPlaceManagerProvider.get());
  }

  /**
   * The direct field writes compile because this class is in the same package as the fragment,
   * whose fields are protected.
   */
  public static void injectPoiManager(
      SettingsMapFragment instance, PoiManager poiManager) {
    instance.poiManager = poiManager;
  }

  public static void injectRideManager(
      SettingsMapFragment instance, RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  public static void injectBssManager(
      SettingsMapFragment instance, BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }

  public static void injectParkingManager(
      SettingsMapFragment instance, BikeParkingManager parkingManager) {
    instance.parkingManager = parkingManager;
  }

  public static void injectUserPlaceManager(
      SettingsMapFragment instance, UserPlaceManager userPlaceManager) {
    instance.userPlaceManager = userPlaceManager;
  }
}
