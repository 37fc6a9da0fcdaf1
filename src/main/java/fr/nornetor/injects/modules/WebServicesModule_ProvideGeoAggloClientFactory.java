/*
 * Builds a GeoAggloClient from three dependencies: an AppBus, a Retrofit instance and a
 * GeoAggloRepository, each pulled from its own provider and passed to
 * WebServicesModule.provideGeoAggloClient. The providers are stored at construction and consulted
 * only when get() runs, so none of the three is requested before a client is.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideGeoAggloClientFactory implements Factory<GeoAggloClient> {
  private final WebServicesModule module;
  private final Provider<AppBus> busProvider;
  private final Provider<Retrofit> restAdapterProvider;
  private final Provider<GeoAggloRepository> geoAggloRepositoryProvider;

  public WebServicesModule_ProvideGeoAggloClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<GeoAggloRepository> geoAggloRepositoryProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.geoAggloRepositoryProvider = geoAggloRepositoryProvider;
  }

  @Override
  public GeoAggloClient get() {
    // Java evaluates arguments left to right, so the providers are queried in order: bus, then
    // Retrofit, then repository. A null client throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGeoAggloClient(busProvider.get(), restAdapterProvider.get(), geoAggloRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoAggloClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<GeoAggloRepository> geoAggloRepositoryProvider) {
    return new WebServicesModule_ProvideGeoAggloClientFactory(module, busProvider, restAdapterProvider, geoAggloRepositoryProvider);
  }
}
