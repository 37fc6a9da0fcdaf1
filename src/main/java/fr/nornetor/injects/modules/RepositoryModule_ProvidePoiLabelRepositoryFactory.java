/*
 * Supplies PoiLabelRepository by delegating to RepositoryModule.providePoiLabelRepository, which
 * needs nothing but the module's context.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.pois.repositories.PoiLabelRepository;

public final class RepositoryModule_ProvidePoiLabelRepositoryFactory implements Factory<PoiLabelRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvidePoiLabelRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public PoiLabelRepository get() {
    // No instance is kept here: every call goes to the module, and a null return throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePoiLabelRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PoiLabelRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvidePoiLabelRepositoryFactory(module);
  }
}
