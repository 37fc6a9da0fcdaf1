/*
 * Supplies AppBus instances by delegating to MainModule.provideBus, and keeps no instance of its
 * own.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.injects.bus.AppBus;

public final class MainModule_ProvideBusFactory implements Factory<AppBus> {
  private final MainModule module;

  public MainModule_ProvideBusFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public AppBus get() {
    // Each call reaches the module again, and a null return throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppBus> create(MainModule module) {
    return new MainModule_ProvideBusFactory(module);
  }
}
