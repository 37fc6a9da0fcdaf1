/*
 * Lets the dependency graph obtain a UserTraceRepository from a RepositoryModule: create or the
 * constructor stores the module, and each get call asks the module for a repository again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.usertraces.repositories.UserTraceRepository;

public final class RepositoryModule_ProvideUserTraceRepositoryFactory implements Factory<UserTraceRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideUserTraceRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserTraceRepository get() {
    // A null from the module method throws here with this message instead of reaching the class
    // being injected.
    return Preconditions.checkNotNull(module.provideUserTraceRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserTraceRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideUserTraceRepositoryFactory(module);
  }
}
