/*
 * Builds a SavedItineraryManager by resolving an AccountManager, a SavedItineraryClient and a
 * SavedItineraryRepository from stored providers and passing them to
 * ManagerModule.provideSavedItineraryManager. The account manager is a dependency alongside the
 * client and repository. Each get() call resolves all three providers again and invokes the module
 * method again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;

import javax.inject.Provider;

public final class ManagerModule_ProvideSavedItineraryManagerFactory implements Factory<SavedItineraryManager> {
  /**
   * Module whose provideSavedItineraryManager method creates the manager.
   */
  private final ManagerModule module;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Holds a provider of SavedItineraryClient despite the shorter field name.
   */
  private final Provider<SavedItineraryClient> itineraryClientProvider;

  private final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  public ManagerModule_ProvideSavedItineraryManagerFactory(ManagerModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedItineraryClient> itineraryClientProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
  }

  /**
   * Resolution order follows the argument list: account manager, then client, then repository; a
   * null return makes checkNotNull throw a NullPointerException.
   */
  @Override
  public SavedItineraryManager get() {
    return Preconditions.checkNotNull(
        module.provideSavedItineraryManager(accountManagerProvider.get(), itineraryClientProvider.get(), savedItineraryRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, returning the instance typed as Factory.
   */
  public static Factory<SavedItineraryManager> create(ManagerModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedItineraryClient> itineraryClientProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider) {
    return new ManagerModule_ProvideSavedItineraryManagerFactory(module, accountManagerProvider, itineraryClientProvider, savedItineraryRepositoryProvider);
  }
}
