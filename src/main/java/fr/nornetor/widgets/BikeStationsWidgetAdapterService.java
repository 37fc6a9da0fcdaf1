/*
 * Supplies the factory that fills the widget's station list. It injects its dependencies on
 * creation and stays registered on the app bus until destroyed. For each adapter intent it
 * collects the signed-in user's saved stations plus at most three stations within bounds of 400
 * around a GPS fix. It flags the data obsolete when the intent asks or no connection is available,
 * and hands the list, location and flag to BikeStationsWidgetViewsFactory.
 */
package fr.nornetor.widgets;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.bikestations.comparators.BikeStationDistanceComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Service for the widget listview
 */
public class BikeStationsWidgetAdapterService extends RemoteViewsService {

    @Inject
    protected AppBus bus;

    @Inject
    protected AccountManager accountManager;

    @Inject
    protected UserBikeStationRepository userBikeStationRepository;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected BikeStationRepository bikeStationRepository;

    protected Context context;

    @Override
    public void onCreate() {
        Logs.method(this);
        super.onCreate();
        // Injection must precede bus.register and onGetViewFactory, both of which use injected
        // fields.
        DependencyInjector.from(this).inject(this);
        context = getApplicationContext();
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Logs.method(this);

        // Starts empty, so with no account and no location fix the factory gets an empty list.
        List<BikeStation> stations = new ArrayList<BikeStation>();

        // explicit bike stations
        if (accountManager.isUserConnected()) {
            Logs.debug(this, "user connected");
            List<UserBikeStation> userBikeStations = userBikeStationRepository.all();
            IdList userBikeStationsIds = new IdList();
            for (UserBikeStation userBikeStation : userBikeStations) {
                userBikeStationsIds.add(userBikeStation.idBikeStation);
            }
            stations = bikeStationRepository.get(userBikeStationsIds);
        }

        // Both checks must pass; with GPS on but no fix, no nearby stations are added and the
        // location passed on stays null.
        boolean hasLocation = (geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation());

        // near bike stations
        GeoPoint userLocation = null;
        if (hasLocation) {
            Logs.debug(this, "has location");
            userLocation = geoLocationManager.getCurrentLocationAsGeoPoint();
            Bounds bounds = Bounds.fromGeoPoint(userLocation, 400);
            List<BikeStation> nearestStations = bikeStationRepository.inBounds(bounds);
            // Trimmed only above three: six stations in bounds are sorted by distance to the user
            // and the nearest three kept, while three or fewer stay unsorted.
            if (nearestStations.size() > 3) {
                Collections.sort(nearestStations, new BikeStationDistanceComparator(userLocation));
                nearestStations = nearestStations.subList(0, 3);
            }
            stations.addAll(nearestStations);
        }

        boolean isDataObsolete = intent.getBooleanExtra("extra_is_data_obsolete", false);

        // if internet not available, data is obsolete
        if (!Internet.isAvailable(context)) {
            Logs.debug(this, "internet not available");
            isDataObsolete = true;
        }

        Logs.debug(this, "stations : " + stations.size());
        return new BikeStationsWidgetViewsFactory(context, userLocation, userBikeStationRepository, isDataObsolete, stations);
    }
}
