/*
 * Dagger members injector that writes a BikeStationRepository and an AppBus into a VtmMapView. It
 * fetches each from its Provider on every injectMembers call.
 */
package fr.nornetor.views.map.vtm;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class VtmMapView_MembersInjector implements MembersInjector<VtmMapView> {
  private final Provider<BikeStationRepository> bssRepositoryProvider;

  private final Provider<AppBus> busProvider;

  public VtmMapView_MembersInjector(Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<AppBus> busProvider) {
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(VtmMapView instance) {
    injectBssRepository(instance, bssRepositoryProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Static, so injectors for subclasses such as the navigation view can reuse it for the inherited
   * fields.
   */
  public static void injectBssRepository(VtmMapView instance,
      BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  public static void injectBus(VtmMapView instance, AppBus bus) {
    instance.bus = bus;
  }
}
