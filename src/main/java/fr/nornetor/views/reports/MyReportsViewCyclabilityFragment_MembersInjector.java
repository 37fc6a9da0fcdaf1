/*
 * Sets the cyclability fragment's four dependencies from Dagger providers. injectMembers takes one
 * instance from each provider in turn. The bus is assigned through the base fragment's injector,
 * because that field belongs to BaseFragment. The map view, cyclability client and analytics are
 * assigned through this class's static setters. The fragment must be injected before its init()
 * runs, since init() calls analytics and mapView right away.
 */
package fr.nornetor.views.reports;

import dagger.MembersInjector;

import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Provider;

public final class MyReportsViewCyclabilityFragment_MembersInjector
        implements MembersInjector<MyReportsViewCyclabilityFragment> {

    private final Provider<AppBus> busProvider;
    private final Provider<NornetorMapView> mapViewProvider;
    private final Provider<CyclabilityClient> cyclabilityClientProvider;
    private final Provider<Analytics> analyticsProvider;

    public MyReportsViewCyclabilityFragment_MembersInjector(
            Provider<AppBus> busProvider,
            Provider<NornetorMapView> mapViewProvider,
            Provider<CyclabilityClient> cyclabilityClientProvider,
            Provider<Analytics> analyticsProvider) {
        this.busProvider = busProvider;
        this.mapViewProvider = mapViewProvider;
        this.cyclabilityClientProvider = cyclabilityClientProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(MyReportsViewCyclabilityFragment instance) {
        // The inherited bus is assigned first, then the subclass fields in declaration order.
        BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
        injectMapView(instance, mapViewProvider.get());
        injectCyclabilityClient(instance, cyclabilityClientProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * A static setter, so a caller holding an instance can assign the map view without a provider.
     */
    public static void injectMapView(MyReportsViewCyclabilityFragment instance, NornetorMapView mapView) {
        instance.mapView = mapView;
    }

    /**
     * Assigns the rating web client directly to the fragment's protected field.
     */
    public static void injectCyclabilityClient(
            MyReportsViewCyclabilityFragment instance,
            CyclabilityClient cyclabilityClient) {
        instance.cyclabilityClient = cyclabilityClient;
    }

    /**
     * Assigns the analytics tracker that init() calls at the start.
     */
    public static void injectAnalytics(MyReportsViewCyclabilityFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
