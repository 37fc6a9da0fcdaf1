/*
 * Supplies GeocodingClient by calling WebServicesModule.provideGeocodingClient, which takes no
 * dependencies, unlike the GeoAgglo and itinerary-feedback clients that receive a bus and a
 * Retrofit instance.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geolocation.webservices.GeocodingClient;

public final class WebServicesModule_ProvideGeocodingClientFactory implements Factory<GeocodingClient> {
  private final WebServicesModule module;

  public WebServicesModule_ProvideGeocodingClientFactory(WebServicesModule module) {
    this.module = module;
  }

  @Override
  public GeocodingClient get() {
    // Every call reaches the module again, and null throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGeocodingClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeocodingClient> create(WebServicesModule module) {
    return new WebServicesModule_ProvideGeocodingClientFactory(module);
  }
}
