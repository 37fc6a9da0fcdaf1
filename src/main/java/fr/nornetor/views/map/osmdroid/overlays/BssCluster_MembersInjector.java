/*
 * Fills a BssCluster's bus and bssManager fields from two providers. injectMembers fetches one
 * value from each per call, bus first. The static setters assign a single protected field directly
 * for callers that already hold the object.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BssCluster_MembersInjector implements MembersInjector<BssCluster> {
  private final Provider<AppBus> busProvider;
  private final Provider<BikeStationRepository> bssManagerProvider;

  public BssCluster_MembersInjector(
      Provider<AppBus> busProvider, Provider<BikeStationRepository> bssManagerProvider) {
    this.busProvider = busProvider;
    this.bssManagerProvider = bssManagerProvider;
  }

  @Override
  public void injectMembers(BssCluster instance) {
    injectBus(instance, busProvider.get());
    injectBssManager(instance, bssManagerProvider.get());
  }

  public static void injectBus(BssCluster instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectBssManager(
      BssCluster instance, BikeStationRepository bssManager) {
    instance.bssManager = bssManager;
  }
}
