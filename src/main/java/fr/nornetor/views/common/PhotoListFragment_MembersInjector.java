/*
 * Dagger members injector for PhotoListFragment: it sets the bus through the BaseFragment injector
 * and sets the GeoLocationManager field directly. Values come from the providers given to the
 * constructor, one get per injectMembers call.
 */
package fr.nornetor.views.common;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class PhotoListFragment_MembersInjector implements MembersInjector<PhotoListFragment> {
  private final Provider<AppBus> busProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  public PhotoListFragment_MembersInjector(Provider<AppBus> busProvider, 
      Provider<GeoLocationManager> geoLocationManagerProvider) {  
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(PhotoListFragment instance) {  
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  /**
   * Assigns the protected field directly, which works because this class is in the fragment's
   * package.
   */
  public static void injectGeoLocationManager(PhotoListFragment instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
