/*
 * Builds an ItineraryFeedbackClient from an AppBus and a Retrofit instance, each fetched from its
 * provider inside get() and then passed to WebServicesModule.provideItineraryFeedbackClient. The
 * module and providers are set once in the constructor, and results are not cached.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideItineraryFeedbackClientFactory implements Factory<ItineraryFeedbackClient> {
  private final WebServicesModule module;
  private final Provider<AppBus> busProvider;
  private final Provider<Retrofit> restAdapterProvider;

  public WebServicesModule_ProvideItineraryFeedbackClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public ItineraryFeedbackClient get() {
    // Arguments are evaluated in order, so the bus is requested before Retrofit. If either
    // provider throws, the module is never called, and a null client throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideItineraryFeedbackClient(busProvider.get(), restAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItineraryFeedbackClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider) {
    return new WebServicesModule_ProvideItineraryFeedbackClientFactory(module, busProvider, restAdapterProvider);
  }
}
