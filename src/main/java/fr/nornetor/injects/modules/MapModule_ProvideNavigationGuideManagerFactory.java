/*
 * Builds a NavigationManager by resolving an ItineraryClient from its provider and passing it to
 * MapModule.provideNavigationGuideManager. Each get() call resolves the client again and calls the
 * module again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.navigation.NavigationManager;

import javax.inject.Provider;

public final class MapModule_ProvideNavigationGuideManagerFactory implements Factory<NavigationManager> {
  /**
   * Module whose provideNavigationGuideManager method creates the manager.
   */
  private final MapModule module;

  private final Provider<ItineraryClient> itineraryClientProvider;

  public MapModule_ProvideNavigationGuideManagerFactory(MapModule module,
      Provider<ItineraryClient> itineraryClientProvider) {
    this.module = module;
    this.itineraryClientProvider = itineraryClientProvider;
  }

  /**
   * A null NavigationManager from the module is rejected by checkNotNull with a
   * NullPointerException.
   */
  @Override
  public NavigationManager get() {
    return Preconditions.checkNotNull(
        module.provideNavigationGuideManager(itineraryClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, typed as Factory.
   */
  public static Factory<NavigationManager> create(MapModule module,
      Provider<ItineraryClient> itineraryClientProvider) {
    return new MapModule_ProvideNavigationGuideManagerFactory(module, itineraryClientProvider);
  }
}
