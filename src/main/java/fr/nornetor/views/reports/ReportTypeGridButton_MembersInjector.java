/*
 * Injects the two dependencies a ReportTypeGridButton needs. On each injectMembers call it takes
 * one instance from each provider, hands the bus to the base layout's injector and writes the
 * analytics object straight into the button's field.
 */
package fr.nornetor.views.reports;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ReportTypeGridButton_MembersInjector implements MembersInjector<ReportTypeGridButton> {
  private final Provider<AppBus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  public ReportTypeGridButton_MembersInjector(Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(ReportTypeGridButton instance) {
    // The bus field belongs to the BaseRelativeLayout parent, so this injector passes the bus to
    // that class's injector instead of setting the field itself.
    BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(ReportTypeGridButton instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
