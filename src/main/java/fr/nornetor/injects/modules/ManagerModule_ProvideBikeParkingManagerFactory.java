/*
 * Adapts ManagerModule.provideBikeParkingManager to Factory and holds one Provider for each
 * parameter of that method. Each get() first pulls a ParkingsClient and then a
 * BikeParkingRepository, in argument order. It then calls the module method and rejects a null
 * result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.ParkingsClient;

import javax.inject.Provider;

public final class ManagerModule_ProvideBikeParkingManagerFactory implements Factory<BikeParkingManager> {
  private final ManagerModule module;
  /**
   * The Providers are stored, not their values, so each get() asks them again rather than reusing
   * an earlier client or repository.
   */
  private final Provider<ParkingsClient> parkingsClientProvider;
  private final Provider<BikeParkingRepository> bikeParkingRepositoryProvider;

  public ManagerModule_ProvideBikeParkingManagerFactory(
       ManagerModule module,
       Provider<ParkingsClient> parkingsClientProvider,
       Provider<BikeParkingRepository> bikeParkingRepositoryProvider) {
    this.module = module;
    this.parkingsClientProvider = parkingsClientProvider;
    this.bikeParkingRepositoryProvider = bikeParkingRepositoryProvider;
  }

  @Override
  public BikeParkingManager get() {
    return Preconditions.checkNotNull(
        module.provideBikeParkingManager(
            parkingsClientProvider.get(), bikeParkingRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut with the same argument order as the constructor. The two providers have
   * different type arguments, so swapping them is a type error.
   */
  public static Factory<BikeParkingManager> create(
      ManagerModule module,
      Provider<ParkingsClient> parkingsClientProvider,
      Provider<BikeParkingRepository> bikeParkingRepositoryProvider) {
    return new ManagerModule_ProvideBikeParkingManagerFactory(
        module, parkingsClientProvider, bikeParkingRepositoryProvider);
  }
}
