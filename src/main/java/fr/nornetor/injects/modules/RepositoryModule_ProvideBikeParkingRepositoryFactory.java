/*
 * Supplies BikeParkingRepository by calling RepositoryModule.provideBikeParkingRepository on each
 * get(); the factory itself keeps no instance between calls.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.parkings.repositories.BikeParkingRepository;

public final class RepositoryModule_ProvideBikeParkingRepositoryFactory implements Factory<BikeParkingRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideBikeParkingRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public BikeParkingRepository get() {
    // A null from the module throws NullPointerException with the message below instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideBikeParkingRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<BikeParkingRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideBikeParkingRepositoryFactory(module);
  }
}
