/*
 * Dagger members injector for PoiTempOverlay that holds one provider per dependency. In
 * injectMembers it asks each provider for a value and assigns it. The bus and image loader go
 * through BaseMarker's injector, and the category repository goes through the static method below.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class PoiTempOverlay_MembersInjector implements MembersInjector<PoiTempOverlay> {
  private final Provider<AppBus> busProvider;

  private final Provider<Picasso> imageLoaderProvider;

  private final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

  public PoiTempOverlay_MembersInjector(Provider<AppBus> busProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<PoiCategoryRepository> poiCategoryRepositoryProvider) {
    this.busProvider = busProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
  }

  @Override
  public void injectMembers(PoiTempOverlay instance) {
    BaseMarker_MembersInjector.injectBus(instance, busProvider.get());
    BaseMarker_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
  }

  /**
   * Writes the protected field directly, which the shared package allows; a null repository is
   * stored as given.
   */
  public static void injectPoiCategoryRepository(PoiTempOverlay instance,
      PoiCategoryRepository poiCategoryRepository) {
    instance.poiCategoryRepository = poiCategoryRepository;
  }
}
