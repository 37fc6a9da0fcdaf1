/*
 * Dagger member injector for the contribute fragment. injectMembers fills the base bus field
 * through the base injector, then the analytics field, taking each value from its provider at call
 * time; injectAnalytics sets only analytics.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SettingsContributeFragment_MembersInjector implements MembersInjector<SettingsContributeFragment> {
  private final Provider<AppBus> busProvider;
  private final Provider<Analytics> analyticsProvider;

  public SettingsContributeFragment_MembersInjector(Provider<AppBus> busProvider, Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(SettingsContributeFragment instance) {
    // Base-class fields go first, so the parent's state is set before this subclass's field.
    BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
    instance.analytics = analyticsProvider.get();
  }

  public static void injectAnalytics(SettingsContributeFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
