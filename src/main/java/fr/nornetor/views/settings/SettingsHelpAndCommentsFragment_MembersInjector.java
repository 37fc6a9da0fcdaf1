/*
 * Dagger member injector for the help fragment. injectMembers asks each provider for a value,
 * writes the bus through the base fragment's injector and writes the analytics field directly.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SettingsHelpAndCommentsFragment_MembersInjector implements MembersInjector<SettingsHelpAndCommentsFragment> {
  private final Provider<AppBus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  public SettingsHelpAndCommentsFragment_MembersInjector(
      Provider<AppBus> busProvider, Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(SettingsHelpAndCommentsFragment instance) {
    BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
    // Writes the protected analytics field directly, which compiles because this injector is in
    // the fragment's package. It runs on every injectMembers call, replacing any earlier value.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(
      SettingsHelpAndCommentsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
