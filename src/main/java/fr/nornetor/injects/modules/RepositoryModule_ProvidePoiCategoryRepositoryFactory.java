/*
 * Supplies PoiCategoryRepository via RepositoryModule.providePoiCategoryRepository; this type is
 * also the dependency that the PoiRepository factory pulls through its provider.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.pois.repositories.PoiCategoryRepository;

public final class RepositoryModule_ProvidePoiCategoryRepositoryFactory implements Factory<PoiCategoryRepository> {
  /**
   * The only state; get() reads it and nothing else.
   */
  private final RepositoryModule module;

  public RepositoryModule_ProvidePoiCategoryRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public PoiCategoryRepository get() {
    // Each get() reaches the module again, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePoiCategoryRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PoiCategoryRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvidePoiCategoryRepositoryFactory(module);
  }
}
