/*
 * Supplies BikeStationRepository through RepositoryModule.provideBikeStationRepository, a binding
 * separate from the bike-station provider repository.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;

public final class RepositoryModule_ProvideBikeStationRepositoryFactory implements Factory<BikeStationRepository> {
  /**
   * Fixed at construction; get() depends on nothing else.
   */
  private final RepositoryModule module;

  public RepositoryModule_ProvideBikeStationRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public BikeStationRepository get() {
    // Every call delegates to the module with no caching, and a null return raises
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideBikeStationRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BikeStationRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideBikeStationRepositoryFactory(module);
  }
}
