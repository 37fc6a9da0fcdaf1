/*
 * Supplies BikeStationProviderRepository by delegating to
 * RepositoryModule.provideBikeStationProviderRepository. Only the module reference is stored, so
 * each get() builds through the module again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;

public final class RepositoryModule_ProvideBikeStationProviderRepositoryFactory implements Factory<BikeStationProviderRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideBikeStationProviderRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public BikeStationProviderRepository get() {
    // Null results are rejected here with NullPointerException, so callers of get() never receive
    // null.
    return Preconditions.checkNotNull(
        module.provideBikeStationProviderRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the same kind of object as calling the constructor directly.
   */
  public static Factory<BikeStationProviderRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideBikeStationProviderRepositoryFactory(module);
  }
}
