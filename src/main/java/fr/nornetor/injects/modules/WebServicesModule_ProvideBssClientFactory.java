/*
 * Adapts WebServicesModule.provideBssClient to Dagger's Factory for a BikeStationClient. The
 * factory stores the module and four Providers: bus, Retrofit, bike station repository and bike
 * station provider repository. Each get call resolves all four and hands them to the module in
 * that order.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideBssClientFactory implements Factory<BikeStationClient> {
  private final WebServicesModule module;
  /**
   * The Providers are kept unresolved and only queried in get, so what each one returns is decided
   * by how the component built it.
   */
  private final Provider<AppBus> busProvider;
  private final Provider<Retrofit> restAdapterProvider;
  private final Provider<BikeStationRepository> bikeStationRepositoryProvider;
  private final Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider;

  public WebServicesModule_ProvideBssClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<BikeStationRepository> bikeStationRepositoryProvider, Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.bikeStationProviderRepositoryProvider = bikeStationProviderRepositoryProvider;
  }

  @Override
  public BikeStationClient get() {
    // Argument order must match provideBssClient: bus, Retrofit, station repository, provider
    // repository. The two repository Providers share a supertype, so swapping them would still
    // compile if their types allowed it. A null result throws with the message.
    return Preconditions.checkNotNull(module.provideBssClient(busProvider.get(), restAdapterProvider.get(), bikeStationRepositoryProvider.get(), bikeStationProviderRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor.
   */
  public static Factory<BikeStationClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<BikeStationRepository> bikeStationRepositoryProvider, Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider) {
    return new WebServicesModule_ProvideBssClientFactory(module, busProvider, restAdapterProvider, bikeStationRepositoryProvider, bikeStationProviderRepositoryProvider);
  }
}
