/*
 * Dagger members injector that assigns UserPlaceVtmMapViewRenderer's userPlaceRepository from its
 * Provider, taking a value on each injectMembers call.
 */
package fr.nornetor.views.map.vtm.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;

import javax.inject.Provider;

public final class UserPlaceVtmMapViewRenderer_MembersInjector implements MembersInjector<UserPlaceVtmMapViewRenderer> {
  private final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  public UserPlaceVtmMapViewRenderer_MembersInjector(
      Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
  }

  @Override
  public void injectMembers(UserPlaceVtmMapViewRenderer instance) {
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this package.
   */
  public static void injectUserPlaceRepository(
      UserPlaceVtmMapViewRenderer instance,
      UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }
}
