/*
 * Dagger members injector that sets the bus field of a SimpleItemizedMarkerLayer, asking the
 * provider once per injectMembers call.
 */
package fr.nornetor.views.map.vtm.layers;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class SimpleItemizedMarkerLayer_MembersInjector implements MembersInjector<SimpleItemizedMarkerLayer> {
  private final Provider<AppBus> busProvider;

  public SimpleItemizedMarkerLayer_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(SimpleItemizedMarkerLayer instance) {
    injectBus(instance, busProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class sits in the layer's
   * package.
   */
  public static void injectBus(SimpleItemizedMarkerLayer instance, AppBus bus) {
    instance.bus = bus;
  }
}
