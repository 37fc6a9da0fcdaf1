/*
 * Dagger members injector that fills MyAccountFragment's injected fields from eight providers.
 * injectMembers takes one instance from each provider in a fixed order. The bus comes first,
 * through the base fragment's injector, and the account-related fields follow. Each public static
 * inject method sets a single field and can also be called on its own to set that one field.
 */
package fr.nornetor.views.acounts;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MyAccountFragment_MembersInjector implements MembersInjector<MyAccountFragment> {
  /**
   * The providers are stored here without being resolved. get is called on each one every time
   * injectMembers runs, so the provider's scoping decides whether fragments share instances.
   */
  private final Provider<AppBus> busProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<UserPlaceManager> userPlaceManagerProvider;
  private final Provider<AuthenticationClient> authenticationClientProvider;
  private final Provider<SavedItineraryClient> savedItineraryClientProvider;
  private final Provider<UserClient> userClientProvider;
  private final Provider<UserPlaceRepository> userPlaceRepositoryProvider;
  private final Provider<Analytics> analyticsProvider;

  public MyAccountFragment_MembersInjector(Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<UserPlaceManager> userPlaceManagerProvider, Provider<AuthenticationClient> authenticationClientProvider, Provider<SavedItineraryClient> savedItineraryClientProvider, Provider<UserClient> userClientProvider, Provider<UserPlaceRepository> userPlaceRepositoryProvider, Provider<Analytics> analyticsProvider) {  
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userPlaceManagerProvider = userPlaceManagerProvider;
    this.authenticationClientProvider = authenticationClientProvider;
    this.savedItineraryClientProvider = savedItineraryClientProvider;
    this.userClientProvider = userClientProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Fields are written directly, so this must run before the fragment uses any of them, for
   * example before its init.
   */
  @Override
  public void injectMembers(MyAccountFragment instance) {
    // The bus field belongs to the base fragment, so its setter is reused from the base fragment's
    // injector.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectUserPlaceManager(instance, userPlaceManagerProvider.get());
    injectAuthenticationClient(instance, authenticationClientProvider.get());
    injectSavedItineraryClient(instance, savedItineraryClientProvider.get());
    injectUserClient(instance, userClientProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns the field directly, which requires the field to be visible from this package.
   */
  public static void injectAccountManager(MyAccountFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectUserPlaceManager(MyAccountFragment instance, UserPlaceManager userPlaceManager) {
    instance.userPlaceManager = userPlaceManager;
  }

  public static void injectAuthenticationClient(MyAccountFragment instance, AuthenticationClient authenticationClient) {
    instance.authenticationClient = authenticationClient;
  }

  public static void injectSavedItineraryClient(MyAccountFragment instance, SavedItineraryClient savedItineraryClient) {
    instance.savedItineraryClient = savedItineraryClient;
  }

  public static void injectUserClient(MyAccountFragment instance, UserClient userClient) {
    instance.userClient = userClient;
  }

  public static void injectUserPlaceRepository(MyAccountFragment instance, UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }

  public static void injectAnalytics(MyAccountFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
