/*
 * Adapts ManagerModule.provideActivityRecognitionManager to the Factory interface. get() has no
 * providers to consult: it calls the module method on each invocation and rejects a null result
 * through Preconditions.checkNotNull with the stated message.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;

public final class ManagerModule_ProvideActivityRecognitionManagerFactory implements Factory<ActivityRecognitionManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideActivityRecognitionManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public ActivityRecognitionManager get() {
    return Preconditions.checkNotNull(
        module.provideActivityRecognitionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityRecognitionManager> create(ManagerModule module) {
    return new ManagerModule_ProvideActivityRecognitionManagerFactory(module);
  }
}
