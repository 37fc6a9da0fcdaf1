/*
 * Fills the bus field of BaseFrameLayout from a provider. Each injectMembers call asks the
 * provider for a value, and the static injectBus assigns a given bus directly.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseFrameLayout_MembersInjector implements MembersInjector<BaseFrameLayout> {
  private final Provider<AppBus> busProvider;

  public BaseFrameLayout_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BaseFrameLayout instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseFrameLayout instance, AppBus bus) {
    instance.bus = bus;
  }
}
