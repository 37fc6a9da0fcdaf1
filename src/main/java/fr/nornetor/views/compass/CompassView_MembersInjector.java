/*
 * Fills CompassView's bus and geoLocationManager fields from two providers. injectMembers asks
 * each provider for an instance on every call, bus first, and passes them to the static setters,
 * which can also be called on their own. CompassView.init needs both fields set when injection
 * returns, since it uses bus on the next line.
 */
package fr.nornetor.views.compass;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class CompassView_MembersInjector implements MembersInjector<CompassView> {
  private final Provider<AppBus> busProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  public CompassView_MembersInjector(Provider<AppBus> busProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider) {  
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(CompassView instance) {
    injectBus(instance, busProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  public static void injectBus(CompassView instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectGeoLocationManager(CompassView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
