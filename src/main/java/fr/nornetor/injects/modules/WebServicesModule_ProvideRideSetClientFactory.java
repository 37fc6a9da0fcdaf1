/*
 * Supplies RideSetClient to Dagger by passing the AppBus, Retrofit adapter and RideSetRepository
 * from three providers to WebServicesModule.provideRideSetClient. Unlike most clients in this
 * package, it takes no AccountManager.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideRideSetClientFactory implements Factory<RideSetClient> {
  private final WebServicesModule module;
  private final Provider<AppBus> busProvider;
  private final Provider<Retrofit> restAdapterProvider;
  private final Provider<RideSetRepository> rideSetRepositoryProvider;

  public WebServicesModule_ProvideRideSetClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<RideSetRepository> rideSetRepositoryProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.rideSetRepositoryProvider = rideSetRepositoryProvider;
  }

  @Override
  public RideSetClient get() {
    // Lookups run bus, then Retrofit, then repository, once per get() call with no caching here. A
    // null from the module throws NullPointerException through checkNotNull.
    return Preconditions.checkNotNull(
        module.provideRideSetClient(busProvider.get(), restAdapterProvider.get(), rideSetRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; nothing is validated.
   */
  public static Factory<RideSetClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<RideSetRepository> rideSetRepositoryProvider) {
    return new WebServicesModule_ProvideRideSetClientFactory(module, busProvider, restAdapterProvider, rideSetRepositoryProvider);
  }
}
