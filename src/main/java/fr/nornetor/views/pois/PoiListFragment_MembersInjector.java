/*
 * Fills the injectable fields of a PoiListFragment from three providers. The bus goes through the
 * BaseFragment injector. The location manager and point repository are set directly. Each static
 * inject method sets one field from a value the caller already holds.
 */
package fr.nornetor.views.pois;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class PoiListFragment_MembersInjector implements MembersInjector<PoiListFragment> {
  private final Provider<AppBus> busProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;
  private final Provider<PoiRepository> poiRepositoryProvider;

  /**
   * Providers are kept rather than values, so they are asked again on each injection.
   */
  public PoiListFragment_MembersInjector(Provider<AppBus> busProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<PoiRepository> poiRepositoryProvider) {  
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
  }

  @Override
  public void injectMembers(PoiListFragment instance) {  
    // The base-class bus is set first, then the fragment's own two fields.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    instance.geoLocationManager = geoLocationManagerProvider.get();
    instance.poiRepository = poiRepositoryProvider.get();
  }

  public static void injectGeoLocationManager(PoiListFragment instance, GeoLocationManager geoLocationManager) {  
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectPoiRepository(PoiListFragment instance, PoiRepository poiRepository) {  
    instance.poiRepository = poiRepository;
  }
}
