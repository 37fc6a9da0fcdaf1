/*
 * Builds a PoiRepository in two steps: get() first obtains a PoiCategoryRepository from its
 * provider, then passes it to RepositoryModule.providePoiRepository. The module and the provider
 * are both fixed in the constructor, and nothing is cached between calls.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePoiRepositoryFactory implements Factory<PoiRepository> {
  private final RepositoryModule module;
  /**
   * Consulted only inside get(), so the category repository is not requested until a POI
   * repository is.
   */
  private final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

  public RepositoryModule_ProvidePoiRepositoryFactory(RepositoryModule module, Provider<PoiCategoryRepository> poiCategoryRepositoryProvider) {
    this.module = module;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
  }

  @Override
  public PoiRepository get() {
    return Preconditions.checkNotNull(
        module.providePoiRepository(poiCategoryRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PoiRepository> create(RepositoryModule module, Provider<PoiCategoryRepository> poiCategoryRepositoryProvider) {
    return new RepositoryModule_ProvidePoiRepositoryFactory(module, poiCategoryRepositoryProvider);
  }
}
