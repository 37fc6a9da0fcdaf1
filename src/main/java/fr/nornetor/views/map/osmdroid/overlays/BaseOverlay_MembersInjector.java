/*
 * Sets a BaseOverlay's bus field from a provider once per injectMembers call. The static injectBus
 * lets a caller that already holds an AppBus assign the field directly.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseOverlay_MembersInjector implements MembersInjector<BaseOverlay> {
  private final Provider<AppBus> busProvider;

  public BaseOverlay_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BaseOverlay instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseOverlay instance, AppBus bus) {
    instance.bus = bus;
  }
}
