/*
 * Returns the notification feedback manager by calling
 * MapModule.provideNavigationNotificationManager on each get(), with no dependencies to resolve.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;

/**
 * Holds only the module because the provider method takes no arguments.
 */
public final class MapModule_ProvideNavigationNotificationManagerFactory implements Factory<NavigationNotificationFeedBackManager> {
  private final MapModule module;

  public MapModule_ProvideNavigationNotificationManagerFactory(MapModule module) {
    this.module = module;
  }

  /**
   * A null manager from the module makes checkNotNull throw a NullPointerException.
   */
  @Override
  public NavigationNotificationFeedBackManager get() {
    return Preconditions.checkNotNull(
        module.provideNavigationNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, typed as Factory.
   */
  public static Factory<NavigationNotificationFeedBackManager> create(MapModule module) {
    return new MapModule_ProvideNavigationNotificationManagerFactory(module);
  }
}
