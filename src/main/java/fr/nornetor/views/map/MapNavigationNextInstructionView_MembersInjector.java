/*
 * Dagger members injector for MapNavigationNextInstructionView. injectMembers sets the bus through
 * the base layout's injector and then the navigation manager, calling each provider's get on every
 * call. injectNavigationManager writes the protected field directly, which works from the same
 * package.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationNextInstructionView_MembersInjector implements MembersInjector<MapNavigationNextInstructionView> {
  private final Provider<AppBus> busProvider;
  private final Provider<NavigationManager> navigationManagerProvider;

  public MapNavigationNextInstructionView_MembersInjector(Provider<AppBus> busProvider, Provider<NavigationManager> navigationManagerProvider) {  
    this.busProvider = busProvider;
    this.navigationManagerProvider = navigationManagerProvider;

  }

  @Override
  public void injectMembers(MapNavigationNextInstructionView instance) {
    // The bus field belongs to the base layout, so its setter comes from BaseFrameLayout's
    // injector.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectNavigationManager(MapNavigationNextInstructionView instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
