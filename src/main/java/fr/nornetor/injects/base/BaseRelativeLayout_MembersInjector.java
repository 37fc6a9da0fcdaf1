/*
 * Injects an AppBus into the bus field of BaseRelativeLayout. The provider is consulted on each
 * injectMembers call, and injectBus writes a given value directly.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseRelativeLayout_MembersInjector implements MembersInjector<BaseRelativeLayout> {
  private final Provider<AppBus> busProvider;

  public BaseRelativeLayout_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BaseRelativeLayout instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseRelativeLayout instance, AppBus bus) {
    instance.bus = bus;
  }
}
