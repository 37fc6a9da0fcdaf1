/*
 * Adapts WebServicesModule.provideAuthenticationClient to Dagger's Factory. The factory keeps the
 * module and three Providers. Each get call draws a bus, an account manager and a Retrofit
 * instance from them and passes them to the module in that order.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideAuthenticationClientFactory implements Factory<AuthenticationClient> {
  private final WebServicesModule module;
  /**
   * These Providers are only asked for values inside get, so building the factory creates none of
   * the dependencies.
   */
  private final Provider<AppBus> busProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Retrofit> restAdapterProvider;

  public WebServicesModule_ProvideAuthenticationClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public AuthenticationClient get() {
    // The arguments follow the module method's parameter order: bus, account manager, Retrofit. A
    // null client throws with the given message.
    return Preconditions.checkNotNull(module.provideAuthenticationClient(busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lets the component wire the factory without calling the constructor, with the same argument
   * order.
   */
  public static Factory<AuthenticationClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider) {
    return new WebServicesModule_ProvideAuthenticationClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider);
  }
}
