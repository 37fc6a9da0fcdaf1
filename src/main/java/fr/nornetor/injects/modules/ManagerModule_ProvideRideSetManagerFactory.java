/*
 * Builds a RideSetManager by resolving a RideSetClient and a RideSetRepository from stored
 * providers and handing them to ManagerModule.provideRideSetManager. Every get() call repeats that
 * lookup and construction.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.webservices.RideSetClient;

import javax.inject.Provider;

public final class ManagerModule_ProvideRideSetManagerFactory implements Factory<RideSetManager> {
  /**
   * Module whose provideRideSetManager method creates the manager.
   */
  private final ManagerModule module;

  private final Provider<RideSetClient> rideSetClientProvider;

  private final Provider<RideSetRepository> rideSetRepositoryProvider;

  public ManagerModule_ProvideRideSetManagerFactory(ManagerModule module,
      Provider<RideSetClient> rideSetClientProvider,
      Provider<RideSetRepository> rideSetRepositoryProvider) {
    this.module = module;
    this.rideSetClientProvider = rideSetClientProvider;
    this.rideSetRepositoryProvider = rideSetRepositoryProvider;
  }

  /**
   * The client resolves before the repository; a null result triggers a NullPointerException from
   * checkNotNull.
   */
  @Override
  public RideSetManager get() {
    return Preconditions.checkNotNull(
        module.provideRideSetManager(rideSetClientProvider.get(), rideSetRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, typed as Factory.
   */
  public static Factory<RideSetManager> create(ManagerModule module,
      Provider<RideSetClient> rideSetClientProvider,
      Provider<RideSetRepository> rideSetRepositoryProvider) {
    return new ManagerModule_ProvideRideSetManagerFactory(module, rideSetClientProvider, rideSetRepositoryProvider);
  }
}
