/*
 * Supplies PoiClient to Dagger. get() pulls the AppBus, AccountManager, Retrofit adapter and the
 * three POI repositories (points, categories, labels) from six providers and passes them to
 * WebServicesModule.providePoiClient. Nothing is cached in this class, so each get() repeats all
 * six lookups and the module call; whether those return shared objects depends on how the
 * providers are bound.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvidePoiClientFactory implements Factory<PoiClient> {
  private final WebServicesModule module;
  private final Provider<AppBus> busProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Retrofit> restAdapterProvider;
  private final Provider<PoiRepository> poiRepositoryProvider;
  private final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;
  private final Provider<PoiLabelRepository> poiLabelRepositoryProvider;

  /**
   * The constructor stores the providers without null checks, so a null provider only fails later,
   * when get() calls it.
   */
  public WebServicesModule_ProvidePoiClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<PoiRepository> poiRepositoryProvider, Provider<PoiCategoryRepository> poiCategoryRepositoryProvider, Provider<PoiLabelRepository> poiLabelRepositoryProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.poiLabelRepositoryProvider = poiLabelRepositoryProvider;
  }

  @Override
  public PoiClient get() {
    // Providers are queried left to right, bus first and label repository last. A null result from
    // providePoiClient makes checkNotNull throw NullPointerException instead of returning it.
    return Preconditions.checkNotNull(
        module.providePoiClient(busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get(), poiRepositoryProvider.get(), poiCategoryRepositoryProvider.get(), poiLabelRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, taking the same seven arguments in the same
   * order.
   */
  public static Factory<PoiClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<PoiRepository> poiRepositoryProvider, Provider<PoiCategoryRepository> poiCategoryRepositoryProvider, Provider<PoiLabelRepository> poiLabelRepositoryProvider) {
    return new WebServicesModule_ProvidePoiClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider, poiRepositoryProvider, poiCategoryRepositoryProvider, poiLabelRepositoryProvider);
  }
}
