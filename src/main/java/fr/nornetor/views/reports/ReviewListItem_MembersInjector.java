/*
 * Injects a ReviewListItem's bus and analytics from two providers, taking one instance of each per
 * injectMembers call. The bus goes through the BaseRelativeLayout injector because the field is
 * inherited; analytics is written directly.
 */
package fr.nornetor.views.reports;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ReviewListItem_MembersInjector implements MembersInjector<ReviewListItem> {
  private final Provider<AppBus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  public ReviewListItem_MembersInjector(Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(ReviewListItem instance) {
    BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static, so a caller can set analytics alone without going through the providers.
   */
  public static void injectAnalytics(ReviewListItem instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
