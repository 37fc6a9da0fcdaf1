/*
 * Dagger injector that fills StatsFragment's injected fields from providers. injectMembers sets
 * the bus through the base-class injector first, then the stats client and analytics, and asks
 * each provider for a value on every call.
 */
package fr.nornetor.views.stats;

import dagger.MembersInjector;

import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class StatsFragment_MembersInjector implements MembersInjector<StatsFragment> {
  private final Provider<AppBus> busProvider;
  private final Provider<StatsClient> statsClientProvider;
  private final Provider<Analytics> analyticsProvider;

  public StatsFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<StatsClient> statsClientProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.statsClientProvider = statsClientProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(StatsFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectStatsClient(instance, statsClientProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * These static setters write the field directly, so a field can be assigned without going
   * through a provider.
   */
  public static void injectStatsClient(StatsFragment instance, StatsClient statsClient) {
    instance.statsClient = statsClient;
  }

  public static void injectAnalytics(StatsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
