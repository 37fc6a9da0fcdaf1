/*
 * Supplies RideSetRepository by delegating to RepositoryModule.provideRideSetRepository,
 * independently of the ride and ride-theme bindings.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.rides.repositories.RideSetRepository;

public final class RepositoryModule_ProvideRideSetRepositoryFactory implements Factory<RideSetRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideRideSetRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public RideSetRepository get() {
    // Nothing is cached here: the module is called on each request, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRideSetRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<RideSetRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideRideSetRepositoryFactory(module);
  }
}
