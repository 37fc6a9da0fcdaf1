/*
 * Lists bike stations: the user's favourites first, then the stations near the current location,
 * nearest first, with a search box that filters the list. init() builds the adapter from
 * getFavoriteAndNearStations(), hooks the search box and, when it can, asks for live
 * availabilities of the listed stations, redrawing the list when they arrive. The adapter field is
 * replaced whenever the search box is cleared, and both the filter and the availability callback
 * act on whichever adapter is current then. A pick arrives as a bus event, which closes this
 * screen and asks the map to show that station.
 */
package fr.nornetor.views.bikestations;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.events.OnBikeStationSelectedInListEvent;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.bikestations.adapters.BikeStationListAdapter;
import fr.nornetor.views.bikestations.comparators.BikeStationDistanceComparator;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * List of the user's favourite bike stations and of the stations near him (R.layout.frg_bike_stations_list:
 * edtSearch, lstStations, txtEmpty; {@link #init()} once the views are bound). Typing searches all the stations;
 * picking one shows it on the map.
 */
public class BikeStationsListFragment extends BaseFragment implements Titlable {

    /** Distance around the user within which stations are listed */
    private static final int NEAR_DISTANCE = 500;

    @Inject
    protected GeoLocationManager geoLocationManager;
    @Inject
    protected BikeStationClient bikeStationClient;
    @Inject
    protected BikeStationRepository bssRepository;
    @Inject
    protected UserBikeStationRepository userBikeStationRepository;
    @Inject
    protected BikeStationManager bssManager;
    @Inject
    protected Analytics analytics;

    /**
     * Bound by the generated subclass before init() and cleared in its onDestroyView.
     */
    protected EditText edtSearch;
    protected ListView lstStations;
    protected TextView txtEmpty;

    /**
     * Replaced when the search text is cleared; otherwise filtered in place.
     */
    protected BikeStationListAdapter adapter;

    @Override
    public String getTitle() {
        return appContext.getString(R.string.vls_name);
    }

    public void init() {
        analytics.view("BssList");

        // Computed once here; the availability request below covers only this first list.
        final List<BikeStation> stations = getFavoriteAndNearStations();
        adapter = new BikeStationListAdapter(uiContext, stations);
        lstStations.setAdapter(adapter);
        txtEmpty.setText(R.string.bss_no_station_near);
        // The empty message reflects only this first list; searching never changes its visibility.
        txtEmpty.setVisibility(stations.isEmpty() ? View.VISIBLE : View.GONE);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search rebuilds the full list from the repositories instead of
                // undoing the filter, so changes to favourites or location since init() appear;
                // any other text filters the current adapter.
                if (TextUtils.isEmpty(s)) {
                    adapter = new BikeStationListAdapter(uiContext, getFavoriteAndNearStations());
                    lstStations.setAdapter(adapter);
                } else {
                    adapter.getFilter().filter(s);
                }
            }
        });

        // Real time availabilities
        if (bssManager.isAvailable() && !stations.isEmpty() && Internet.isAvailable(appContext)) {
            // Only tried when the manager reports availability, the list is not empty and a
            // connection exists; it is not retried.
            bikeStationClient.getAvailabilities(stations, new NornetorCallback<List<BikeStationAvailability>>() {
                @Override
                public void onSuccess(List<BikeStationAvailability> availabilities) {
                    // The returned list is not read here; only the adapter is redrawn, and only
                    // while canUpdateUI() allows it.
                    if (canUpdateUI()) {
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    // A failure is only logged, and the list keeps showing without availabilities.
                    Logs.warn(BikeStationsListFragment.this, "availabilities not loaded: " + failure);
                }
            });
        }
    }

    /**
     * @return the favourite stations, then the stations near the user from the nearest.
     */
    protected List<BikeStation> getFavoriteAndNearStations() {
        // Favourites are looked up by id, in the order bssRepository.get returns them.
        IdList ids = new IdList();
        for (UserBikeStation userBikeStation : userBikeStationRepository.all()) {
            ids.add(userBikeStation.idBikeStation);
        }
        List<BikeStation> stations = new ArrayList<>(bssRepository.get(ids));

        // Near stations are added only with GPS on and a known location; otherwise only favourites
        // come back, possibly none.
        if (geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation()) {
            GeoPoint location = geoLocationManager.getCurrentLocationAsGeoPoint();
            List<BikeStation> near = new ArrayList<>(bssRepository.inBounds(Bounds.fromGeoPoint(location, NEAR_DISTANCE)));
            // Near stations already listed as favourites are dropped so none shows twice, and the
            // rest are sorted by distance. Example: favourites A, B and near stations B, D, C with
            // C closest give A, B, C, D.
            near.removeAll(stations);
            Collections.sort(near, new BikeStationDistanceComparator(location));
            stations.addAll(near);
        }
        return stations;
    }

    /**
     * A station was picked: show it on the map.
     */
    @Subscribe
    public void onBikeStationSelectedInList(OnBikeStationSelectedInListEvent event) {
        // In the generated subclass this runs on the UI thread after 100 ms.
        hideKeyboard();
        // This list is popped first, then the selection is posted for the map.
        bus.post(new PopFragmentEvent());
        bus.post(new OnBikeStationSelectedEvent(event.station));
    }
}
