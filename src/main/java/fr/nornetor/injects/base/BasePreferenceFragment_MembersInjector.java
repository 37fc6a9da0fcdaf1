/*
 * Writes an AppBus into the bus field of BasePreferenceFragment. injectMembers takes the value
 * from the provider on each call, and injectBus performs the same assignment from a value handed
 * in directly.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BasePreferenceFragment_MembersInjector implements MembersInjector<BasePreferenceFragment> {
  private final Provider<AppBus> busProvider;

  public BasePreferenceFragment_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BasePreferenceFragment instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BasePreferenceFragment instance, AppBus bus) {
    instance.bus = bus;
  }
}
