/*
 * Fills the three injectable fields of an InjectableRetrofitCallback from providers. injectMembers
 * asks each provider for a value in the order account manager, user client, bus. It assigns each
 * value through a static setter that writes the protected field directly, which works because this
 * class shares the package.
 */
package fr.nornetor.core.common.webservices;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class InjectableRetrofitCallback_MembersInjector implements MembersInjector<InjectableRetrofitCallback> {
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<UserClient> userClientProvider;
  private final Provider<AppBus> busProvider;

  public InjectableRetrofitCallback_MembersInjector(Provider<AccountManager> accountManagerProvider, Provider<UserClient> userClientProvider, Provider<AppBus> busProvider) {  
    this.accountManagerProvider = accountManagerProvider;
    this.userClientProvider = userClientProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(InjectableRetrofitCallback instance) {  
    injectAccountManager(instance, accountManagerProvider.get());
    injectUserClient(instance, userClientProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectAccountManager(InjectableRetrofitCallback instance, AccountManager accountManager) {  
    instance.accountManager = accountManager;
  }

  public static void injectUserClient(InjectableRetrofitCallback instance, UserClient userClient) {  
    instance.userClient = userClient;
  }

  public static void injectBus(InjectableRetrofitCallback instance, AppBus bus) {  
    instance.bus = bus;
  }
}
