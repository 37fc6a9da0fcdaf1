/*
 * Builds a UserTraceManager by resolving an AccountManager, a UserTraceClient and a
 * UserTraceRepository from stored providers and passing them to
 * ManagerModule.provideUserTraceManager. Each get() call repeats the three lookups and the module
 * call, with no caching in this class.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;

import javax.inject.Provider;

public final class ManagerModule_ProvideUserTraceManagerFactory implements Factory<UserTraceManager> {
  /**
   * Module whose provideUserTraceManager method creates the manager.
   */
  private final ManagerModule module;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UserTraceClient> userTraceClientProvider;

  private final Provider<UserTraceRepository> userTraceRepositoryProvider;

  public ManagerModule_ProvideUserTraceManagerFactory(ManagerModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserTraceClient> userTraceClientProvider,
      Provider<UserTraceRepository> userTraceRepositoryProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.userTraceClientProvider = userTraceClientProvider;
    this.userTraceRepositoryProvider = userTraceRepositoryProvider;
  }

  /**
   * Arguments resolve left to right (account manager, client, repository); if the module returns
   * null, checkNotNull throws a NullPointerException with the message.
   */
  @Override
  public UserTraceManager get() {
    return Preconditions.checkNotNull(
        module.provideUserTraceManager(accountManagerProvider.get(), userTraceClientProvider.get(), userTraceRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, returning the instance typed as Factory.
   */
  public static Factory<UserTraceManager> create(ManagerModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserTraceClient> userTraceClientProvider,
      Provider<UserTraceRepository> userTraceRepositoryProvider) {
    return new ManagerModule_ProvideUserTraceManagerFactory(module, accountManagerProvider, userTraceClientProvider, userTraceRepositoryProvider);
  }
}
