/*
 * Sets the bus and analytics fields of a StartUpMenuView from two providers, fetching one value
 * from each on every injectMembers call.
 */
package fr.nornetor.views.menu;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class StartUpMenuView_MembersInjector implements MembersInjector<StartUpMenuView> {
  private final Provider<AppBus> busProvider;
  private final Provider<Analytics> analyticsProvider;

  public StartUpMenuView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(StartUpMenuView instance) {
    // The bus field comes from the base linear layout, so that layout's injector sets it. Only
    // analytics is assigned by this class.
    BaseLinearLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(StartUpMenuView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
