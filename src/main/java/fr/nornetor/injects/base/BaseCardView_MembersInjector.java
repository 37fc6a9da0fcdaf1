/*
 * Copies an AppBus from its provider into the bus field of BaseCardView. injectMembers calls the
 * provider on every injection, and the static injectBus writes the field directly.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseCardView_MembersInjector implements MembersInjector<BaseCardView> {
  private final Provider<AppBus> busProvider;

  public BaseCardView_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BaseCardView instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseCardView instance, AppBus bus) {
    instance.bus = bus;
  }
}
