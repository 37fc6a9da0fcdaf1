/*
 * Supplies LocationEventRepository by calling RepositoryModule.provideLocationEventRepository on
 * every get(), keeping only the module reference.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;

public final class RepositoryModule_ProvideLocationEventRepositoryFactory implements Factory<LocationEventRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideLocationEventRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LocationEventRepository get() {
    // Fails fast: a null repository throws NullPointerException here rather than causing a failure
    // later in the class that receives it.
    return Preconditions.checkNotNull(
        module.provideLocationEventRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, offered as a static entry point.
   */
  public static Factory<LocationEventRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideLocationEventRepositoryFactory(module);
  }
}
