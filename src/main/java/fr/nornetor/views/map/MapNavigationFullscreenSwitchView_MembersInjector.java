/*
 * Fills a fullscreen switch view's injected fields from two providers: the bus through the base
 * layout's injector, then analytics directly.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationFullscreenSwitchView_MembersInjector
        implements MembersInjector<MapNavigationFullscreenSwitchView> {
    private final Provider<AppBus> busProvider;
    private final Provider<Analytics> analyticsProvider;

    public MapNavigationFullscreenSwitchView_MembersInjector(
            Provider<AppBus> busProvider, Provider<Analytics> analyticsProvider) {
        this.busProvider = busProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(MapNavigationFullscreenSwitchView instance) {
        // Each call asks both providers again, so the instances set depend on their scoping; the
        // bus is set first by the shared base-class helper.
        BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(
            MapNavigationFullscreenSwitchView instance, Analytics analytics) {
        // Writes the protected field directly, so this class must stay in the view's package.
        instance.analytics = analytics;
    }
}
