/*
 * Supplies RideClient to Dagger. get() takes the AppBus, AccountManager, Retrofit adapter,
 * RideRepository and RideThemeRepository from five providers and passes them to
 * WebServicesModule.provideRideClient. Nothing built is stored here, so every get() repeats the
 * five lookups and the module call.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideRideClientFactory implements Factory<RideClient> {
  private final WebServicesModule module;
  private final Provider<AppBus> busProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Retrofit> restAdapterProvider;
  private final Provider<RideRepository> rideRepositoryProvider;
  private final Provider<RideThemeRepository> rideThemeRepositoryProvider;

  /**
   * Providers are only kept and none is invoked until get(), so construction cannot fail on a
   * dependency that cannot be built.
   */
  public WebServicesModule_ProvideRideClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<RideRepository> rideRepositoryProvider, Provider<RideThemeRepository> rideThemeRepositoryProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.rideThemeRepositoryProvider = rideThemeRepositoryProvider;
  }

  @Override
  public RideClient get() {
    // Arguments are evaluated left to right, bus first and ride theme repository last. A null
    // client makes checkNotNull throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRideClient(busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get(), rideRepositoryProvider.get(), rideThemeRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same six arguments in the same order.
   */
  public static Factory<RideClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<RideRepository> rideRepositoryProvider, Provider<RideThemeRepository> rideThemeRepositoryProvider) {
    return new WebServicesModule_ProvideRideClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider, rideRepositoryProvider, rideThemeRepositoryProvider);
  }
}
