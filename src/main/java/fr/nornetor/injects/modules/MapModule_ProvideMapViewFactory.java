/*
 * Supplies NornetorMapView instances for injection by delegating to the MapModule passed at
 * construction, and stores nothing but that module.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.views.map.NornetorMapView;

public final class MapModule_ProvideMapViewFactory implements Factory<NornetorMapView> {
  private final MapModule module;

  public MapModule_ProvideMapViewFactory(MapModule module) {
    this.module = module;
  }

  @Override
  public NornetorMapView get() {
    // Calls provideMapView on every get(); a null result throws NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideMapView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NornetorMapView> create(MapModule module) {
    return new MapModule_ProvideMapViewFactory(module);
  }
}
