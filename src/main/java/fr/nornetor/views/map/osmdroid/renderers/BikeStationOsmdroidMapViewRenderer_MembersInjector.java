/*
 * Dagger members injector that sets the two @Inject fields of BikeStationOsmdroidMapViewRenderer
 * from the providers given at construction.
 */
package fr.nornetor.views.map.osmdroid.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;

import javax.inject.Provider;

public final class BikeStationOsmdroidMapViewRenderer_MembersInjector
    implements MembersInjector<BikeStationOsmdroidMapViewRenderer> {
  /**
   * Each provider is asked for a value on every injectMembers call. Whether it hands back the same
   * instance each time depends on how it was bound.
   */
  private final Provider<BikeStationRepository> bikeStationRepositoryProvider;

  private final Provider<BikeStationManager> bikeStationManagerProvider;

  public BikeStationOsmdroidMapViewRenderer_MembersInjector(
      Provider<BikeStationRepository> bikeStationRepositoryProvider,
      Provider<BikeStationManager> bikeStationManagerProvider) {
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.bikeStationManagerProvider = bikeStationManagerProvider;
  }

  @Override
  public void injectMembers(BikeStationOsmdroidMapViewRenderer instance) {
    // The repository is set first and then the manager. Neither value is checked for null.
    injectBikeStationRepository(instance, bikeStationRepositoryProvider.get());
    injectBikeStationManager(instance, bikeStationManagerProvider.get());
  }

  /**
   * These static setters let a caller set one field alone. They write the protected fields
   * directly, which works because both classes share a package.
   */
  public static void injectBikeStationRepository(
      BikeStationOsmdroidMapViewRenderer instance, BikeStationRepository bikeStationRepository) {
    instance.bikeStationRepository = bikeStationRepository;
  }

  public static void injectBikeStationManager(
      BikeStationOsmdroidMapViewRenderer instance, BikeStationManager bikeStationManager) {
    instance.bikeStationManager = bikeStationManager;
  }
}
