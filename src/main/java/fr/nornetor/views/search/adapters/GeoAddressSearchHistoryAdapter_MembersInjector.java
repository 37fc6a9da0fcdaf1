package fr.nornetor.views.search.adapters;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the adapter's bus field from the provider. That field must be visible from this package.
 */
public final class GeoAddressSearchHistoryAdapter_MembersInjector
    implements MembersInjector<GeoAddressSearchHistoryAdapter> {
  private final Provider<AppBus> busProvider;

  public GeoAddressSearchHistoryAdapter_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(GeoAddressSearchHistoryAdapter instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(GeoAddressSearchHistoryAdapter instance,
      AppBus bus) {
    instance.bus = bus;
  }
}
