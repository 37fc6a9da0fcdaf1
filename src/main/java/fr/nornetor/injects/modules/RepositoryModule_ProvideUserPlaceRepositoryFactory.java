/*
 * Lets the dependency graph obtain a UserPlaceRepository from a RepositoryModule: create or the
 * constructor stores the module, and each get call asks the module for a repository again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;

public final class RepositoryModule_ProvideUserPlaceRepositoryFactory implements Factory<UserPlaceRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideUserPlaceRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserPlaceRepository get() {
    // A null from the module method throws here with this message instead of reaching the class
    // being injected.
    return Preconditions.checkNotNull(module.provideUserPlaceRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserPlaceRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideUserPlaceRepositoryFactory(module);
  }
}
