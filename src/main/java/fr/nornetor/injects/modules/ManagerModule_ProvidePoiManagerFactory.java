/*
 * Adapts ManagerModule.providePoiManager to Factory using four Providers, one for each parameter.
 * Each get() resolves the POI client and the POI, category and label repositories, left to right,
 * and hands them to the module method. It throws NullPointerException with the message below if
 * that method returns null.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.PoiClient;

import javax.inject.Provider;

public final class ManagerModule_ProvidePoiManagerFactory implements Factory<PoiManager> {
  private final ManagerModule module;
  /**
   * Stored as Providers rather than values, so nothing is cached here; each get() asks all four
   * again.
   */
  private final Provider<PoiClient> poiClientProvider;
  private final Provider<PoiRepository> poiRepositoryProvider;
  private final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;
  private final Provider<PoiLabelRepository> poiLabelRepositoryProvider;

  public ManagerModule_ProvidePoiManagerFactory(
       ManagerModule module,
       Provider<PoiClient> poiClientProvider,
       Provider<PoiRepository> poiRepositoryProvider,
       Provider<PoiCategoryRepository> poiCategoryRepositoryProvider,
       Provider<PoiLabelRepository> poiLabelRepositoryProvider) {
    this.module = module;
    this.poiClientProvider = poiClientProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.poiLabelRepositoryProvider = poiLabelRepositoryProvider;
  }

  @Override
  public PoiManager get() {
    // If any provider's get() throws, the module method is never called, because all arguments are
    // evaluated before the call.
    return Preconditions.checkNotNull(
        module.providePoiManager(
            poiClientProvider.get(),
            poiRepositoryProvider.get(),
            poiCategoryRepositoryProvider.get(),
            poiLabelRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same parameter order as the constructor. The three repository providers have distinct type
   * arguments, so a mix-up is a type error rather than a silent swap.
   */
  public static Factory<PoiManager> create(
      ManagerModule module,
      Provider<PoiClient> poiClientProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<PoiCategoryRepository> poiCategoryRepositoryProvider,
      Provider<PoiLabelRepository> poiLabelRepositoryProvider) {
    return new ManagerModule_ProvidePoiManagerFactory(
        module,
        poiClientProvider,
        poiRepositoryProvider,
        poiCategoryRepositoryProvider,
        poiLabelRepositoryProvider);
  }
}
