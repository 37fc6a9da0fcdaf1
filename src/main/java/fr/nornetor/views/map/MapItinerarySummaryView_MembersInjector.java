/*
 * Injects a MapItinerarySummaryView's bus, through the base frame layout's injector, and its
 * analytics field, each taken from its provider when injectMembers runs.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapItinerarySummaryView_MembersInjector
    implements MembersInjector<MapItinerarySummaryView> {
  private final Provider<AppBus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  public MapItinerarySummaryView_MembersInjector(
      Provider<AppBus> busProvider, Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MapItinerarySummaryView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(MapItinerarySummaryView instance, Analytics analytics) {
    // Assigns the package-visible field directly, so it can also be called alone with an Analytics
    // instance the caller already has.
    instance.analytics = analytics;
  }
}
