/*
 * Builds a UserBikeStationManager by resolving an AccountManager, a UserBikeStationClient and a
 * UserBikeStationRepository from stored providers and handing them to
 * ManagerModule.provideUserBikeStationManager. Nothing is resolved at construction time; each
 * get() call performs the three lookups and a fresh module call, so any reuse of instances must
 * come from the providers or the module, not from this class.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;

import javax.inject.Provider;

public final class ManagerModule_ProvideUserBikeStationManagerFactory implements Factory<UserBikeStationManager> {
  /**
   * Module whose provideUserBikeStationManager method creates the manager.
   */
  private final ManagerModule module;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UserBikeStationClient> userBikeStationClientProvider;

  private final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;

  public ManagerModule_ProvideUserBikeStationManagerFactory(ManagerModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserBikeStationClient> userBikeStationClientProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.userBikeStationClientProvider = userBikeStationClientProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
  }

  /**
   * Providers resolve in argument order (account manager, client, repository); if the module
   * returns null, checkNotNull throws a NullPointerException with the message.
   */
  @Override
  public UserBikeStationManager get() {
    return Preconditions.checkNotNull(
        module.provideUserBikeStationManager(accountManagerProvider.get(), userBikeStationClientProvider.get(), userBikeStationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, returning the instance typed as Factory.
   */
  public static Factory<UserBikeStationManager> create(ManagerModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserBikeStationClient> userBikeStationClientProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider) {
    return new ManagerModule_ProvideUserBikeStationManagerFactory(module, accountManagerProvider, userBikeStationClientProvider, userBikeStationRepositoryProvider);
  }
}
