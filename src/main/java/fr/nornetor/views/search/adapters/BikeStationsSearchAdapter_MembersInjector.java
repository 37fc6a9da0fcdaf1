package fr.nornetor.views.search.adapters;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;

import javax.inject.Provider;

public final class BikeStationsSearchAdapter_MembersInjector
    implements MembersInjector<BikeStationsSearchAdapter> {
  private final Provider<BikeStationRepository> bssRepositoryProvider;

  public BikeStationsSearchAdapter_MembersInjector(
      Provider<BikeStationRepository> bssRepositoryProvider) {
    this.bssRepositoryProvider = bssRepositoryProvider;
  }

  @Override
  public void injectMembers(BikeStationsSearchAdapter instance) {
    injectBssRepository(instance, bssRepositoryProvider.get());
  }

  /**
   * Sets the field directly, without going through a provider.
   */
  public static void injectBssRepository(BikeStationsSearchAdapter instance,
      BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }
}
