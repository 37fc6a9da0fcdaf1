/*
 * Fills the bus field of BaseScrollView. injectMembers draws a value from the provider on every
 * call, and injectBus assigns the bus passed to it.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseScrollView_MembersInjector implements MembersInjector<BaseScrollView> {
  private final Provider<AppBus> busProvider;

  public BaseScrollView_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BaseScrollView instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseScrollView instance, AppBus bus) {
    instance.bus = bus;
  }
}
