package fr.nornetor.views.search.adapters;

import dagger.MembersInjector;

import fr.nornetor.core.rides.repositories.RideRepository;

import javax.inject.Provider;

public final class RidesSearchAdapter_MembersInjector
    implements MembersInjector<RidesSearchAdapter> {
  private final Provider<RideRepository> rideRepositoryProvider;

  public RidesSearchAdapter_MembersInjector(Provider<RideRepository> rideRepositoryProvider) {
    this.rideRepositoryProvider = rideRepositoryProvider;
  }

  @Override
  public void injectMembers(RidesSearchAdapter instance) {
    injectRideRepository(instance, rideRepositoryProvider.get());
  }

  /**
   * Sets the field directly, without going through a provider.
   */
  public static void injectRideRepository(RidesSearchAdapter instance,
      RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }
}
