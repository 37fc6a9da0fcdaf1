/*
 * A Dagger members injector for LayersCheckbox. injectMembers pulls an AppBus and an Analytics
 * from its providers. It hands the bus to the base class injector and assigns the analytics field.
 */
package fr.nornetor.views.map.layers;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class LayersCheckbox_MembersInjector implements MembersInjector<LayersCheckbox> {
  private final Provider<AppBus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  public LayersCheckbox_MembersInjector(Provider<AppBus> busProvider, Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(LayersCheckbox instance) {
    BaseLinearLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * This writes the protected field directly, which works because this class is in the same
   * package as LayersCheckbox.
   */
  public static void injectAnalytics(LayersCheckbox instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
