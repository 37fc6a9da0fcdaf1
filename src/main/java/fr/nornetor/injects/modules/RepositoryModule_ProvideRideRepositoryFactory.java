/*
 * Supplies RideRepository by calling RepositoryModule.provideRideRepository, which needs nothing
 * besides the module's context.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.rides.repositories.RideRepository;

public final class RepositoryModule_ProvideRideRepositoryFactory implements Factory<RideRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideRideRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public RideRepository get() {
    // Each get() builds through the module again, and null causes a NullPointerException instead
    // of an injected null.
    return Preconditions.checkNotNull(
        module.provideRideRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RideRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideRideRepositoryFactory(module);
  }
}
