/*
 * Supplies RegistrationClient to Dagger by calling WebServicesModule.provideRegistrationClient
 * with the AppBus, AccountManager, Retrofit adapter and an AuthenticationClient, each taken from
 * its own provider at get() time. Because the AuthenticationClient is itself resolved through a
 * provider, building a RegistrationClient also builds or fetches an AuthenticationClient on each
 * call. No result is kept here.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideRegistrationClientFactory implements Factory<RegistrationClient> {
  private final WebServicesModule module;
  private final Provider<AppBus> busProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Retrofit> restAdapterProvider;
  private final Provider<AuthenticationClient> authenticationClientProvider;

  public WebServicesModule_ProvideRegistrationClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<AuthenticationClient> authenticationClientProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.authenticationClientProvider = authenticationClientProvider;
  }

  @Override
  public RegistrationClient get() {
    // Lookups happen in argument order, bus first and AuthenticationClient last. checkNotNull
    // throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideRegistrationClient(busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get(), authenticationClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; no argument is checked for null here.
   */
  public static Factory<RegistrationClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<AuthenticationClient> authenticationClientProvider) {
    return new WebServicesModule_ProvideRegistrationClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider, authenticationClientProvider);
  }
}
