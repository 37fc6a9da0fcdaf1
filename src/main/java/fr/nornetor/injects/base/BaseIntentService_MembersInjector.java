/*
 * Assigns an AppBus to the bus field of BaseIntentService. injectMembers requests it from the
 * provider on each call, while injectBus writes a supplied value straight into the field.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseIntentService_MembersInjector implements MembersInjector<BaseIntentService> {
  private final Provider<AppBus> busProvider;

  public BaseIntentService_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BaseIntentService instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseIntentService instance, AppBus bus) {
    instance.bus = bus;
  }
}
