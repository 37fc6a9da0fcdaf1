/*
 * Fills the injected fields of a recalculate banner from three providers: the bus through the base
 * layout's injector, then the navigation manager and analytics directly. injectMembers calls get()
 * on each provider every time it runs, so each instance receives whatever the provider returns at
 * that moment. The static helpers each set one field and leave the others as they are.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationRecalculateView_MembersInjector implements MembersInjector<MapNavigationRecalculateView> {
  private final Provider<AppBus> busProvider;
  private final Provider<NavigationManager> navigationManagerProvider;
  private final Provider<Analytics> analyticsProvider;

  public MapNavigationRecalculateView_MembersInjector(Provider<AppBus> busProvider, Provider<NavigationManager> navigationManagerProvider, Provider<Analytics> analyticsProvider) {  
    this.busProvider = busProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MapNavigationRecalculateView instance) {  
    // The base layout's own injector sets the bus before this class's two fields are filled.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    instance.navigationManager = navigationManagerProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  public static void injectNavigationManager(MapNavigationRecalculateView instance, NavigationManager navigationManager) {  
    instance.navigationManager = navigationManager;
  }

  public static void injectAnalytics(MapNavigationRecalculateView instance, Analytics analytics) {  
    instance.analytics = analytics;
  }
}
