/*
 * Exposes MainModule.provideSpeecher as a Factory. Each get() calls the module method again, and a
 * null result throws NullPointerException with the message shown.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.speeches.Speecher;

public final class MainModule_ProvideSpeecherFactory implements Factory<Speecher> {
  private final MainModule module;

  public MainModule_ProvideSpeecherFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Speecher get() {
    return Preconditions.checkNotNull(
        module.provideSpeecher(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Speecher> create(MainModule module) {
    return new MainModule_ProvideSpeecherFactory(module);
  }
}
