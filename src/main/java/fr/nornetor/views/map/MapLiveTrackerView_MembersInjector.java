/*
 * Writes the bus, Analytics and LiveTrackerManager from their providers into a MapLiveTrackerView.
 * The bus goes through the base class's injector.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapLiveTrackerView_MembersInjector
    implements MembersInjector<MapLiveTrackerView>
{

    private final Provider<AppBus> busProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<LiveTrackerManager> liveTrackerManagerProvider;

    public MapLiveTrackerView_MembersInjector(Provider<AppBus> busProvider, Provider<Analytics> analyticsProvider, Provider<LiveTrackerManager> liveTrackerManagerProvider) {
        this.busProvider = busProvider;
        this.analyticsProvider = analyticsProvider;
        this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    }

    @Override
    public void injectMembers(MapLiveTrackerView instance) {
        // Sets the bus, then analytics, then the manager; each provider is asked once per call.
        BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    }

    public static void injectAnalytics(MapLiveTrackerView instance, Analytics analytics) {
        // Writes the protected field directly, which works because this class is in the view's
        // package.
        instance.analytics = analytics;
    }

    public static void injectLiveTrackerManager(MapLiveTrackerView instance, LiveTrackerManager liveTrackerManager) {
        instance.liveTrackerManager = liveTrackerManager;
    }

}
