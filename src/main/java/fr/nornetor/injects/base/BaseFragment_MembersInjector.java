/*
 * Puts an AppBus from its provider into the bus field of BaseFragment. injectMembers fetches from
 * the provider on each call, and injectBus sets the field without a provider.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AppBus> busProvider;

  public BaseFragment_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseFragment instance, AppBus bus) {
    instance.bus = bus;
  }
}
