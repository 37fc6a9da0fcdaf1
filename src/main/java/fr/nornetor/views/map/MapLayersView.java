/*
 * Provides the map's layers button and the dialog where the user switches map layers. init sets
 * the button icon. showLayers builds a dialog, adds one checkbox per non-empty main POI category,
 * shows or hides the fixed layer checkboxes by feature or manager availability, and enables some
 * only when their manager is ready. isDisplayingLayers keeps a second dialog from opening. Every
 * checkbox change posts OnMapLayersUpdatedEvent on the bus. The bike-station checkbox may also
 * load nearby availability around the map's center, which needs setMapView called first.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.services.BikeStationAvailabilityUpdaterService_;
import fr.nornetor.views.map.events.OnMapLayersUpdatedEvent;
import fr.nornetor.views.map.layers.LayersCheckbox;
import fr.geovelotours.R;

import java.util.List;

import javax.inject.Inject;

public class MapLayersView extends BaseFrameLayout {

    @Inject protected BikeStationManager bssManager;
    @Inject protected BikeParkingManager parkingManager;
    @Inject protected BikeStationRepository bikeStationRepository;
    @Inject protected ReportManager reportManager;
    @Inject protected RideManager rideManager;
    @Inject protected GeoLocationManager geoLocationManager;
    @Inject protected Analytics analytics;
    @Inject protected PoiManager poiManager;
    @Inject protected PoiCategoryRepository poiCategoryRepository;
    @Inject protected UserPlaceManager userPlaceManager;
    @Inject protected BikeStationClient bikeStationClient;
    /**
     * Set only by setMapView; the bike-station listener reads its current center when that
     * checkbox changes.
     */
    protected NornetorMapView mapView;

    protected FloatingActionButton imgLayers;
    /**
     * True from the moment a dialog is built until it is dismissed, so repeated taps on the button
     * open a single dialog.
     */
    protected boolean isDisplayingLayers;

    public MapLayersView(Context context) {
        super(context);
    }

    public MapLayersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapLayersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        if (!isInEditMode()) {
            // In edit mode the button keeps whatever icon the layout gives it.
            imgLayers.setImageResource(R.drawable.ic_fab_layers);
        }
    }

    public void showLayers() {
        // The click is logged every time, even when a dialog is already open and nothing else
        // happens.
        analytics.menuClick("LayerMain");
        if (!isDisplayingLayers) {
            isDisplayingLayers = true;
            MaterialDialog layersDialog = new MaterialDialog.Builder(uiContext)
                    .customView(R.layout.dlg_layers, true)
                    .title(R.string.common_layers)
                    .positiveText(R.string.common_close)
                    .theme(Theme.LIGHT)
                    .build();

            // Every lookup goes through the dialog's custom view, and the casts expect dlg_layers
            // to use these types for these ids.
            LayersCheckbox ckbBss =
                    (LayersCheckbox) layersDialog.getCustomView().findViewById(R.id.ckbBss);
            LayersCheckbox ckbFacilities = (LayersCheckbox) layersDialog.getCustomView()
                    .findViewById(R.id.ckbFacilities);
            final ViewGroup layFacilities =
                    (ViewGroup) layersDialog.getCustomView().findViewById(R.id.layFacilities);
            LayersCheckbox ckbCyclability = (LayersCheckbox) layersDialog.getCustomView()
                    .findViewById(R.id.ckbCyclability);
            LayersCheckbox ckbReports =
                    (LayersCheckbox) layersDialog.getCustomView().findViewById(R.id.ckbReports);
            LayersCheckbox ckbWeather =
                    (LayersCheckbox) layersDialog.getCustomView().findViewById(R.id.ckbWeather);
            LayersCheckbox ckbRides =
                    (LayersCheckbox) layersDialog.getCustomView().findViewById(R.id.ckbRides);

            LinearLayout layPois =
                    (LinearLayout) layersDialog.getCustomView().findViewById(R.id.layPois);

            //PoisCheckbox section
            if (poiManager.isAvailable() && poiManager.isReady()) {
                // POI checkboxes are added only when the POI manager is both available and ready.
                // A single listener is shared by all of them, since each one only reports a
                // change.
                LayersCheckbox.LayersCheckboxListener poiListener =
                        new LayersCheckbox.LayersCheckboxListener() {
                            @Override public void onChange() {
                                bus.post(new OnMapLayersUpdatedEvent());
                            }
                        };

                List<PoiCategory> listPois = poiCategoryRepository.getNonEmptyMainCategories();
                for (PoiCategory category : listPois) {
                    LayersCheckbox checkbox = new LayersCheckbox(uiContext);
                    // Keys and names are built from the category code: for a code ABC the checkbox
                    // gets "show_ABC" and "LayersABC". Its icon comes from the matching
                    // PoiCategoryCodes constant, and valueOf throws IllegalArgumentException if no
                    // constant has that code.
                    checkbox.initFromValues(category.getTitle(appContext, 10),
                            "show_" + category.code, "Layers" + category.code,
                            PoiCategoryCodes.Code.valueOf(category.code).getRepresentation()
                                    .getIcon());
                    layPois.addView(checkbox);
                    checkbox.setListener(poiListener);
                }
            }

            //BikeStations section
            ckbBss.setVisibility(bssManager.isAvailable() ? VISIBLE : GONE);
            // Shown when the feature is available, but left disabled until the manager is ready.
            ckbBss.setEnabled(bssManager.isReady());
            ckbBss.setListener(new LayersCheckbox.LayersCheckboxListener() {
                @Override public void onChange() {
                    // Nearby station availability around the map's current center is requested
                    // only when the manager reports bike stations enabled at change time.
                    if (bssManager.isEnabled()) {
                        BikeStationAvailabilityUpdaterService_.loadNearby(appContext,
                                mapView.getCurrentCenter());
                    }

                    bus.post(new OnMapLayersUpdatedEvent());
                }
            });

            //User rides
            ckbRides.setVisibility(rideManager.isAvailable() ? VISIBLE : GONE);
            ckbRides.setEnabled(rideManager.isReady());
            ckbRides.setListener(new LayersCheckbox.LayersCheckboxListener() {
                @Override public void onChange() {
                    bus.post(new OnMapLayersUpdatedEvent());
                }
            });

            // Facility
            ckbFacilities.setVisibility(
                    AppFeature.FACILITY.isAvailable(appContext) ? VISIBLE : GONE);
            // Any change to the facilities checkbox hides the facilities sub-layout.
            ckbFacilities.setListener(new LayersCheckbox.LayersCheckboxListener() {
                @Override public void onChange() {
                    layFacilities.setVisibility(GONE);
                    bus.post(new OnMapLayersUpdatedEvent());
                }
            });
            // The sub-layout starts hidden whatever the checkbox state.
            layFacilities.setVisibility(GONE);

            // Cyclability and facilities are only shown or hidden by feature availability, with no
            // enabled state tied to a manager.
            ckbCyclability.setVisibility(
                    AppFeature.CYCLABILITY.isAvailable(appContext) ? VISIBLE : GONE);
            ckbCyclability.setListener(new LayersCheckbox.LayersCheckboxListener() {
                @Override public void onChange() {
                    bus.post(new OnMapLayersUpdatedEvent());
                }
            });

            // Reports
            ckbReports.setVisibility(reportManager.isAvailable() ? VISIBLE : GONE);
            // Reports stay disabled until the report manager is ready, like bike stations and
            // rides.
            ckbReports.setEnabled(reportManager.isReady());
            ckbReports.setListener(new LayersCheckbox.LayersCheckboxListener() {
                @Override public void onChange() {
                    bus.post(new OnMapLayersUpdatedEvent());
                }
            });

            // Weather
            ckbWeather.setVisibility(AppFeature.WEATHER.isAvailable(appContext) ? VISIBLE : GONE);

            layersDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                    // Reset on any dismissal, whether by the close button or otherwise, so the
                    // next tap can open a new dialog.
                    isDisplayingLayers = false;
                }
            });

            layersDialog.show();
        }
    }

    public void setMapView(NornetorMapView mapView) {
        this.mapView = mapView;
    }

    @Override public void showLoader() {
        // Closes any current loader first so the inherited loader field refers to only the newest
        // loader dialog.
        hideLoader();
        loader = Dialogs.loader(getContext());
    }
}
