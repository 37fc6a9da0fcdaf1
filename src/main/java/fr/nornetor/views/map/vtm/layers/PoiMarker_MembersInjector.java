/*
 * Sets the poiCategoryRepository field of a PoiMarker. injectMembers asks the provider for a value
 * on each call, while the static method assigns a value the caller already holds.
 */
package fr.nornetor.views.map.vtm.layers;

import dagger.MembersInjector;

import fr.nornetor.core.pois.repositories.PoiCategoryRepository;

import javax.inject.Provider;

public final class PoiMarker_MembersInjector implements MembersInjector<PoiMarker> {
  private final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

  public PoiMarker_MembersInjector(Provider<PoiCategoryRepository> poiCategoryRepositoryProvider) {
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
  }

  @Override
  public void injectMembers(PoiMarker instance) {
    injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
  }

  public static void injectPoiCategoryRepository(PoiMarker instance,
      PoiCategoryRepository poiCategoryRepository) {
    // This writes the field directly, so the field must be visible from this package.
    instance.poiCategoryRepository = poiCategoryRepository;
  }
}
