/*
 * Fills the bus and the ActivityRecognitionManager of
 * NotificationActionDisableActivityRecognitionIntentService from Dagger providers. injectMembers
 * sets the bus through BaseIntentService_MembersInjector, then the manager through the static
 * injectActivityRecognitionManager, which assigns the protected field directly from the same
 * package. The providers are stored when the injector is built and queried only when injectMembers
 * runs, once per injected service.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.injects.base.BaseIntentService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class NotificationActionDisableActivityRecognitionIntentService_MembersInjector implements MembersInjector<NotificationActionDisableActivityRecognitionIntentService> {
  private final Provider<AppBus> busProvider;

  private final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public NotificationActionDisableActivityRecognitionIntentService_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider) {
    this.busProvider = busProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
  }

  @Override
  public void injectMembers(NotificationActionDisableActivityRecognitionIntentService instance) {
    BaseIntentService_MembersInjector.injectBus(instance, busProvider.get());
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
  }

  public static void injectActivityRecognitionManager(
      NotificationActionDisableActivityRecognitionIntentService instance,
      ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }
}
