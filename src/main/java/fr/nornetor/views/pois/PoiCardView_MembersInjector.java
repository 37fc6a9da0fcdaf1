/*
 * Fills the injectable fields of a PoiCardView from five providers. The bus goes through the
 * BaseRelativeLayout injector, since it is a base-class field. The location manager, both
 * repositories and the Picasso image loader are written straight onto the card. Each static inject
 * method sets one field from a value the caller already holds, skipping the providers.
 */
package fr.nornetor.views.pois;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class PoiCardView_MembersInjector implements MembersInjector<PoiCardView> {
  private final Provider<AppBus> busProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;
  private final Provider<PoiRepository> poiRepositoryProvider;
  private final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;
  private final Provider<Picasso> imageLoaderProvider;

  /**
   * Providers are stored rather than resolved values, so every injectMembers call asks each of
   * them again.
   */
  public PoiCardView_MembersInjector(Provider<AppBus> busProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<PoiRepository> poiRepositoryProvider, Provider<PoiCategoryRepository> poiCategoryRepositoryProvider, Provider<Picasso> imageLoaderProvider) {  
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(PoiCardView instance) {  
    // The base-class bus is set first through the base injector, and the card's own four fields
    // follow.
    BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
    instance.geoLocationManager = geoLocationManagerProvider.get();
    instance.poiRepository = poiRepositoryProvider.get();
    instance.poiCategoryRepository = poiCategoryRepositoryProvider.get();
    // The image loader is the instance displayInformations uses to fetch the thumbnail into
    // imgPoi.
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static void injectGeoLocationManager(PoiCardView instance, GeoLocationManager geoLocationManager) {  
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectPoiRepository(PoiCardView instance, PoiRepository poiRepository) {  
    instance.poiRepository = poiRepository;
  }

  public static void injectPoiCategoryRepository(PoiCardView instance, PoiCategoryRepository poiCategoryRepository) {  
    instance.poiCategoryRepository = poiCategoryRepository;
  }

  /**
   * Replaces only the image loader and leaves the other fields as they were.
   */
  public static void injectImageLoader(PoiCardView instance, Picasso imageLoader) {  
    instance.imageLoader = imageLoader;
  }
}
