/*
 * Lets the user pick one address on a map, either by typing a search with autocomplete results, by
 * scrolling the map so its centre becomes the choice, by tapping the recenter control or by
 * selecting a bike station. init adds the injected map view and calls setUpMap, which picks the
 * first viewport. Every input path ends in onAddressSelected, which stores the choice through
 * setGeoAddress and may start an asynchronous reverse geocode. validate then checks the choice and
 * returnAddress posts it on the bus. isStopping is set on return, and from then on most handlers
 * do nothing.
 */
package fr.nornetor.views.search;

import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.KeyboardUtils;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.core.views.search.AutoCompleteResult;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteNoResultEvent;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteResultEvent;
import fr.nornetor.core.views.search.events.SearchAddressOnMapResult;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToPositionView;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.search.adapters.GooglePlacesSearchAdapter;
import fr.geovelotours.R;

import javax.inject.Inject;

/**
 * This fragment has components that allow the user to search an address and
 * display
 * a map with bike stations
 */
public class SearchGeoAddressOnMapFragment extends BaseFragment implements Titlable, NornetorMapView.Listener {
    // Search criteria
    protected static int SEARCH_MIN_CHARS = 3;
    protected ViewGroup layMap;
    @Inject
    protected NornetorMapView mapView;
    protected EditText edtSearch;
    protected ImageView imgMapMarker;
    protected MapCenterToPositionView viewCenterToPosition;
    protected TextView txtAddress;
    protected ImageButton btnClearSearch;
    protected EditText edtTitle;
    /**
     * Current selection, which may be preset before init. setUpMap reads it for the first zoom,
     * and validate returns it.
     */
    protected GeoAddress geoAddress = null;
    /**
     * When true, the title field is shown and validate refuses to return until it holds non-empty
     * text.
     */
    protected boolean needTitle = false;
    /**
     * When true, the centre marker is hidden and map moves refresh the bike stations instead of
     * selecting the map centre.
     */
    protected boolean displayBss = false;
    protected FloatingActionButton btnValidate;
    protected TextView txtInternetNotAvailable;
    protected ListView lstResults;
    protected ViewGroup layResults, layNoResult, layBottom;
    protected ProgressBar pgbLoader;
    /**
     * True while a reverse geocode started by onAddressSelected is pending. Both callbacks reset
     * it.
     */
    private boolean isGeocoding = false;
    /**
     * Set only by returnAddress. Guarded handlers ignore input once the result has been posted.
     */
    private boolean isStopping = false;
    private GooglePlacesSearchAdapter lstResultsAdapter;
    // Bike Stations
    @Inject
    protected BikeStationRepository bssRepository;
    @Inject
    protected BikeStationManager bssManager;
    protected Bounds currentBssBounds = null;
    /**
     * Read only in onScroll: when true, the next scroll event is swallowed and the flag is
     * cleared.
     */
    protected boolean isZooming = false;
    @Inject
    protected ReverseGeocodingClient reverseGeocodingClient;
    @Inject
    protected GeoLocationManager locationManager;
    @Inject
    protected Analytics analytics;
    /**
     * Shared by onScrollEvent to debounce centre selection.
     */
    protected Handler handlerOnScroll = new Handler();

    @Override
    public String getTitle() {
        return appContext.getString(R.string.common_choose_on_map);
    }

