/*
 * Supplies UserPlaceClient to Dagger. get() pulls the AppBus, AccountManager, Retrofit adapter and
 * UserPlaceRepository from four providers and hands them to
 * WebServicesModule.provideUserPlaceClient. No built client is kept, so every get() repeats the
 * four lookups and the module call.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideUserPlaceClientFactory implements Factory<UserPlaceClient> {
  private final WebServicesModule module;
  private final Provider<AppBus> busProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Retrofit> restAdapterProvider;
  private final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public WebServicesModule_ProvideUserPlaceClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
  }

  @Override
  public UserPlaceClient get() {
    // Arguments are resolved left to right, bus first and repository last. A null from the module
    // makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserPlaceClient(busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get(), userPlaceRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same five arguments.
   */
  public static Factory<UserPlaceClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    return new WebServicesModule_ProvideUserPlaceClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider, userPlaceRepositoryProvider);
  }
}
