/*
 * Adapts ManagerModule.provideBikeStationManager to Factory with three Providers, one for each
 * parameter. get() resolves the client, the station repository and the station provider repository
 * in that order. It passes them to the module method and throws NullPointerException if that
 * method returns null.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;

import javax.inject.Provider;

public final class ManagerModule_ProvideBikeStationManagerFactory implements Factory<BikeStationManager> {
  private final ManagerModule module;
  /**
   * Each Provider is queried on every get(), so the factory itself caches nothing; any sharing
   * comes only from how these providers are scoped.
   */
  private final Provider<BikeStationClient> bikeStationClientProvider;
  private final Provider<BikeStationRepository> bikeStationRepositoryProvider;
  private final Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider;

  public ManagerModule_ProvideBikeStationManagerFactory(
       ManagerModule module,
       Provider<BikeStationClient> bikeStationClientProvider,
       Provider<BikeStationRepository> bikeStationRepositoryProvider,
       Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider) {
    this.module = module;
    this.bikeStationClientProvider = bikeStationClientProvider;
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.bikeStationProviderRepositoryProvider = bikeStationProviderRepositoryProvider;
  }

  @Override
  public BikeStationManager get() {
    // Java evaluates the three get() calls left to right, so the client is resolved before either
    // repository.
    return Preconditions.checkNotNull(
        module.provideBikeStationManager(
            bikeStationClientProvider.get(),
            bikeStationRepositoryProvider.get(),
            bikeStationProviderRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor. The two repository providers have different type arguments, so
   * passing them in the wrong order is rejected as a type error.
   */
  public static Factory<BikeStationManager> create(
      ManagerModule module,
      Provider<BikeStationClient> bikeStationClientProvider,
      Provider<BikeStationRepository> bikeStationRepositoryProvider,
      Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider) {
    return new ManagerModule_ProvideBikeStationManagerFactory(
        module,
        bikeStationClientProvider,
        bikeStationRepositoryProvider,
        bikeStationProviderRepositoryProvider);
  }
}
