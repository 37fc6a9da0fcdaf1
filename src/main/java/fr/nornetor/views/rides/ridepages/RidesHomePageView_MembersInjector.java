/*
 * Fills the injected fields of a RidesHomePageView from five providers. injectMembers asks each
 * provider for a value and assigns it: the bus goes through the base scroll view's injector, and
 * the location manager, ride repository, ride set repository and image loader go through the
 * static helpers below. Those helpers can also be called on their own to set a single field
 * without going through a provider.
 */
package fr.nornetor.views.rides.ridepages;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.injects.base.BaseScrollView_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class RidesHomePageView_MembersInjector implements MembersInjector<RidesHomePageView> {
  /**
   * One provider per injected dependency, kept for every later injectMembers call.
   */
  private final Provider<AppBus> busProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<RideRepository> rideRepositoryProvider;

  private final Provider<RideSetRepository> rideSetRepositoryProvider;

  private final Provider<Picasso> imageLoaderProvider;

  public RidesHomePageView_MembersInjector(Provider<AppBus> busProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<RideRepository> rideRepositoryProvider,
      Provider<RideSetRepository> rideSetRepositoryProvider,
      Provider<Picasso> imageLoaderProvider) {
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.rideSetRepositoryProvider = rideSetRepositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(RidesHomePageView instance) {
    // The bus field is set through BaseScrollView's own injector helper, so this class reuses it
    // instead of assigning the field itself.
    BaseScrollView_MembersInjector.injectBus(instance, busProvider.get());
    // Each of the remaining dependencies is fetched from its provider when injectMembers runs, not
    // when this injector is built.
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectRideSetRepository(instance, rideSetRepositoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Each static helper writes the view's field directly with no check, so passing null leaves that
   * dependency null on the view.
   */
  public static void injectGeoLocationManager(RidesHomePageView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectRideRepository(RidesHomePageView instance,
      RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  public static void injectRideSetRepository(RidesHomePageView instance,
      RideSetRepository rideSetRepository) {
    instance.rideSetRepository = rideSetRepository;
  }

  public static void injectImageLoader(RidesHomePageView instance,
      Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
