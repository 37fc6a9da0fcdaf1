/*
 * Builds a UserPlaceManager by resolving an AccountManager, a UserPlaceClient and a
 * UserPlaceRepository from stored providers and passing them to
 * ManagerModule.provideUserPlaceManager. Each get() call repeats the three lookups and the module
 * call, with no caching in this class.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;

import javax.inject.Provider;

public final class ManagerModule_ProvideUserPlaceManagerFactory implements Factory<UserPlaceManager> {
  /**
   * Module whose provideUserPlaceManager method creates the manager.
   */
  private final ManagerModule module;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UserPlaceClient> userPlaceClientProvider;

  private final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  public ManagerModule_ProvideUserPlaceManagerFactory(ManagerModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserPlaceClient> userPlaceClientProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.userPlaceClientProvider = userPlaceClientProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
  }

  /**
   * Arguments resolve left to right (account manager, client, repository); a null manager is
   * turned into a NullPointerException by checkNotNull rather than handed to the caller.
   */
  @Override
  public UserPlaceManager get() {
    return Preconditions.checkNotNull(
        module.provideUserPlaceManager(accountManagerProvider.get(), userPlaceClientProvider.get(), userPlaceRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, returning the instance typed as Factory.
   */
  public static Factory<UserPlaceManager> create(ManagerModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserPlaceClient> userPlaceClientProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    return new ManagerModule_ProvideUserPlaceManagerFactory(module, accountManagerProvider, userPlaceClientProvider, userPlaceRepositoryProvider);
  }
}
