/*
 * Fills the two injected fields of BikeParkingVtmMapViewRenderer from providers. injectMembers
 * takes one value from each provider per call and assigns it through the static setters, which can
 * also be called on their own. The fields are protected and this class is in the same package, so
 * the setters assign them directly.
 */
package fr.nornetor.views.map.vtm.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;

import javax.inject.Provider;

public final class BikeParkingVtmMapViewRenderer_MembersInjector
    implements MembersInjector<BikeParkingVtmMapViewRenderer> {
  private final Provider<BikeParkingManager> bikeParkingManagerProvider;

  private final Provider<BikeParkingRepository> bikeParkingRepositoryProvider;

  public BikeParkingVtmMapViewRenderer_MembersInjector(
      Provider<BikeParkingManager> bikeParkingManagerProvider,
      Provider<BikeParkingRepository> bikeParkingRepositoryProvider) {
    this.bikeParkingManagerProvider = bikeParkingManagerProvider;
    this.bikeParkingRepositoryProvider = bikeParkingRepositoryProvider;
  }

  /**
   * The providers are asked again on every call, so whether renderers share one manager and
   * repository depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(BikeParkingVtmMapViewRenderer instance) {
    injectBikeParkingManager(instance, bikeParkingManagerProvider.get());
    injectBikeParkingRepository(instance, bikeParkingRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument leaves refresh failing when it
   * reads the manager.
   */
  public static void injectBikeParkingManager(
      BikeParkingVtmMapViewRenderer instance, BikeParkingManager bikeParkingManager) {
    instance.bikeParkingManager = bikeParkingManager;
  }

  public static void injectBikeParkingRepository(
      BikeParkingVtmMapViewRenderer instance, BikeParkingRepository bikeParkingRepository) {
    instance.bikeParkingRepository = bikeParkingRepository;
  }
}
