/*
 * Supplies BaseReceiver's bus field from a provider. injectMembers calls the provider once per
 * injection, and the static injectBus assigns any bus it is given.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseReceiver_MembersInjector implements MembersInjector<BaseReceiver> {
  private final Provider<AppBus> busProvider;

  public BaseReceiver_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BaseReceiver instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseReceiver instance, AppBus bus) {
    instance.bus = bus;
  }
}
