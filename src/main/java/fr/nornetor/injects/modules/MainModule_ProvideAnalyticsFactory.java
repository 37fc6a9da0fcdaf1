/*
 * Exposes MainModule.provideAnalytics as a Factory. Each get() calls the module method again and,
 * through Preconditions.checkNotNull, throws NullPointerException with the given message if the
 * result is null.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.utils.Analytics;

public final class MainModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final MainModule module;

  public MainModule_ProvideAnalyticsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Analytics get() {
    return Preconditions.checkNotNull(
        module.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Analytics> create(MainModule module) {
    return new MainModule_ProvideAnalyticsFactory(module);
  }
}
