/*
 * Supplies GeoAddressSearchHistoryRepository by delegating to
 * RepositoryModule.provideGeoAddressSearchHistoryRepository, which builds a SharedPrefs-named
 * implementation from the module's context.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.search.repositories.GeoAddressSearchHistoryRepository;

public final class RepositoryModule_ProvideGeoAddressSearchHistoryRepositoryFactory implements Factory<GeoAddressSearchHistoryRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideGeoAddressSearchHistoryRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public GeoAddressSearchHistoryRepository get() {
    // Called on each get(), with no reuse inside this factory; a null result causes
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGeoAddressSearchHistoryRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoAddressSearchHistoryRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideGeoAddressSearchHistoryRepositoryFactory(module);
  }
}
