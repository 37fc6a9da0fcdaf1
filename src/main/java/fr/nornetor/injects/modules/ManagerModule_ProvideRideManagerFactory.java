/*
 * Builds a RideManager on demand by resolving a RideClient, a RideRepository and a
 * RideThemeRepository from stored providers and passing them to ManagerModule.provideRideManager.
 * Each get() call resolves the three providers again and calls the module method again, with no
 * caching in this class.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.webservices.RideClient;

import javax.inject.Provider;

public final class ManagerModule_ProvideRideManagerFactory implements Factory<RideManager> {
  /**
   * Module whose provideRideManager method creates the manager.
   */
  private final ManagerModule module;

  private final Provider<RideClient> rideClientProvider;

  private final Provider<RideRepository> rideRepositoryProvider;

  private final Provider<RideThemeRepository> rideThemeRepositoryProvider;

  public ManagerModule_ProvideRideManagerFactory(ManagerModule module,
      Provider<RideClient> rideClientProvider, Provider<RideRepository> rideRepositoryProvider,
      Provider<RideThemeRepository> rideThemeRepositoryProvider) {
    this.module = module;
    this.rideClientProvider = rideClientProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.rideThemeRepositoryProvider = rideThemeRepositoryProvider;
  }

  /**
   * Arguments resolve left to right (client, ride repository, theme repository); a null manager is
   * rejected by checkNotNull with a NullPointerException.
   */
  @Override
  public RideManager get() {
    return Preconditions.checkNotNull(
        module.provideRideManager(rideClientProvider.get(), rideRepositoryProvider.get(), rideThemeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the instance typed as Factory.
   */
  public static Factory<RideManager> create(ManagerModule module,
      Provider<RideClient> rideClientProvider, Provider<RideRepository> rideRepositoryProvider,
      Provider<RideThemeRepository> rideThemeRepositoryProvider) {
    return new ManagerModule_ProvideRideManagerFactory(module, rideClientProvider, rideRepositoryProvider, rideThemeRepositoryProvider);
  }
}
