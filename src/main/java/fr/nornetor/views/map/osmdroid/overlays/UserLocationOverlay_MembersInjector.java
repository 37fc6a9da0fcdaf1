/*
 * Dagger members injector for UserLocationOverlay. It sets the app bus field inherited from
 * BaseOverlay through BaseOverlay's injector, then sets the overlay's own geoLocationManager. Each
 * injectMembers call fetches one value from each provider and writes them into the given instance.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class UserLocationOverlay_MembersInjector implements MembersInjector<UserLocationOverlay> {
  private final Provider<AppBus> busProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  public UserLocationOverlay_MembersInjector(Provider<AppBus> busProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(UserLocationOverlay instance) {
    BaseOverlay_MembersInjector.injectBus(instance, busProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  public static void injectGeoLocationManager(UserLocationOverlay instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