    /**
     * Requires all views and injected fields to be assigned first, because it dereferences them
     * without null checks.
     */
    public void init() {
        Logs.debug(this, "needTitle:" + needTitle + ", " + geoAddress);

        analytics.view("ItinerarySearchOnMap");

        btnValidate.setImageResource(R.drawable.ic_fab_done);

        // The adapter must exist before setUpMap, because onTextChanged treats a null adapter as
        // "no search".
        lstResultsAdapter = new GooglePlacesSearchAdapter(uiContext, bus, mapView);
        lstResults.setAdapter(lstResultsAdapter);
        lstResults.setTextFilterEnabled(true);

        edtTitle.setVisibility(needTitle ? View.VISIBLE : View.GONE);
        // In address mode the fixed marker shows the map centre, which is the point selected after
        // scrolling.
        imgMapMarker.setVisibility(!displayBss ? View.VISIBLE : View.GONE);

        layMap.addView(mapView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setUpMap();
    }

    /**
     * The first viewport follows a fallback chain: a preset address that is valid and is not the
     * current location, then the device location if known, then the configured zone bounds. For
     * example, a preset current-location address with no fix yet falls through to Zones.getBounds.
     */
    private void setUpMap() {
        Logs.debug(this, "geoAddress: " + geoAddress);
        mapView.setMapListener(this);
        mapView.setMapMode(Internet.isAvailable(appContext) ? MapMode.Online : MapMode.Offline);
        mapView.setShowFacilities(false);
        mapView.setShowCyclability(false);
        mapView.setUpMap();
        mapView.showUserLocation();
        if (geoAddress == null) {
            Logs.debug(this, "geoAddress == null");
            if (locationManager.getCurrentLocationAsGeoAddress() != null) {
                Logs.debug(this, "locationManager has an address");
                mapView.zoomToGeoAddress(locationManager.getCurrentLocationAsGeoAddress());
            } else {
                Logs.debug(this, "locationManager has no address");
                mapView.zoomToArea(Zones.getBounds(appContext));
            }
        } else {
            Logs.debug(this, "geoAddress != null");
            if (!geoAddress.isCurrentLocation() && geoAddress.isValid()) {
                Logs.debug(this, "geoAddress is ok");
                mapView.zoomToGeoAddress(geoAddress);
            } else {
                Logs.debug(this, "geoAddress is current location or not valid");
                if (locationManager.getCurrentLocationAsGeoAddress() != null) {
                    Logs.debug(this, "locationManager has an address");
                    mapView.zoomToGeoAddress(locationManager.getCurrentLocationAsGeoAddress());
                } else {
                    Logs.debug(this, "locationManager has no address, zoom to bounds");
                    mapView.zoomToArea(Zones.getBounds(appContext));
                }
            }
        }
        // The recenter control selects the device location. If there is no fix, it passes null and
        // onAddressSelected ignores it.
        viewCenterToPosition.setListener(new MapCenterToPositionView.CenterToPositionListener() {
            @Override
            public void onCenterToPosition() {
                onAddressSelected(locationManager.getCurrentLocationAsGeoAddress());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        // Called with a null event only to hide the no-result and no-internet views on return to
        // the screen.
        onPlacesAutoCompleteResult(null);
    }

    public void setAddressText(String address) {
        if (txtAddress != null) {
            txtAddress.setText(address);
        }
    }

    public void clearSearch() {
        if (!isStopping) {
            edtSearch.setText("");
        }
    }

    /**
     * Focus swaps the screen between search mode and map mode. The no-result view becomes
     * INVISIBLE, not GONE, so it keeps its space until a no-result event shows it. A null
     * layBottom means the views are not bound yet.
     */
    public void onFocusChanged(View view, boolean hasFocus) {
        if (!isStopping && layBottom != null) {
            layBottom.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            btnValidate.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            viewCenterToPosition.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            layResults.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            layNoResult.setVisibility(hasFocus ? View.INVISIBLE : View.GONE);
            btnClearSearch.setImageResource(hasFocus ? R.drawable.ic_delete : R.drawable.ic_menu_search);
            if (!hasFocus) {
                KeyboardUtils.forceHide(getActivity());
            }
        }
    }

    public void onTextChanged(CharSequence searchTerm) {
        if (!isStopping) {
            // An empty term, or no adapter yet, leaves search mode.
            if (lstResultsAdapter == null || Strings.isNullOrEmpty(searchTerm.toString())) {
                onFocusChanged(edtSearch, false);
            } else {
                onFocusChanged(edtSearch, true);
                // The filter runs only when the term is longer than the minimum. With the minimum
                // of 3, "rue" triggers no query and "rue d" does.
                if (searchTerm.length() > SEARCH_MIN_CHARS) {
                    lstResultsAdapter.getFilter().filter(searchTerm.toString());
                }
            }
        }
    }

    /**
     * The list position indexes the adapter's current autocomplete results.
     */
    public void onAutoCompleteAddressSelected(int position) {
        if (!isStopping) {
            AutoCompleteResult result = lstResultsAdapter.getAutoCompleteResult(position);
            onFocusChanged(edtSearch, false);
            KeyboardUtils.forceHide(getActivity());
            getAddress(result);
        }
    }

    public void getAddress(AutoCompleteResult result) {
        if (!isStopping) {
            Logs.debug(this, "Place Id: " + result.getPlaceId());
            // The adapter resolves the place into an address. If it resolves to null, only a
            // warning is logged and the selection is unchanged.
            GeoAddress address = lstResultsAdapter.getGeoAddress(result);
            if (address != null) {
                mapView.zoomToGeoAddress(address);
                onAddressSelected(address);
            } else {
                Logs.warn(this, "GeoAddress is null ");
            }
        }
    }

    @Subscribe
    public void onPlacesAutoCompleteNoResult(OnPlacesAutoCompleteNoResultEvent evt) {
        if (!isStopping) {
            layNoResult.setVisibility(View.VISIBLE);
            // The offline notice appears only with the no-result view, so an empty result list can
            // be told apart from having no connection.
            txtInternetNotAvailable.setVisibility(Internet.isAvailable(appContext) ? View.GONE : View.VISIBLE);
        }
    }

    @Subscribe
    public void onPlacesAutoCompleteResult(OnPlacesAutoCompleteResultEvent evt) {
        if (!isStopping && layNoResult != null) {
            layNoResult.setVisibility(View.GONE);
            txtInternetNotAvailable.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in order: no valid selection, then a missing required title. Each one returns
     * without posting anything.
     */
    public void validate() {
        if (isGeocoding) {
            Logs.debug(this, "isGeocoding, recall later");
            redoDone();
            return;
        }
        if (geoAddress == null || !geoAddress.isValid()) {
            Logs.debug(this, "geoAddress=" + geoAddress);
            return;
        }
        if (needTitle) {
            String editText = edtTitle.getText().toString();
            if (Strings.isNullOrEmpty(editText)) {
                Dialogs.notify(uiContext, getString(R.string.common_need_a_title));
                return;
            }
            // The title is written onto the selected address object itself, just before it is
            // returned.
            geoAddress.setTitle(editText);
        }
        returnAddress(geoAddress);
    }

    public void redoDone() {
        validate();
    }

    /**
     * A null address is stored, but the displayed text keeps its old value.
     */
    private void setGeoAddress(GeoAddress address) {
        geoAddress = address;
        if (geoAddress != null) {
            setAddressText(geoAddress.getTitle(appContext));
        }
    }

    /**
     * isStopping is raised before posting, so events that arrive while the fragment is being
     * popped are ignored. The result is posted before the pop request.
     */
    private void returnAddress(GeoAddress address) {
        isStopping = true;
        Logs.info(this, "address: " + address);
        KeyboardUtils.hide(getActivity());
        bus.post(new SearchAddressOnMapResult(address));
        bus.post(new PopFragmentEvent());
    }

    /**
     * Selecting an address clears and unfocuses the search, stores the address, and shows its
     * title. An untitled address that needs reverse geocoding shows a loading text until the
     * callback finishes.
     */
    public void onAddressSelected(GeoAddress address) {
        if (!isStopping) {
            Logs.debug(this, "geoAddress: " + address);
            if (address != null) {
                if (edtSearch != null) {
                    edtSearch.setText("");
                    onFocusChanged(edtSearch, false);
                }
                setGeoAddress(address);
                if (!address.hasTitle() && address.needReverseGeocoding(appContext)) {
                    isGeocoding = true;
                    setAddressText(appContext.getString(R.string.loading));
                    reverseGeocodingClient.reverseGeocode(address.getLatitude(), address.getLongitude(), new NornetorCallback<GeoAddress>() {

                        @Override
                        public void onFailure(ClientFailure failure) {
                            // On failure the coordinate-only address stays selected, so validate
                            // can still return it. Only the label changes.
                            isGeocoding = false;
                            setAddressText(appContext.getString(R.string.unknown_address));
                        }

                        @Override
                        public void onSuccess(GeoAddress address) {
                            isGeocoding = false;
                            // On success the selection is replaced by the geocoded address.
                            setGeoAddress(address);
                        }

                    });
                }
            }
        }
    }

    @Override
    public void onZoom() {
        // In bike station mode, zooming changes which stations are visible, so they are refreshed.
        if (displayBss) {
            mapView.getBikeStationManager().refresh();
        }
    }

    @Override
    public void onScroll(OnScrollEvent event) {
        if (displayBss) {
            mapView.getBikeStationManager().refresh();
        } else if (isZooming) {
            isZooming = false;
        } else {
            onScrollEvent();
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops any run still pending, so a burst of scroll events
     * selects the centre once. For example, events at 0, 200 and 400 ms lead to a single selection
     * at about 900 ms.
     */
    public void onScrollEvent() {
        if (handlerOnScroll != null) {
            // Debounce: only select the map center once scrolling has paused
            handlerOnScroll.removeCallbacksAndMessages(null);
            Runnable runable = new Runnable() {
                @Override
                public void run() {
                    // The centre is wrapped as an untitled address, so onAddressSelected may
                    // reverse geocode it.
                    onAddressSelected(new GeoAddress(mapView.getCurrentCenter()));
                }

            };
            handlerOnScroll.postDelayed(runable, 500);
        }
    }

    @Override
    public void onSingleTap(GeoPoint location) {
        if (location != null) {
            mapView.navigateToGeoPoint(location);
        }
    }

    @Override
    public void onLongPress(GeoPoint location) {
        onSingleTap(location);
    }

    @Override
    public void onBearingChanged(float bearing) {

    }

    @Override
    public void onBikeStationSelected(String stationId) {
        BikeStation station = bssRepository.get(stationId);

        if (station != null) {
            GeoAddress address = station.toGeoAddress();
            onAddressSelected(address);
        }
    }

    @Override
    public void onReportSelected(String reportId) {

    }


}
