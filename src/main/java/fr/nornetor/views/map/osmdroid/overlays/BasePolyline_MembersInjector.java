/*
 * Sets a BasePolyline's bus from a provider on each injectMembers call. The static injectBus
 * assigns the protected field directly when a caller already holds an AppBus.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BasePolyline_MembersInjector implements MembersInjector<BasePolyline> {
  private final Provider<AppBus> busProvider;

  public BasePolyline_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BasePolyline instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BasePolyline instance, AppBus bus) {
    instance.bus = bus;
  }
}
