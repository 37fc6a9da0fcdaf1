/*
 * Builds the OkHttpClient by fetching an AccountManager from its provider and passing it to
 * WebServicesModule.provideOkHttpClient. The AccountManager is requested only inside get(), and
 * this factory does not reuse a client between calls.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WebServicesModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final WebServicesModule module;
  private final Provider<AccountManager> accountManagerProvider;

  public WebServicesModule_ProvideOkHttpClientFactory(WebServicesModule module, Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // A failure in the AccountManager provider stops the call before the module runs, and a null
    // client throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(accountManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(WebServicesModule module, Provider<AccountManager> accountManagerProvider) {
    return new WebServicesModule_ProvideOkHttpClientFactory(module, accountManagerProvider);
  }
}
