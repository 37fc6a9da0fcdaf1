/*
 * Sets the bus field of BaseLinearLayout from its provider. injectMembers queries the provider
 * every time it runs, and injectBus assigns a bus passed in by the caller.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseLinearLayout_MembersInjector implements MembersInjector<BaseLinearLayout> {
  private final Provider<AppBus> busProvider;

  public BaseLinearLayout_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BaseLinearLayout instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseLinearLayout instance, AppBus bus) {
    instance.bus = bus;
  }
}
