/*
 * Supplies GeoAggloRepository by calling RepositoryModule.provideGeoAggloRepository; this is also
 * the repository type the GeoAggloClient factory asks for as a dependency.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;

public final class RepositoryModule_ProvideGeoAggloRepositoryFactory implements Factory<GeoAggloRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideGeoAggloRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public GeoAggloRepository get() {
    // Nothing is cached: each get() reaches the module, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGeoAggloRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoAggloRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideGeoAggloRepositoryFactory(module);
  }
}
