/*
 * Dagger members injector for BikeStationAvailabilityUpdaterService. injectMembers sets the bus
 * inherited from BaseService through BaseService_MembersInjector, then the client and the
 * repository, calling get() on each provider at every injection. The static helpers assign the
 * protected fields directly from the same package and can each set a single dependency on their
 * own.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.injects.base.BaseService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BikeStationAvailabilityUpdaterService_MembersInjector implements MembersInjector<BikeStationAvailabilityUpdaterService> {
  private final Provider<AppBus> busProvider;

  private final Provider<BikeStationClient> bikeStationClientProvider;

  private final Provider<BikeStationRepository> bikeStationRepositoryProvider;

  public BikeStationAvailabilityUpdaterService_MembersInjector(Provider<AppBus> busProvider,
      Provider<BikeStationClient> bikeStationClientProvider,
      Provider<BikeStationRepository> bikeStationRepositoryProvider) {
    this.busProvider = busProvider;
    this.bikeStationClientProvider = bikeStationClientProvider;
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
  }

  @Override
  public void injectMembers(BikeStationAvailabilityUpdaterService instance) {
    // The bus has to be set before a run reaches the success callback, which posts
    // OnBikeStationsAvailabilitiesUpdatedEvent through it.
    BaseService_MembersInjector.injectBus(instance, busProvider.get());
    injectBikeStationClient(instance, bikeStationClientProvider.get());
    injectBikeStationRepository(instance, bikeStationRepositoryProvider.get());
  }

  public static void injectBikeStationClient(BikeStationAvailabilityUpdaterService instance,
      BikeStationClient bikeStationClient) {
    instance.bikeStationClient = bikeStationClient;
  }

  public static void injectBikeStationRepository(BikeStationAvailabilityUpdaterService instance,
      BikeStationRepository bikeStationRepository) {
    instance.bikeStationRepository = bikeStationRepository;
  }
}
