/*
 * Fills the injected fields of a MapNavigationVoiceGuideView from three providers. The bus field
 * of the base layout is set through the base layout's injector, and the speech and analytics
 * fields through the static setters below, which other injectors can also call to set a single
 * field.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationVoiceGuideView_MembersInjector implements MembersInjector<MapNavigationVoiceGuideView> {
  private final Provider<AppBus> busProvider;

  private final Provider<Speecher> speecherProvider;

  private final Provider<Analytics> analyticsProvider;

  public MapNavigationVoiceGuideView_MembersInjector(Provider<AppBus> busProvider,
      Provider<Speecher> speecherProvider, Provider<Analytics> analyticsProvider) {  
    this.busProvider = busProvider;  
    this.speecherProvider = speecherProvider;  
    this.analyticsProvider = analyticsProvider;  
  }

  @Override
  public void injectMembers(MapNavigationVoiceGuideView instance) {  
    // Each provider's get() is called once per injection; whether that yields a new or a shared
    // instance depends on how the provider is bound.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());  
    injectSpeecher(instance, speecherProvider.get());
    injectAnalytics(instance, analyticsProvider.get());  
  }

  public static void injectSpeecher(MapNavigationVoiceGuideView instance, Speecher speecher) {
    instance.speecher = speecher;
  }

  public static void injectAnalytics(MapNavigationVoiceGuideView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
