/*
 * Registers app-wide services with Dagger: an event bus, analytics, a location manager and a
 * speech engine, each scoped @Singleton. The Context passed to the constructor is the module's
 * only state, and every service built here except the bus receives it. The location provider takes
 * the bus as a parameter, so the graph resolves the bus binding before it builds the location
 * manager.
 */
package fr.nornetor.injects.modules;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import dagger.Provides;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.GooglePlayServicesGeoLocationManager;
import fr.nornetor.core.geolocation.NativeGeoLocationManager;
import fr.nornetor.core.speeches.AndroidNativeSpeecher;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.geovelotours.R;

import javax.inject.Singleton;

@dagger.Module
public class MainModule {

    /**
     * Set once by the constructor and shared by the analytics, location and speech providers.
     */
    private Context context;


    public MainModule(Context context){
        if(context == null){
            new RuntimeException("You must provide a Context");
        }

        this.context = context;
    }

    @Provides @Singleton
    public AppBus provideBus() {
        return AppBusOtto.getInstance();
    }

    @Provides @Singleton
    public Analytics provideAnalytics() {
        return new Analytics(context, R.xml.analytics);
    }

    @Provides @Singleton
    public GeoLocationManager provideLocationManager(AppBus bus) {

        // Stays null unless Play services reports SUCCESS and getInstance returns a manager.
        GeoLocationManager geoLocationManager = null;

        // Google Play services disponible ?
        int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context);
        if (isAvailable == ConnectionResult.SUCCESS) {
            geoLocationManager = GooglePlayServicesGeoLocationManager.getInstance(this.context, bus);
        }

        // Covers a status other than SUCCESS, such as a device without Play services, and a null
        // from getInstance; either way a NativeGeoLocationManager on the same bus is returned, so
        // this method never returns null.
        if (geoLocationManager == null) {
            // Essai du NativeGeoLocationManager
            geoLocationManager = new NativeGeoLocationManager(this.context, bus);
        }
        return geoLocationManager;
    }

    @Provides @Singleton
    public Speecher provideSpeecher() {
        return new AndroidNativeSpeecher(this.context);
    }
}
