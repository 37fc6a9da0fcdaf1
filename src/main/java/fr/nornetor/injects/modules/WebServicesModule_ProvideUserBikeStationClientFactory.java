/*
 * Supplies UserBikeStationClient to Dagger. get() takes the AppBus, AccountManager, Retrofit
 * adapter and UserBikeStationRepository from four providers and passes them to
 * WebServicesModule.provideUserBikeStationClient. The class holds only the module and providers,
 * so each get() performs the lookups and the module call afresh.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideUserBikeStationClientFactory implements Factory<UserBikeStationClient> {
  private final WebServicesModule module;
  private final Provider<AppBus> busProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Retrofit> restAdapterProvider;
  private final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;

  /**
   * Providers are stored but not called, so construction never triggers building any dependency.
   */
  public WebServicesModule_ProvideUserBikeStationClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<UserBikeStationRepository> userBikeStationRepositoryProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
  }

  @Override
  public UserBikeStationClient get() {
    // Arguments are evaluated in order, bus first and repository last. A null client from the
    // module is rejected with NullPointerException by checkNotNull.
    return Preconditions.checkNotNull(
        module.provideUserBikeStationClient(busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get(), userBikeStationRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with identical parameters.
   */
  public static Factory<UserBikeStationClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<UserBikeStationRepository> userBikeStationRepositoryProvider) {
    return new WebServicesModule_ProvideUserBikeStationClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider, userBikeStationRepositoryProvider);
  }
}
