/*
 * Sets the bus and analytics fields of BaseActivity from two providers. injectMembers asks each
 * provider for a value on every call, bus first and then analytics. The static inject methods each
 * write a single field directly and need no instance of this class.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AppBus> busProvider;
  private final Provider<Analytics> analyticsProvider;

  public BaseActivity_MembersInjector(Provider<AppBus> busProvider, Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectBus(BaseActivity instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectAnalytics(BaseActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
