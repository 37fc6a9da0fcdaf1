/*
 * Builds a NavigationPopupFeedBackManager by first pulling an AppBus from its provider and handing
 * it to MapModule.provideNavigationPopupManager. The module and the bus provider are fixed at
 * construction, and nothing is cached, so each get() repeats both steps.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationPopupFeedBackManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapModule_ProvideNavigationPopupManagerFactory implements Factory<NavigationPopupFeedBackManager> {
  private final MapModule module;
  /**
   * Resolved only when get() runs, not when the factory is built.
   */
  private final Provider<AppBus> busProvider;

  public MapModule_ProvideNavigationPopupManagerFactory(MapModule module, Provider<AppBus> busProvider) {
    this.module = module;
    this.busProvider = busProvider;
  }

  @Override
  public NavigationPopupFeedBackManager get() {
    return Preconditions.checkNotNull(
        module.provideNavigationPopupManager(busProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationPopupFeedBackManager> create(MapModule module, Provider<AppBus> busProvider) {
    return new MapModule_ProvideNavigationPopupManagerFactory(module, busProvider);
  }
}
