/*
 * Sets the bus field of BaseFragment and the analytics field of an AboutFragment, taking one value
 * from each provider on every injectMembers call.
 */
package fr.nornetor.views;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<AppBus> busProvider;
  private final Provider<Analytics> analyticsProvider;

  public AboutFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the protected field directly, so this class must stay in the fragment's package.
   */
  public static void injectAnalytics(AboutFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
