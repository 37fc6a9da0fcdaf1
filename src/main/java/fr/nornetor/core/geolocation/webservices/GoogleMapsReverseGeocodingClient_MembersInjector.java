/*
 * Dagger members injector that fills the bus field of a GoogleMapsReverseGeocodingClient from a
 * Provider.
 */
package fr.nornetor.core.geolocation.webservices;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class GoogleMapsReverseGeocodingClient_MembersInjector implements MembersInjector<GoogleMapsReverseGeocodingClient> {
  private final Provider<AppBus> busProvider;

  public GoogleMapsReverseGeocodingClient_MembersInjector(Provider<AppBus> busProvider) {  
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(GoogleMapsReverseGeocodingClient instance) {  
    // Asks the provider for an AppBus on every injection, so the provider's scoping decides
    // whether clients share one bus.
    injectBus(instance, busProvider.get());
  }

  /**
   * Writes the field directly, which works because bus is protected and this class is in the same
   * package.
   */
  public static void injectBus(GoogleMapsReverseGeocodingClient instance, AppBus bus) {
    instance.bus = bus;
  }
}
