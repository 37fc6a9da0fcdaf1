/*
 * Supplies StatsClient to Dagger by passing the AppBus, AccountManager and Retrofit adapter from
 * three providers to WebServicesModule.provideStatsClient each time get() is called. The factory
 * keeps no built client.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideStatsClientFactory implements Factory<StatsClient> {
  private final WebServicesModule module;
  private final Provider<AppBus> busProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Retrofit> restAdapterProvider;

  public WebServicesModule_ProvideStatsClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public StatsClient get() {
    // Providers are called bus first, then account manager, then Retrofit. A null from
    // provideStatsClient makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideStatsClient(busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; a null provider passed here fails only later, inside get().
   */
  public static Factory<StatsClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider) {
    return new WebServicesModule_ProvideStatsClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider);
  }
}
