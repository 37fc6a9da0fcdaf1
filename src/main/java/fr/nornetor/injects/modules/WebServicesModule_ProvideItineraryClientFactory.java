/*
 * Supplies ItineraryClient through WebServicesModule.provideItineraryClient, a binding with no
 * injected dependencies, so the factory stores only the module.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.itinerary.webservices.ItineraryClient;

public final class WebServicesModule_ProvideItineraryClientFactory implements Factory<ItineraryClient> {
  private final WebServicesModule module;

  public WebServicesModule_ProvideItineraryClientFactory(WebServicesModule module) {
    this.module = module;
  }

  @Override
  public ItineraryClient get() {
    // Each get() delegates again with no caching, and a null client raises NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideItineraryClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItineraryClient> create(WebServicesModule module) {
    return new WebServicesModule_ProvideItineraryClientFactory(module);
  }
}
