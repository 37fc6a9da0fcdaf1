/*
 * Injects the bus, LiveTrackerManager and Analytics into a MapLiveTrackerStatsView through Dagger
 * providers, each read once per injectMembers call. The bus lives on the base relative layout, so
 * its own injector sets it, while the two static setters write this view's fields directly.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapLiveTrackerStatsView_MembersInjector implements MembersInjector<MapLiveTrackerStatsView> {
  private final Provider<AppBus> busProvider;

  private final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  public MapLiveTrackerStatsView_MembersInjector(Provider<AppBus> busProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Analytics is assigned last, and the view's setVisibility override uses it, so that override
   * needs this method to have run first.
   */
  @Override
  public void injectMembers(MapLiveTrackerStatsView instance) {
    BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectLiveTrackerManager(MapLiveTrackerStatsView instance,
      LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  public static void injectAnalytics(MapLiveTrackerStatsView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
