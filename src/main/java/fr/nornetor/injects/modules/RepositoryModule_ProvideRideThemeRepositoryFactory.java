/*
 * Lets the dependency graph obtain a RideThemeRepository from a RepositoryModule: create or the
 * constructor stores the module, and each get call asks the module for a repository again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.rides.repositories.RideThemeRepository;

public final class RepositoryModule_ProvideRideThemeRepositoryFactory implements Factory<RideThemeRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideRideThemeRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public RideThemeRepository get() {
    // A null from the module method throws here with this message instead of reaching the class
    // being injected.
    return Preconditions.checkNotNull(module.provideRideThemeRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RideThemeRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideRideThemeRepositoryFactory(module);
  }
}
