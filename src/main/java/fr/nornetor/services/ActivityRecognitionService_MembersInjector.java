/*
 * Dagger members injector that fills an ActivityRecognitionService's injected fields from three
 * providers. injectMembers first sets the bus inherited from BaseService through
 * BaseService_MembersInjector, then the navigation and live tracker managers, calling get() on
 * each provider at every injection. The static helpers assign the protected fields directly, which
 * the shared package permits, and each can set one dependency on its own.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.injects.base.BaseService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ActivityRecognitionService_MembersInjector implements MembersInjector<ActivityRecognitionService> {
  private final Provider<AppBus> busProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  /**
   * The providers are taken in the order bus, navigation, live tracker, which injectMembers
   * follows when assigning.
   */
  public ActivityRecognitionService_MembersInjector(Provider<AppBus> busProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider) {
    this.busProvider = busProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
  }

  @Override
  public void injectMembers(ActivityRecognitionService instance) {
    BaseService_MembersInjector.injectBus(instance, busProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
  }

  public static void injectNavigationManager(ActivityRecognitionService instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectLiveTrackerManager(ActivityRecognitionService instance,
      LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }
}
