/*
 * Returns the navigation map view by calling MapModule.provideNavigationMapView on each get(),
 * with no dependencies to resolve.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.views.map.NornetorNavigationMapView;

/**
 * Holds only the module because the provider method takes no arguments.
 */
public final class MapModule_ProvideNavigationMapViewFactory implements Factory<NornetorNavigationMapView> {
  private final MapModule module;

  public MapModule_ProvideNavigationMapViewFactory(MapModule module) {
    this.module = module;
  }

  /**
   * A null view from the module makes checkNotNull throw a NullPointerException.
   */
  @Override
  public NornetorNavigationMapView get() {
    return Preconditions.checkNotNull(
        module.provideNavigationMapView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NornetorNavigationMapView> create(MapModule module) {
    return new MapModule_ProvideNavigationMapViewFactory(module);
  }
}
