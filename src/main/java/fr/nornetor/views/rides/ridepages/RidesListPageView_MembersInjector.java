/*
 * Fills the injected fields of a RidesListPageView from three providers. injectMembers sets the
 * bus through BaseFrameLayout's injector, then sets the location manager and the ride repository
 * through the static helpers. Both of those must be set before init triggers a load, because
 * loadItems passes them to the task, which calls them in the background.
 */
package fr.nornetor.views.rides.ridepages;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class RidesListPageView_MembersInjector implements MembersInjector<RidesListPageView> {
  private final Provider<AppBus> busProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<RideRepository> rideRepositoryProvider;

  public RidesListPageView_MembersInjector(Provider<AppBus> busProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<RideRepository> rideRepositoryProvider) {
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
  }

  @Override
  public void injectMembers(RidesListPageView instance) {
    // The bus field lives in the base layout, so that class's injector helper assigns it.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
  }

  /**
   * Assigns the field directly; both helpers are public static so they can be used without a
   * provider.
   */
  public static void injectGeoLocationManager(RidesListPageView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectRideRepository(RidesListPageView instance,
      RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }
}
