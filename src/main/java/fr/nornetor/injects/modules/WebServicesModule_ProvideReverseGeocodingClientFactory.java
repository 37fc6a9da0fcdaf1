/*
 * Supplies ReverseGeocodingClient to Dagger from WebServicesModule.provideReverseGeocodingClient.
 * That method takes no arguments, so this factory holds only the module.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;

public final class WebServicesModule_ProvideReverseGeocodingClientFactory implements Factory<ReverseGeocodingClient> {
  private final WebServicesModule module;

  public WebServicesModule_ProvideReverseGeocodingClientFactory(WebServicesModule module) {
    this.module = module;
  }

  @Override
  public ReverseGeocodingClient get() {
    // Each get() calls the module method again. A null result throws NullPointerException through
    // checkNotNull.
    return Preconditions.checkNotNull(
        module.provideReverseGeocodingClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReverseGeocodingClient> create(WebServicesModule module) {
    return new WebServicesModule_ProvideReverseGeocodingClientFactory(module);
  }
}
