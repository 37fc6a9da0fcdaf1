/*
 * Fills BootReceiver's injected fields. injectMembers first sets the AppBus through
 * BaseReceiver_MembersInjector, then assigns the ActivityRecognitionManager from its provider.
 */
package fr.nornetor.receivers;

import dagger.MembersInjector;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.injects.base.BaseReceiver_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import javax.inject.Provider;

public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<AppBus> busProvider;

  private final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public BootReceiver_MembersInjector(Provider<AppBus> busProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider) {
    this.busProvider = busProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    // BootReceiver.onReceive calls isEnabled and isRunning on activityRecognitionManager. This
    // injection must have run before onReceive reaches that check, or the call dereferences null.
    BaseReceiver_MembersInjector.injectBus(instance, busProvider.get());
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
  }

  /**
   * Writes the field directly. This works because activityRecognitionManager is protected and this
   * class shares its package.
   */
  public static void injectActivityRecognitionManager(BootReceiver instance,
      ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }
}
