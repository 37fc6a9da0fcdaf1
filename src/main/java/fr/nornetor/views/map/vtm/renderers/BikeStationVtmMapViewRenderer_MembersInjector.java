/*
 * Fills the two injected fields of BikeStationVtmMapViewRenderer from providers. injectMembers
 * fetches the repository first and then the manager, one value per provider per call, and assigns
 * each through a static setter. The setters write the protected fields directly because this class
 * is in the same package, and they can be used alone.
 */
package fr.nornetor.views.map.vtm.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;

import javax.inject.Provider;

public final class BikeStationVtmMapViewRenderer_MembersInjector
    implements MembersInjector<BikeStationVtmMapViewRenderer> {
  private final Provider<BikeStationRepository> bikeStationRepositoryProvider;

  private final Provider<BikeStationManager> bikeStationManagerProvider;

  public BikeStationVtmMapViewRenderer_MembersInjector(
      Provider<BikeStationRepository> bikeStationRepositoryProvider,
      Provider<BikeStationManager> bikeStationManagerProvider) {
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.bikeStationManagerProvider = bikeStationManagerProvider;
  }

  /**
   * Each call queries both providers again, so sharing of instances across renderers depends on
   * the providers' scoping.
   */
  @Override
  public void injectMembers(BikeStationVtmMapViewRenderer instance) {
    injectBikeStationRepository(instance, bikeStationRepositoryProvider.get());
    injectBikeStationManager(instance, bikeStationManagerProvider.get());
  }

  /**
   * Assigns without checking for null. A null repository would only surface later, when refresh
   * builds its async task.
   */
  public static void injectBikeStationRepository(
      BikeStationVtmMapViewRenderer instance, BikeStationRepository bikeStationRepository) {
    instance.bikeStationRepository = bikeStationRepository;
  }

  public static void injectBikeStationManager(
      BikeStationVtmMapViewRenderer instance, BikeStationManager bikeStationManager) {
    instance.bikeStationManager = bikeStationManager;
  }
}
