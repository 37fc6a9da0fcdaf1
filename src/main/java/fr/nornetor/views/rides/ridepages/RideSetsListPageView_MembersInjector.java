/*
 * Fills the injected fields of a `RideSetsListPageView` for Dagger. `injectMembers` pulls one
 * value from each provider on every call. The bus goes through the base class's injector and the
 * two view-specific fields go through the static helpers below. These fields must be set before
 * the view's `init()` runs, since the loading task reads the location manager and repository.
 */
package fr.nornetor.views.rides.ridepages;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class RideSetsListPageView_MembersInjector implements MembersInjector<RideSetsListPageView> {
  private final Provider<AppBus> busProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;
  private final Provider<RideSetRepository> rideSetRepositoryProvider;

  public RideSetsListPageView_MembersInjector(Provider<AppBus> busProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<RideSetRepository> rideSetRepositoryProvider) {
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.rideSetRepositoryProvider = rideSetRepositoryProvider;
  }

  @Override
  public void injectMembers(RideSetsListPageView instance) {
    // The bus field belongs to `BaseFrameLayout`, so its own injector sets it.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectRideSetRepository(instance, rideSetRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check; usable directly without a provider.
   */
  public static void injectGeoLocationManager(RideSetsListPageView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectRideSetRepository(RideSetsListPageView instance, RideSetRepository rideSetRepository) {
    instance.rideSetRepository = rideSetRepository;
  }
}
