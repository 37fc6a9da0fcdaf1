/*
 * Sets the bus field of BaseService from a provider. injectMembers fetches a value each time it is
 * called, and the static injectBus assigns a supplied bus directly.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseService_MembersInjector implements MembersInjector<BaseService> {
  private final Provider<AppBus> busProvider;

  public BaseService_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BaseService instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseService instance, AppBus bus) {
    instance.bus = bus;
  }
}
