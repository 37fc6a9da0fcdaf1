/*
 * Adapts ManagerModule.provideActivityTrackerManager, which yields a LiveTrackerManager, to
 * Factory. Each get() calls the module method again, and a null result raises NullPointerException
 * with the message below; create only wraps the constructor.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;

public final class ManagerModule_ProvideActivityTrackerManagerFactory implements Factory<LiveTrackerManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideActivityTrackerManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public LiveTrackerManager get() {
    return Preconditions.checkNotNull(
        module.provideActivityTrackerManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LiveTrackerManager> create(ManagerModule module) {
    return new ManagerModule_ProvideActivityTrackerManagerFactory(module);
  }
}
