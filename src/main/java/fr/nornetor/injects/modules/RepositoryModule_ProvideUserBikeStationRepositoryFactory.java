/*
 * Lets the dependency graph obtain a UserBikeStationRepository from a RepositoryModule: the
 * factory keeps the module it was built with, and each get call runs
 * provideUserBikeStationRepository again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;

public final class RepositoryModule_ProvideUserBikeStationRepositoryFactory implements Factory<UserBikeStationRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideUserBikeStationRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserBikeStationRepository get() {
    // A null from the module method throws here with this message, so it cannot be injected
    // silently.
    return Preconditions.checkNotNull(module.provideUserBikeStationRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserBikeStationRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideUserBikeStationRepositoryFactory(module);
  }
}
