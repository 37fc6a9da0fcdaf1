/*
 * Supplies SavedItineraryClient to Dagger. get() draws the AppBus, Retrofit adapter,
 * SavedItineraryRepository and a ReverseGeocodingClient from four providers and hands them to
 * WebServicesModule.provideSavedItineraryClient. The ReverseGeocodingClient comes through a
 * provider, so building this client also resolves a reverse-geocoding client each time get() runs.
 * No result is kept here.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideSavedItineraryClientFactory implements Factory<SavedItineraryClient> {
  private final WebServicesModule module;
  private final Provider<AppBus> busProvider;
  private final Provider<Retrofit> restAdapterProvider;
  private final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;
  private final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;

  /**
   * Stores the providers without calling them or checking them for null.
   */
  public WebServicesModule_ProvideSavedItineraryClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<SavedItineraryRepository> savedItineraryRepositoryProvider, Provider<ReverseGeocodingClient> reverseGeocodingClientProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
    this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
  }

  @Override
  public SavedItineraryClient get() {
    // Arguments are resolved left to right, bus first and geocoding client last. checkNotNull
    // turns a null module result into a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSavedItineraryClient(busProvider.get(), restAdapterProvider.get(), savedItineraryRepositoryProvider.get(), reverseGeocodingClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor with the same five parameters.
   */
  public static Factory<SavedItineraryClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<SavedItineraryRepository> savedItineraryRepositoryProvider, Provider<ReverseGeocodingClient> reverseGeocodingClientProvider) {
    return new WebServicesModule_ProvideSavedItineraryClientFactory(module, busProvider, restAdapterProvider, savedItineraryRepositoryProvider, reverseGeocodingClientProvider);
  }
}
