/*
 * Supplies NavigationVibrationFeedBackManager instances by delegating to
 * MapModule.provideNavigationVibrationManager, which takes no dependencies.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;

public final class MapModule_ProvideNavigationVibrationManagerFactory implements Factory<NavigationVibrationFeedBackManager> {
  private final MapModule module;

  public MapModule_ProvideNavigationVibrationManagerFactory(MapModule module) {
    this.module = module;
  }

  @Override
  public NavigationVibrationFeedBackManager get() {
    // Nothing is cached here: every get() calls the module method again, and a null return raises
    // NullPointerException with the message below rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideNavigationVibrationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationVibrationFeedBackManager> create(MapModule module) {
    return new MapModule_ProvideNavigationVibrationManagerFactory(module);
  }
}
