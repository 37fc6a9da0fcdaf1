/*
 * Fills an ItineraryFragment's injected fields: the bus through BaseFragment's static injector,
 * then analytics. injectMembers pulls a value from each provider on every call, and
 * injectAnalytics sets the field directly without a provider.
 */
package fr.nornetor.views.itinerary;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ItineraryFragment_MembersInjector implements MembersInjector<ItineraryFragment> {
  private final Provider<AppBus> busProvider;
  private final Provider<Analytics> analyticsProvider;

  public ItineraryFragment_MembersInjector(Provider<AppBus> busProvider, Provider<Analytics> analyticsProvider) {  
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(ItineraryFragment instance) {  
    // Base-class fields are filled before this class's own field.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(ItineraryFragment instance, Analytics analytics) {  
    instance.analytics = analytics;
  }
}
