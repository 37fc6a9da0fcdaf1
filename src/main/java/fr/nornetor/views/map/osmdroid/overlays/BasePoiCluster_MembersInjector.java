/*
 * Sets a BasePoiCluster's bus from a provider each time injectMembers runs. The static injectBus
 * assigns the protected field directly for a caller that already holds an AppBus.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BasePoiCluster_MembersInjector implements MembersInjector<BasePoiCluster> {
  private final Provider<AppBus> busProvider;

  public BasePoiCluster_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BasePoiCluster instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BasePoiCluster instance, AppBus bus) {
    instance.bus = bus;
  }
}
