/*
 * Supplies the bus and NavigationManager to a speed view, calling get() on each provider on every
 * injectMembers call. The bus is set through the base layout's injector first, then
 * navigationManager directly. injectNavigationManager replaces only that one field and leaves the
 * bus as it is.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationSpeedView_MembersInjector implements MembersInjector<MapNavigationSpeedView> {
  private final Provider<AppBus> busProvider;
  private final Provider<NavigationManager> navigationManagerProvider;

  public MapNavigationSpeedView_MembersInjector(Provider<AppBus> busProvider, Provider<NavigationManager> navigationManagerProvider) {  
    this.busProvider = busProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public void injectMembers(MapNavigationSpeedView instance) {  
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    instance.navigationManager = navigationManagerProvider.get();
  }

  public static void injectNavigationManager(MapNavigationSpeedView instance, NavigationManager navigationManager) {  
    instance.navigationManager = navigationManager;
  }
}
