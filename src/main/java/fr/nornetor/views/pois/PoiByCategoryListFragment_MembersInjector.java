/*
 * Fills the injectable fields of a PoiByCategoryListFragment from four providers. The bus is
 * handed to the BaseFragment injector, because that field belongs to the base class. The location
 * manager and both repositories are written straight onto the fragment's fields. The static inject
 * methods each set a single field from a value the caller already holds, without asking any
 * provider.
 */
package fr.nornetor.views.pois;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class PoiByCategoryListFragment_MembersInjector implements MembersInjector<PoiByCategoryListFragment> {
  private final Provider<AppBus> busProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;
  private final Provider<PoiRepository> poiRepositoryProvider;
  private final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

  /**
   * Providers are kept rather than resolved values, so each injectMembers call asks them again.
   * Whether that yields a shared or a fresh instance depends on how each provider is bound.
   */
  public PoiByCategoryListFragment_MembersInjector(Provider<AppBus> busProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<PoiRepository> poiRepositoryProvider, Provider<PoiCategoryRepository> poiCategoryRepositoryProvider) {  
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
  }

  @Override
  public void injectMembers(PoiByCategoryListFragment instance) {  
    // The base-class field is filled first, through its own injector, and the subclass fields
    // follow. A fragment therefore ends up with the same bus handling as any other BaseFragment.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    instance.geoLocationManager = geoLocationManagerProvider.get();
    instance.poiRepository = poiRepositoryProvider.get();
    instance.poiCategoryRepository = poiCategoryRepositoryProvider.get();
  }

  /**
   * Sets only the location manager and leaves every other field and provider untouched. The same
   * holds for the two repository setters below.
   */
  public static void injectGeoLocationManager(PoiByCategoryListFragment instance, GeoLocationManager geoLocationManager) {  
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectPoiRepository(PoiByCategoryListFragment instance, PoiRepository poiRepository) {  
    instance.poiRepository = poiRepository;
  }

  public static void injectPoiCategoryRepository(PoiByCategoryListFragment instance, PoiCategoryRepository poiCategoryRepository) {  
    instance.poiCategoryRepository = poiCategoryRepository;
  }
}
