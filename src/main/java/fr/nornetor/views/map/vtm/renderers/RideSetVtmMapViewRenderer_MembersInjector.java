/*
 * Dagger members injector that sets the repository and manager fields of RideSetVtmMapViewRenderer
 * from two providers.
 */
package fr.nornetor.views.map.vtm.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideSetRepository;

import javax.inject.Provider;

public final class RideSetVtmMapViewRenderer_MembersInjector
    implements MembersInjector<RideSetVtmMapViewRenderer> {
  /**
   * Each provider is asked for a value on every injectMembers call.
   */
  private final Provider<RideSetRepository> rideSetRepositoryProvider;

  private final Provider<RideSetManager> rideSetManagerProvider;

  public RideSetVtmMapViewRenderer_MembersInjector(
      Provider<RideSetRepository> rideSetRepositoryProvider, Provider<RideSetManager> rideSetManagerProvider) {
    this.rideSetRepositoryProvider = rideSetRepositoryProvider;
    this.rideSetManagerProvider = rideSetManagerProvider;
  }

  @Override
  public void injectMembers(RideSetVtmMapViewRenderer instance) {
    // The repository is set before the manager, and the values are not checked for null.
    injectRideSetRepository(instance, rideSetRepositoryProvider.get());
    injectRideSetManager(instance, rideSetManagerProvider.get());
  }

  /**
   * These static setters assign a single protected field directly. This works because the classes
   * share a package.
   */
  public static void injectRideSetRepository(RideSetVtmMapViewRenderer instance, RideSetRepository rideSetRepository) {
    instance.rideSetRepository = rideSetRepository;
  }

  public static void injectRideSetManager(RideSetVtmMapViewRenderer instance, RideSetManager rideSetManager) {
    instance.rideSetManager = rideSetManager;
  }
}
