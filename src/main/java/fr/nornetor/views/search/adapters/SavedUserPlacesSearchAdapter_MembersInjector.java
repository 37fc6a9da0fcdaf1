package fr.nornetor.views.search.adapters;

import dagger.MembersInjector;

import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SavedUserPlacesSearchAdapter_MembersInjector
    implements MembersInjector<SavedUserPlacesSearchAdapter> {
  private final Provider<AppBus> busProvider;

  private final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  private final Provider<UserPlaceClient> userPlaceClientProvider;

  public SavedUserPlacesSearchAdapter_MembersInjector(Provider<AppBus> busProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider,
      Provider<UserPlaceClient> userPlaceClientProvider) {
    this.busProvider = busProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
    this.userPlaceClientProvider = userPlaceClientProvider;
  }

  @Override
  public void injectMembers(SavedUserPlacesSearchAdapter instance) {
    // Each provider is queried once per call, in the order bus, repository, client.
    injectBus(instance, busProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
    injectUserPlaceClient(instance, userPlaceClientProvider.get());
  }

  /**
   * Each static setter assigns one field directly, without going through a provider.
   */
  public static void injectBus(SavedUserPlacesSearchAdapter instance,
      AppBus bus) {
    instance.bus = bus;
  }

  public static void injectUserPlaceRepository(SavedUserPlacesSearchAdapter instance,
      UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }

  public static void injectUserPlaceClient(SavedUserPlacesSearchAdapter instance,
      UserPlaceClient userPlaceClient) {
    instance.userPlaceClient = userPlaceClient;
  }
}
