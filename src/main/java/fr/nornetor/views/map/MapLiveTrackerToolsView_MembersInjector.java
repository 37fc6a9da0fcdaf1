/*
 * Fills a MapLiveTrackerToolsView's injected fields from three providers. The bus goes through the
 * base class's injector, and the two managers go through the static setters below.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapLiveTrackerToolsView_MembersInjector
    implements MembersInjector<MapLiveTrackerToolsView>
{

    private final Provider<AppBus> busProvider;
    private final Provider<GeoLocationManager> geoLocationManagerProvider;
    private final Provider<LiveTrackerManager> liveTrackerManagerProvider;

    public MapLiveTrackerToolsView_MembersInjector(Provider<AppBus> busProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<LiveTrackerManager> liveTrackerManagerProvider) {
        this.busProvider = busProvider;
        this.geoLocationManagerProvider = geoLocationManagerProvider;
        this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    }

    @Override
    public void injectMembers(MapLiveTrackerToolsView instance) {
        // Each provider's get is called once per injection. The bus field belongs to the base
        // class, so BaseFrameLayout_MembersInjector sets it.
        BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
        injectGeoLocationManager(instance, geoLocationManagerProvider.get());
        injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    }

    public static void injectGeoLocationManager(MapLiveTrackerToolsView instance, GeoLocationManager geoLocationManager) {
        // A direct field write, which works because the field is protected and this class is in
        // the same package.
        instance.geoLocationManager = geoLocationManager;
    }

    public static void injectLiveTrackerManager(MapLiveTrackerToolsView instance, LiveTrackerManager liveTrackerManager) {
        instance.liveTrackerManager = liveTrackerManager;
    }

}
