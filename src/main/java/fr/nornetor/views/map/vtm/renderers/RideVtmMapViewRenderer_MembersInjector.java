/*
 * Dagger members injector for RideVtmMapViewRenderer: it holds one Provider per injected field,
 * and injectMembers takes a value from each and assigns it to the matching field. The static
 * inject methods each set one field and can be called on their own. Because they assign directly,
 * the renderer's fields must stay visible to this package and cannot be private.
 */
package fr.nornetor.views.map.vtm.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;

import javax.inject.Provider;

public final class RideVtmMapViewRenderer_MembersInjector implements MembersInjector<RideVtmMapViewRenderer> {
  private final Provider<RideManager> rideManagerProvider;

  private final Provider<RideRepository> rideRepositoryProvider;

  private final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  private final Provider<PoiRepository> poiRepositoryProvider;

  private final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

  /**
   * The providers are stored but not called here; get runs on each injectMembers call.
   */
  public RideVtmMapViewRenderer_MembersInjector(Provider<RideManager> rideManagerProvider,
      Provider<RideRepository> rideRepositoryProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<PoiCategoryRepository> poiCategoryRepositoryProvider) {
    this.rideManagerProvider = rideManagerProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
  }

  @Override
  public void injectMembers(RideVtmMapViewRenderer instance) {
    // The five fields are set in declaration order. refresh and the detail task read them, so
    // injectMembers must finish before either runs.
    injectRideManager(instance, rideManagerProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
    injectPoiRepository(instance, poiRepositoryProvider.get());
    injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
  }

  /**
   * Assigns the value as given, with no null check.
   */
  public static void injectRideManager(
      RideVtmMapViewRenderer instance, RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  public static void injectRideRepository(
      RideVtmMapViewRenderer instance, RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  public static void injectSavedItineraryRepository(
      RideVtmMapViewRenderer instance,
      SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }

  public static void injectPoiRepository(
      RideVtmMapViewRenderer instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectPoiCategoryRepository(
      RideVtmMapViewRenderer instance,
      PoiCategoryRepository poiCategoryRepository) {
    instance.poiCategoryRepository = poiCategoryRepository;
  }
}
