/*
 * Injects the bus and analytics into a resume view, calling get() on each provider on every
 * injectMembers call. The bus is set through the base layout's own injector before the analytics
 * field. injectAnalytics sets only that one field and leaves the bus as it is.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationResumeView_MembersInjector implements MembersInjector<MapNavigationResumeView> {
  private final Provider<AppBus> busProvider;
  private final Provider<Analytics> analyticsProvider;

  public MapNavigationResumeView_MembersInjector(Provider<AppBus> busProvider, Provider<Analytics> analyticsProvider) {  
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MapNavigationResumeView instance) {  
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    instance.analytics = analyticsProvider.get();
  }

  public static void injectAnalytics(MapNavigationResumeView instance, Analytics analytics) {  
    instance.analytics = analytics;
  }
}
