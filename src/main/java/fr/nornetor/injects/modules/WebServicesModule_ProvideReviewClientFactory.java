/*
 * Supplies ReviewClient to Dagger by passing the AppBus, AccountManager and Retrofit adapter from
 * three providers to WebServicesModule.provideReviewClient on each get() call, keeping no instance
 * of its own.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideReviewClientFactory implements Factory<ReviewClient> {
  private final WebServicesModule module;
  private final Provider<AppBus> busProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Retrofit> restAdapterProvider;

  public WebServicesModule_ProvideReviewClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public ReviewClient get() {
    // Providers are queried in argument order: bus, then account manager, then Retrofit.
    // checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideReviewClient(busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. Arguments are stored without null checks, so a missing provider
   * fails only when get() runs.
   */
  public static Factory<ReviewClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider) {
    return new WebServicesModule_ProvideReviewClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider);
  }
}
