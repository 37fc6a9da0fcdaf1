/*
 * Adapts ManagerModule.provideGeoAggloManager to Factory. On each get() it pulls a GeoAggloClient
 * and then a GeoAggloRepository from its two Providers and calls the module method with them. A
 * null return is rejected with NullPointerException.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;

import javax.inject.Provider;

public final class ManagerModule_ProvideGeoAggloManagerFactory implements Factory<GeoAggloManager> {
  private final ManagerModule module;
  /**
   * Kept as Providers, so a fresh lookup happens on every get(); any reuse depends on the scope
   * behind each provider.
   */
  private final Provider<GeoAggloClient> geoAggloClientProvider;
  private final Provider<GeoAggloRepository> geoAggloRepositoryProvider;

  public ManagerModule_ProvideGeoAggloManagerFactory(
       ManagerModule module,
       Provider<GeoAggloClient> geoAggloClientProvider,
       Provider<GeoAggloRepository> geoAggloRepositoryProvider) {
    this.module = module;
    this.geoAggloClientProvider = geoAggloClientProvider;
    this.geoAggloRepositoryProvider = geoAggloRepositoryProvider;
  }

  @Override
  public GeoAggloManager get() {
    return Preconditions.checkNotNull(
        module.provideGeoAggloManager(
            geoAggloClientProvider.get(), geoAggloRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor with the same argument order. It returns the Factory
   * interface type, so callers do not depend on this class.
   */
  public static Factory<GeoAggloManager> create(
      ManagerModule module,
      Provider<GeoAggloClient> geoAggloClientProvider,
      Provider<GeoAggloRepository> geoAggloRepositoryProvider) {
    return new ManagerModule_ProvideGeoAggloManagerFactory(
        module, geoAggloClientProvider, geoAggloRepositoryProvider);
  }
}
