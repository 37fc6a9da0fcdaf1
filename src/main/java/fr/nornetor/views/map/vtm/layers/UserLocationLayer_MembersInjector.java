/*
 * Dagger members injector for UserLocationLayer that fills its geoLocationManager and bus fields
 * from two providers, with one get per field on each injectMembers call.
 */
package fr.nornetor.views.map.vtm.layers;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class UserLocationLayer_MembersInjector implements MembersInjector<UserLocationLayer> {
  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<AppBus> busProvider;

  public UserLocationLayer_MembersInjector(
      Provider<GeoLocationManager> geoLocationManagerProvider, Provider<AppBus> busProvider) {
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(UserLocationLayer instance) {
    // Both fields must be set before the layer's constructor continues, because it reads the
    // manager and registers on the bus right after injection.
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * The static setters write the protected fields directly, which is allowed because this class
   * shares the layer's package.
   */
  public static void injectGeoLocationManager(
      UserLocationLayer instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectBus(UserLocationLayer instance, AppBus bus) {
    instance.bus = bus;
  }
}
