/*
 * Exposes MainModule.provideLocationManager as a Factory. Every get() pulls an AppBus from
 * busProvider and passes it to the module method, then rejects a null result with
 * NullPointerException.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MainModule_ProvideLocationManagerFactory implements Factory<GeoLocationManager> {
  private final MainModule module;
  private final Provider<AppBus> busProvider;

  public MainModule_ProvideLocationManagerFactory(
       MainModule module, Provider<AppBus> busProvider) {
    this.module = module;
    this.busProvider = busProvider;
  }

  @Override
  public GeoLocationManager get() {
    // The bus is fetched before the module method runs; whether it is a new or a reused bus
    // depends on the Provider handed in.
    return Preconditions.checkNotNull(
        module.provideLocationManager(busProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoLocationManager> create(
       MainModule module, Provider<AppBus> busProvider) {
    return new MainModule_ProvideLocationManagerFactory(module, busProvider);
  }
}
