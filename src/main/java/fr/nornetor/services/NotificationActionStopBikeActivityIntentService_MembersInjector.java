/*
 * Fills the fields of a NotificationActionStopBikeActivityIntentService from two providers: the
 * bus declared in BaseIntentService and the live tracker manager that the stop action calls. Each
 * injectMembers call asks each provider once, the bus first.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.injects.base.BaseIntentService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class NotificationActionStopBikeActivityIntentService_MembersInjector
    implements MembersInjector<NotificationActionStopBikeActivityIntentService> {
  private final Provider<AppBus> busProvider;

  private final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public NotificationActionStopBikeActivityIntentService_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider) {
    this.busProvider = busProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
  }

  @Override
  public void injectMembers(NotificationActionStopBikeActivityIntentService instance) {
    // The bus field belongs to the base class, so the base injector's setter is reused for it.
    BaseIntentService_MembersInjector.injectBus(instance, busProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
  }

  /**
   * Static and public so the field can be set without a whole injector; it writes the protected
   * field directly, which works because both classes share a package.
   */
  public static void injectLiveTrackerManager(
      NotificationActionStopBikeActivityIntentService instance,
      LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }
}
