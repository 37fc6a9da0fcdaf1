/*
 * Fills a MapMainSlidingItineraryView's bus, analytics and location-manager fields from three
 * stored providers. injectMembers takes one value from each provider per call and passes the bus
 * through BaseFrameLayout's injector. The static methods each set a single field.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingItineraryView_MembersInjector implements MembersInjector<MapMainSlidingItineraryView> {
  private final Provider<AppBus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  public MapMainSlidingItineraryView_MembersInjector(Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(final MapMainSlidingItineraryView instance) {
    // The bus is handled by the base frame layout's injector; the two fields below belong to this
    // view.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    instance.analytics = analyticsProvider.get();
    instance.geoLocationManager = geoLocationManagerProvider.get();
  }

  /**
   * Lets a caller set analytics alone, without a provider and without touching the bus or the
   * location manager.
   */
  public static void injectAnalytics(MapMainSlidingItineraryView instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectGeoLocationManager(MapMainSlidingItineraryView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
