/*
 * Dagger members injector for the ride summary view. injectMembers pulls one instance from each of
 * three providers and assigns them to the view's fields: the event bus through the base-class
 * injector, then the geolocation manager and the image loader. The two static helpers let other
 * injectors set a single field directly.
 */
package fr.nornetor.views.map;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapRideSummaryView_MembersInjector implements MembersInjector<MapRideSummaryView> {
  private final Provider<AppBus> busProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;
  private final Provider<Picasso> imageLoaderProvider;

  public MapRideSummaryView_MembersInjector(Provider<AppBus> busProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<Picasso> imageLoaderProvider) {
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(MapRideSummaryView instance) {
    // The bus field belongs to the base frame layout, so it is assigned through that class's
    // injector rather than directly here.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    // Each get() call asks the provider again, so scoping decides whether views share one loader
    // instance.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectGeoLocationManager(MapRideSummaryView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectImageLoader(MapRideSummaryView instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
