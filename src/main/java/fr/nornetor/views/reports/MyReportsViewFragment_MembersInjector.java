/*
 * Sets the report detail fragment's three dependencies from Dagger providers. Each injectMembers
 * call reads each provider once. The bus is assigned through the base fragment's injector, and the
 * map view and analytics through this class's static setters. Injection must happen before init()
 * runs, since init() uses both.
 */
package fr.nornetor.views.reports;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Provider;

public final class MyReportsViewFragment_MembersInjector
        implements MembersInjector<MyReportsViewFragment> {

    private final Provider<AppBus> busProvider;
    private final Provider<NornetorMapView> mapViewProvider;
    private final Provider<Analytics> analyticsProvider;

    public MyReportsViewFragment_MembersInjector(
            Provider<AppBus> busProvider,
            Provider<NornetorMapView> mapViewProvider,
            Provider<Analytics> analyticsProvider) {
        this.busProvider = busProvider;
        this.mapViewProvider = mapViewProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(MyReportsViewFragment instance) {
        // The bus field belongs to BaseFragment, so its injector assigns it before the subclass
        // fields.
        BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
        injectMapView(instance, mapViewProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * A static setter that assigns the map view directly, with no provider.
     */
    public static void injectMapView(MyReportsViewFragment instance, NornetorMapView mapView) {
        instance.mapView = mapView;
    }

    /**
     * Assigns the analytics tracker that init() and the panel listener use.
     */
    public static void injectAnalytics(MyReportsViewFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
