/*
 * An Android map view on osmdroid that chooses its base tiles from a stored map mode and draws the
 * app's data on top as overlays. In online mode it uses remote XY tiles plus optional facility and
 * cyclability tile overlays. In offline mode it renders a mapsforge file copied once from the app
 * assets into the cache. init reads preferences, wires the scroll, zoom and touch listeners,
 * builds the bike-station and report renderers, then calls onResume to install the tiles. Each
 * kind of drawn item is kept in its own list so the matching clear method removes exactly those
 * overlays. Scroll and zoom notifications are debounced by 500 ms and go to the Listener when one
 * is set, else to the event bus.
 */
package fr.nornetor.views.map.osmdroid;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import fr.nornetor.Prefs;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.map.MapTextSize;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.events.OnMapSingleTapEvent;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.map.events.OnZoomEvent;
import fr.nornetor.views.map.osmdroid.overlays.BssMarker;
import fr.nornetor.views.map.osmdroid.overlays.CircuitOverlay;
import fr.nornetor.views.map.osmdroid.overlays.CyclabilityIntersectionOverlay;
import fr.nornetor.views.map.osmdroid.overlays.CyclabilityOverlay;
import fr.nornetor.views.map.osmdroid.overlays.CyclabilityStreetOverlay;
import fr.nornetor.views.map.osmdroid.overlays.FacilityOverlay;
import fr.nornetor.views.map.osmdroid.overlays.MainBikeItineraryOverlay;
import fr.nornetor.views.map.osmdroid.overlays.MainPedestrianItineraryOverlay;
import fr.nornetor.views.map.osmdroid.overlays.MarkerOverlay;
import fr.nornetor.views.map.osmdroid.overlays.RoadJoinOverlay;
import fr.nornetor.views.map.osmdroid.overlays.RotationByGestureOverlay;
import fr.nornetor.views.map.osmdroid.overlays.SecondaryBikeItineraryOverlay;
import fr.nornetor.views.map.osmdroid.overlays.SecondaryPedestrianItineraryOverlay;
import fr.nornetor.views.map.osmdroid.overlays.SortableMapEventsOverlay;
import fr.nornetor.views.map.osmdroid.overlays.UserLocationOverlay;
import fr.nornetor.views.map.osmdroid.renderers.BikeStationOsmdroidMapViewRenderer;
import fr.nornetor.views.map.osmdroid.renderers.OsmdroidMapViewModelManager;
import fr.nornetor.views.map.osmdroid.renderers.ReportOsmdroidMapViewRenderer;
import fr.nornetor.views.map.renderers.BikeStationMapViewModelRenderer;
import fr.nornetor.views.map.renderers.GeoAggloMapViewModelRenderer;
import fr.nornetor.views.map.renderers.MapViewModelRenderer;
import fr.nornetor.views.map.renderers.PoiMapViewModelRenderer;
import fr.nornetor.views.map.renderers.ReportMapViewModelRenderer;
import fr.nornetor.views.map.renderers.RideMapViewModelRenderer;
import fr.nornetor.views.map.renderers.RideSetMapViewModelRenderer;
import fr.nornetor.views.map.renderers.UserPlaceMapViewModelRenderer;
import fr.geovelotours.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.mapsforge.map.android.rendertheme.AssetsRenderTheme;
import org.mapsforge.map.rendertheme.XmlRenderTheme;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.mapsforge.MapsForgeTileProvider;
import org.osmdroid.mapsforge.MapsForgeTileSource;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

/**
 * Serves as the app's map view with osmdroid Overlay as its layer type, and as the
 * MapEventsReceiver that the events overlay added in setUpMap calls for taps and long presses.
 */
public class OsmdroidMapView extends OsmdroidBasicMapView implements NornetorMapView<Overlay>, MapEventsReceiver {

    /**
     * At most one street highlight is on the map at a time; displayCyclabilityStreet replaces it.
     */
    protected CyclabilityStreetOverlay cyclabilityStreetOverlay;

    /**
     * At most one intersection highlight at a time, replaced by displayCyclabilityIntersection.
     */
    protected CyclabilityIntersectionOverlay cyclabilityIntersectionOverlay;

    /**
     * Once a setter sets one of these flags, init and onResume stop reading that value from
     * preferences. No shown code sets them back to false.
     */
    private boolean isMapModeForced = false;
    private boolean isShowFacilitiesForced = false;
    private boolean isShowCyclabilityForced = false;

    /**
     * Created lazily by showUserLocation and null until then. The follow-location methods below
     * use it without a null check, so showUserLocation must run before them.
     */
    public UserLocationOverlay currentLocationOverlay;

    /**
     * When set, this receives scroll, zoom, tap and long-press callbacks in place of the bus. It
     * is also handed to every model manager.
     */
    private Listener listener;

    /**
     * Tile overlays built only in online mode; each rebuild detaches and removes the previous
     * instance first.
     */
    private FacilityOverlay facilityOverlay;
    private CyclabilityOverlay cyclabilityOverlay;

    /**
     * Marker for the current itinerary instruction; null when no instruction is shown.
     */
    protected RoadJoinOverlay itineraryStepOverlay;

    /**
     * Built in setUpMap and left disabled, so rotation gestures have no effect unless something
     * enables it.
     */
    protected RotationByGestureOverlay rotationOverlay;

    private List<Overlay> rideOverlays = new ArrayList<>();
    private List<Overlay> rideSetOverlays = new ArrayList<>();

    /**
     * Each list records the overlays one display method added, so that clearOverlays can take back
     * exactly those from the map.
     */
    private List<Overlay> itinerariesOverlays = new ArrayList<>();
    private List<Overlay> navigationOverlays = new ArrayList<>();
    protected List<Overlay> markersOverlays = new ArrayList<>();
    protected List<Overlay> departureAndArrivalOverlays = new ArrayList<>();

    private ReportOsmdroidMapViewRenderer reportMapManager;
    private BikeStationOsmdroidMapViewRenderer bikeStationMapManager;

    /**
     * Holds the bike-station and report renderers, in that order. It is built only in init, so
     * setMapListener(Listener) must not run before init outside edit mode.
     */
    private List<OsmdroidMapViewModelManager> mapViewModelManagers;

    /**
     * Optional extra touch listener. It receives every touch, but its return value is ignored, so
     * it cannot stop the map's own gesture handling.
     */
    protected View.OnTouchListener onTouchListener;
    /**
     * Separate handlers for scroll and zoom, because each debounce clears all pending messages of
     * its handler and must not cancel the other kind. Handler() binds to the looper of the thread
     * that builds the view.
     */
    protected Handler handlerOnScroll = new Handler();
    protected Handler handlerOnZoom = new Handler();

    /**
     * True between ACTION_DOWN and ACTION_UP. A scroll seen while it is true latches
     * scrollInitiatedByUser until the debounced scroll event has been sent.
     */
    protected boolean isUserTouchingMap = false;
    protected boolean scrollInitiatedByUser = false;

    /**
     * Tile source last applied. onResume compares its name with a freshly built source to decide
     * whether to reapply tiles and recenter.
     */
    private ITileSource renderer;

    /**
     * Numeric form of the MapMode, compared with MapMode.Online.getMode() and
     * MapMode.Offline.getMode() in mapRenderer.
     */
    private int mapMode;

    private boolean showFacilities;
    private boolean showCyclability;

    private float textSize;

    /**
     * The whole setup runs here through init, so the view is ready for display calls right after
     * construction.
     */
    public OsmdroidMapView(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void init(Context context) {
        // In a layout editor preview none of the preference, listener or renderer setup runs, so
        // mapViewModelManagers stays null there.
        if (!isInEditMode()) {
            super.init(context);
            
            // Preferences fill these values only when no setter has pinned them, so a mode or
            // toggle set in code survives re-initialisation.
            if(!isMapModeForced) {
                mapMode = MapMode.getValueOf(Prefs.getString(context, "map_mode")).getMode();
            }
            if(!isShowFacilitiesForced) {
                showFacilities = Prefs.getBoolean(context, "show_facilities");
            }
            if (!isShowCyclabilityForced) {
                showCyclability = Prefs.getBoolean(context, "show_cyclability");
            }
            // Text size is always reread from preferences; it has no forced variant.
            textSize = MapTextSize.getValueOf(Prefs.getString(context, "text_size")).getSize();
            
            setBuiltInZoomControls(true);
            setMultiTouchControls(true);
            setLayerType(View.LAYER_TYPE_HARDWARE, null);

            setBackgroundColor(Color.parseColor("#d7efd9"));
            // Zoom is bounded to 6..18 here; mapRenderer raises the maximum to 19 in offline mode.
            setMinZoomLevel(6);
            setMaxZoomLevel(18);
            
            // The level-16 zoom applies at once. zoomToGeoAddress then posts a zoom to a box
            // around the zone centre 100 ms later, which sets the final view.
            zoom(16);
            zoomToGeoAddress(Zones.getCenter(context));

            // Add a scroll listener
            setMapListener(new MapListener() {
                @Override
                public boolean onScroll(ScrollEvent event) {
                    // A scroll counts as user-initiated only when it happens while a finger is
                    // down; programmatic moves such as animateTo leave the flag unchanged.
                    if (isUserTouchingMap) {
                        scrollInitiatedByUser = true;
                    }
                    sendOnScrollEvent(event);
                    return false;
                }

                @Override
                public boolean onZoom(ZoomEvent event) {
                    sendOnZoomEvent(event);

                    return false;
                }
            });

            // Add a touch listener
            setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only DOWN and UP change the touch state; MOVE and other actions keep the
                    // current value.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        isUserTouchingMap = true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        isUserTouchingMap = false;
                    }
                    if (onTouchListener != null) {
                        onTouchListener.onTouch(v, event);
                    }
                    // Returning false leaves the touch unconsumed, so the view's own touch
                    // handling (pan, pinch, the overlays) still runs after this listener.
                    return false;
                }
            });

            Logs.debug(this, "init modelManagers");
            // Both renderers are created before the loop so that getBikeStationManager and
            // getReportManager return ready objects. Each manager gets the context and this view.
            bikeStationMapManager = new BikeStationOsmdroidMapViewRenderer();
            reportMapManager = new ReportOsmdroidMapViewRenderer();
            mapViewModelManagers = new ArrayList<>();
            mapViewModelManagers.add(bikeStationMapManager);
            mapViewModelManagers.add(reportMapManager);
            for (OsmdroidMapViewModelManager modelMapManager : mapViewModelManagers) {
                modelMapManager.init(context, this, this);
            }

            // renderer is still null at this point, so this first onResume always installs a tile
            // source and centres the map.
            onResume();
        }
    }

    /**
     * Only the stored context changes; overlays and tile providers already created keep whatever
     * context they were built with.
     */
    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Debounces zoom changes. Each event cancels the pending notification and schedules a new one
     * 500 ms later, so only the last event of a burst is delivered. For example, events at 0, 200
     * and 400 ms give one delivery at about 900 ms, carrying the zoom level of the 400 ms event.
     */
    public void sendOnZoomEvent(ZoomEvent event) {
        if(handlerOnZoom != null) {
            // Passing null removes every pending callback and message on this handler, which is
            // why zoom has a handler to itself.
            handlerOnZoom.removeCallbacksAndMessages(null);
            Runnable runable = new Runnable() {
                @Override
                public void run() {
                    // The listener takes precedence; the bus is used only when no listener is set
                    // and a bus exists.
                    if (listener != null) {
                        listener.onZoom();
                    } else if (bus != null) {
                        bus.post(new OnZoomEvent(event.getZoomLevel()));
                    }
                }
            };
            handlerOnZoom.postDelayed(runable, 500);
        }
    }

    /**
     * Same 500 ms debounce as zoom. The single delivered OnScrollEvent reports whether any scroll
     * in the burst happened under the user's finger.
     */
    public void sendOnScrollEvent(ScrollEvent event) {
        if (handlerOnScroll != null) {
            handlerOnScroll.removeCallbacksAndMessages(null);
            Runnable runable = new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onScroll(new OnScrollEvent(scrollInitiatedByUser));
                    } else if (bus != null) {
                        bus.post(new OnScrollEvent(scrollInitiatedByUser));
                    }
                    // Reset after delivery, so the next burst starts as not user-initiated unless
                    // a touch marks it again.
                    scrollInitiatedByUser = false;
                }
            };
            handlerOnScroll.postDelayed(runable, 500);
        }
    }

    /**
     * The events overlay routes confirmed single taps and long presses back to
     * singleTapConfirmedHelper and longPressHelper below. The rotation overlay is added disabled.
     */
    @Override
    public void setUpMap() {
        // Add an overylay detecting screen pressing
        SortableMapEventsOverlay mapEventsOverlay = new SortableMapEventsOverlay(context, this);
        addOverlay(mapEventsOverlay);

        rotationOverlay = new RotationByGestureOverlay(context, this);
        rotationOverlay.setEnabled(false);
        addOverlay(rotationOverlay);
    }

    @Override
    public void enableFollowUserLocation() {
        currentLocationOverlay.enableFollowLocation();
    }

    @Override
    public boolean isFollowingUserLocation() {
        return currentLocationOverlay.isFollowLocationEnabled();
    }

    @Override
    public void disableFollowUserLocation() {
        currentLocationOverlay.disableFollowLocation();
    }

    /**
     * Replaces any earlier listener; only one extra touch listener is kept.
     */
    @Override
    public void addOnTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    /**
     * Overloads osmdroid's setMapListener(MapListener), which init uses for scroll and zoom. This
     * one stores the app Listener and passes it on to every model manager.
     */
    @Override
    public void setMapListener(Listener listener) {
        this.listener = listener;
        for (OsmdroidMapViewModelManager modelMapManager : mapViewModelManagers) {
            modelMapManager.setListener(listener);
        }
    }

    /**
     * The new mode takes effect at the next onResume, which rebuilds the tile source from mapMode.
     * It also stays pinned against the preference from then on.
     */
    @Override
    public void setMapMode(MapMode mode) {
        Logs.method(this, String.valueOf(mode));
        mapMode = mode.getMode();
        isMapModeForced = true;
    }

    /**
     * Used only when online tiles are built, to decide whether the facility overlay is added.
     */
    @Override
    public void setShowFacilities(boolean isShowFacilities) {
        this.showFacilities = isShowFacilities;
        isShowFacilitiesForced = true;
    }

    @Override
    public void setShowBuildings(boolean showBuildings) {

    }

    /**
     * Like setShowFacilities, this affects only online mode and shows up at the next onResume.
     */
    @Override
    public void setShowCyclability(boolean isShowCyclability) {
        this.showCyclability = isShowCyclability;
        isShowCyclabilityForced = true;
    }

    /**
     * Snapshots the current settings, reloads any that are not pinned, then rebuilds tiles and
     * recenters only if something visible changed. mapRenderer is called on every resume whatever
     * the outcome. It installs a tile provider each time, and in online mode it also rebuilds both
     * overlays.
     */
    @Override
    public void onResume() {
        final boolean currentShowFacilityState = showFacilities;
        final boolean currentShowCyclabilityState = showCyclability;

        final float currentTextSize = textSize;
        final int currentMapStyle = mapMode;

        if(!isMapModeForced) {
            mapMode = MapMode.getValueOf(Prefs.getString(context, "map_mode")).getMode();
            Logs.debug(this,"old:"+currentMapStyle+", new:"+mapMode);
        }
        if(!isShowFacilitiesForced) {
            showFacilities = Prefs.getBoolean(context, "show_facilities");
        }
        if(!isShowCyclabilityForced) {
            showCyclability = Prefs.getBoolean(context, "show_cyclability");
        }
        textSize = MapTextSize.getValueOf(Prefs.getString(context, "text_size")).getSize();

        setBuiltInZoomControls(Prefs.getBoolean(context, "show_zoom"));

        // Built before the comparison because its name is one of the rebuild triggers.
        ITileSource tileSource = mapRenderer();

        // Reapplies tiles on the first run, when the tile source name differs, or when text size,
        // either overlay toggle or the map mode changed from the snapshot.
        if (renderer == null || !tileSource.name().equalsIgnoreCase(renderer.name()) || textSize != currentTextSize ||
                showFacilities != currentShowFacilityState || showCyclability != currentShowCyclabilityState || mapMode != currentMapStyle) {

            Logs.debug(this,  "refresh tile mode" + mapMode);
            IGeoPoint newCenter = getMapCenter();

            // A centre beyond ±70° latitude is treated as lost. For example, a centre at latitude
            // 80 is replaced, while one at 45 is kept.
            boolean isMapLost = Math.abs(newCenter.getLatitude()) > 70 ? true : false;
            // In offline mode, a centre outside the zone bounds would show no tiles, so it is also
            // replaced.
            boolean outOfOfflineBounds = (mapMode == MapMode.Offline.getMode() && !Zones.getBounds(context).contains(new GeoPoint(newCenter.getLatitude(), newCenter.getLongitude()))) ? true : false;


            // The replacement centre is the user's live fix when there is one, otherwise the zone
            // centre.
            if (isMapLost || outOfOfflineBounds) {
                if (currentLocationOverlay != null && currentLocationOverlay.getMyLocation() != null) {
                    newCenter = currentLocationOverlay.getMyLocation();
                } else {
                    newCenter = new org.osmdroid.util.GeoPoint(Zones.getCenter(context).getLatitude(), Zones.getCenter(context).getLongitude());
                }
            }

            Logs.debug(this,"newCenter : " + newCenter.getLatitude() + "," + newCenter.getLongitude());
            renderer = tileSource;
            setTileSource(renderer);
            textSize = MapTextSize.getValueOf(Prefs.getString(context, "text_size")).getSize();
            if(!isShowFacilitiesForced) {
                showFacilities = Prefs.getBoolean(context, "show_facilities");
            }
            if(!isShowCyclabilityForced) {
                showCyclability = Prefs.getBoolean(context, "show_cyclability");
            }

            // Recentring comes after setTileSource so the map shows the chosen centre with the new
            // tiles.
            getController().setCenter(newCenter);

            invalidate();
        }

        // Pairs with onPause, so location updates run only while the view is resumed and after
        // showUserLocation created the overlay.
        if (currentLocationOverlay != null) {
            currentLocationOverlay.enableLocationAutonomy();
        }
    }

    @Override
    public void onPause() {
        if (currentLocationOverlay != null) {
            currentLocationOverlay.disableLocationAutonomy();
        }
    }

    /**
     * Builds and installs the tile source for mapMode. Any exception during setup falls back to
     * the MAPNIK source. A mode that is neither Online nor Offline returns null.
     */
    private ITileSource mapRenderer() {

        ITileSource renderer = null;
        
        try {
            if (mapMode == MapMode.Online.getMode()) {
                // Online tiles are 512 px with an "@2x.png" suffix over zoom 0..18. osmdroid
                // spreads requests over the three base URLs.
                renderer = new XYTileSource(
                        "NORNETOR_ONLINE",
                        0,
                        18,
                        512,
                        "@2x.png",
                        new String[] {
                                "https://tiles.maptiles.example/base/",
                                "https://tiles2.maptiles.example/base/",
                                "https://tiles3.maptiles.example/base/"});

                setMaxZoomLevel(18);
                setUseDataConnection(true);

                // The provider is built on the application context, so it does not hold on to an
                // activity context.
                setTileProvider(new MapTileProviderBasic(context.getApplicationContext(), renderer));

                // Both overlays are rebuilt on every online build; each method first removes its
                // previous overlay.
                addCyclabilityOverlayToOnlineMap(showCyclability);
                addFacilitysOverlayToOnlineMap(showFacilities);

            } else if (mapMode == MapMode.Offline.getMode()) {
                // Map Tiles
                setMaxZoomLevel(19);
                // Stays null if the render theme asset fails to load, and is passed to mapsforge
                // as is.
                XmlRenderTheme theme = null;
                try
                {
                    theme = new AssetsRenderTheme(context.getApplicationContext(), "renderthemes/", "osmdroid_nornetor.xml");
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                // mapsforge reads from a File, so the bundled map asset is copied to the cache
                // directory on first use. An existing copy is reused as is on later calls.
                File mapFile = new File(context.getCacheDir() + "/zone.map");
                if(!mapFile.exists()){
                    InputStream is = null;
                    try {
                        int size = 0;
                        is = context.getAssets().open("zone.map");
                        byte[] buffer = new byte[8192];

                        // Write the bytes in the file
                        FileOutputStream fos = null;
                        fos = new FileOutputStream(mapFile);
                        // Copies in chunks of up to 8192 bytes; read returns -1 at end of stream.
                        while ((size = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, size);
                        }
                        fos.close();
                        is.close();
                    } catch (Exception e) {
                        // The failure is rethrown unchecked, which the outer catch turns into the
                        // MAPNIK fallback.
                        throw new RuntimeException(e);
                    }

                }
                File[] maps = new File[1];
                maps[0] = mapFile;

                // A single local map file backs the provider; with the data connection off, no
                // tiles are fetched over the network.
                MapsForgeTileProvider forge = new MapsForgeTileProvider(new SimpleRegisterReceiver(context),
                        MapsForgeTileSource.createFromFiles(maps, theme, "nornetor"), null);
                setTileProvider(forge);
                setUseDataConnection(false);
                // The provider's own tile source is returned, so onResume can compare its name
                // with the one applied before.
                renderer = forge.getTileSource();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            renderer = TileSourceFactory.MAPNIK;
        }
        return renderer;
    }

    /**
     * Layers here are osmdroid overlays; add goes through addOverlay, while remove and contains
     * work on getOverlays().
     */
    @Override
    public void removeLayer(Overlay layer) {
        getOverlays().remove(layer);
    }

    @Override
    public void addLayer(Overlay layer) {
        addOverlay(layer);
    }

    @Override
    public boolean containsLayer(Overlay layer) {
        return getOverlays().contains(layer);
    }

    /**
     * Only the bike-station and report renderers exist in this view; the other getters return
     * null, so callers must check.
     */
    @Override
    public MapViewModelRenderer<BikeParking> getBikeParkingManager() {
        return null;
    }

    @Override
    public BikeStationMapViewModelRenderer getBikeStationManager() {
        return bikeStationMapManager;
    }

    @Override
    public GeoAggloMapViewModelRenderer getGeoAggloManager() {
        return null;
    }

    @Override
    public UserPlaceMapViewModelRenderer getUserPlaceManager() {
        return null;
    }

    @Override
    public PoiMapViewModelRenderer getPoiManager() {
        return null;
    }

    @Override
    public ReportMapViewModelRenderer getReportManager() {
        return reportMapManager;
    }

    @Override
    public RideMapViewModelRenderer getRideManager() {
        return null;
    }

    @Override
    public RideSetMapViewModelRenderer getRideSetManager() {
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Detaches and removes any previous facility overlay, then, if enabled, adds a fresh one. It
     * uses 256 px PNG tiles over zoom 0..18 from the URL in the string resources. The transparent
     * loading colour lets the base map show through tiles that have not arrived.
     */
    public void addFacilitysOverlayToOnlineMap(boolean enable) {
        if (facilityOverlay != null) {
            facilityOverlay.onDetach(this);
            getOverlays().remove(facilityOverlay);
        }
        if (enable) {
            MapTileProviderBasic tileProvider = new MapTileProviderBasic(context);
            ITileSource overlayFacility = new XYTileSource(
                    "Amenagements4",
                    0,
                    18,
                    256,
                    ".png",
                    new String[]{context.getString(R.string.url_facilities)});
            tileProvider.setTileSource(overlayFacility);

            facilityOverlay = new FacilityOverlay(tileProvider, context);
            facilityOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
            addOverlay(facilityOverlay);
            facilityOverlay.setEnabled(enable);
        }
    }

    /**
     * Works the same way as the facility overlay, with the cyclability tile URL from string
     * resources.
     */
    public void addCyclabilityOverlayToOnlineMap(boolean enable) {
        if(cyclabilityOverlay != null) {
            cyclabilityOverlay.onDetach(this);
            getOverlays().remove(cyclabilityOverlay);
        }
        if(enable) {
            MapTileProviderBasic tileProvider = new MapTileProviderBasic(context);
            ITileSource overlayCyclability = new XYTileSource(
                    "Cyclabilite",
                    0,
                    18,
                    256,
                    ".png",
                    new String[] { context.getString(R.string.url_cyclability) });
            tileProvider.setTileSource(overlayCyclability);

            cyclabilityOverlay = new CyclabilityOverlay(tileProvider, context);
            cyclabilityOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
            addOverlay(cyclabilityOverlay);
            cyclabilityOverlay.setEnabled(enable);
        }
    }
    
    /**
     * Reuses the overlay if it already exists, and turns location updates on as it adds the
     * overlay.
     */
    @Override
    public void showUserLocation() {
        if (currentLocationOverlay == null) {
            currentLocationOverlay = new UserLocationOverlay(context, this);
        }
        currentLocationOverlay.setEnabled(true);
        currentLocationOverlay.enableLocationAutonomy();
        addOverlay(currentLocationOverlay);
    }

    /**
     * Removes both normal and navigation itinerary overlays and empties their lists.
     */
    @Override
    public void clearItineraries() {
        clearOverlays(itinerariesOverlays);
        clearOverlays(navigationOverlays);
        invalidate();
    }

    @Override
    public void displayNavigationItinerary(List<Itinerary> itineraries, String selectedItineraryIndex)  {
    }

    /**
     * Clears earlier itineraries, then draws the first itinerary whose id matches as the main one
     * and every non-matching one as secondary. For example, with ids A, B, C and selection B, B is
     * drawn as main, then A and C as secondary. With no match, all are drawn as secondary.
     */
    @Override
    public void displayItineraries(List<Itinerary> itineraries, String selectedItineraryId) {
        Logs.info(this,"index:" + selectedItineraryId);
        clearOverlays(itinerariesOverlays);
        if(itineraries != null) {

            for(Itinerary itinerary: itineraries) {
                if (itinerary.id.equals(selectedItineraryId)) {
                    displayMainItinerary(itinerariesOverlays, itinerary);
                    break;
                }
            }
            for(Itinerary itinerary: itineraries) {
                if (!itinerary.id.equals(selectedItineraryId)) {
                    displaySecondaryItinerary(itinerariesOverlays, itinerary);
                }
            }
        }
    }

    /**
     * Uses the green marker drawable.
     */
    @Override
    public void displayMarkers(GeoAddress... geoAddresses) {
        displayMarkers(R.drawable.ic_marker_green, geoAddresses);
    }

    /**
     * Null entries are skipped. Markers accumulate across calls until clearMarkers removes them.
     */
    @Override
    public void displayMarkers(int drawable, GeoAddress... geoAddresses) {
        for (GeoAddress geoAddress : geoAddresses) {
            if (geoAddress != null) {
                MarkerOverlay markerOverlay = new MarkerOverlay(context, drawable, new org.osmdroid.util.GeoPoint(geoAddress.getLatitude(), geoAddress.getLongitude()));
                markersOverlays.add(markerOverlay);
                getOverlays().add(markerOverlay);
            }
        }
    }

    @Override
    public void clearMarkers() {
        clearOverlays(markersOverlays);
    }

    @Override
    public void clearItineraryMarkers() {
        clearOverlays(departureAndArrivalOverlays);
    }

    /**
     * Replaces the previous itinerary markers with departure, step and arrival markers. Any
     * waypoint that is the current location or a bike station gets no marker here.
     */
    @Override
    public void displayItineraryMarkers(Itinerary itinerary) {
        clearItineraryMarkers();

        GeoAddress departure = ItineraryWaypoints.toGeoAddress(context, itinerary.getDeparture());
        List<GeoAddress> steps = ItineraryWaypoints.toGeoAddresses(context, itinerary.getSteps());
        GeoAddress arrival = ItineraryWaypoints.toGeoAddress(context, itinerary.getArrival());

        // Add a marker for departure
        if (!departure.isCurrentLocation() && !departure.isBikeStation()) {
            MarkerOverlay markerOverlay = new MarkerOverlay(context, R.drawable.ic_itinerary_departure_marker, MarkerOverlay.Mode.CENTER, new org.osmdroid.util.GeoPoint(departure.getLatitude(), departure.getLongitude()));
            departureAndArrivalOverlays.add(markerOverlay);
            getOverlays().add(markerOverlay);
        }

        // Add markers for steps
        for (GeoAddress step : steps) {
            if(!step.isCurrentLocation() && !step.isBikeStation()) {
                MarkerOverlay markerOverlay = new MarkerOverlay(context, R.drawable.ic_itinerary_step_marker, MarkerOverlay.Mode.CENTER, new org.osmdroid.util.GeoPoint(step.getLatitude(), step.getLongitude()));
                departureAndArrivalOverlays.add(markerOverlay);
                getOverlays().add(markerOverlay);
            }
        }

        // Add a marker for arrival
        if (!arrival.isCurrentLocation() && !arrival.isBikeStation()) {
            MarkerOverlay markerOverlay = new MarkerOverlay(context, R.drawable.ic_itinerary_arrival_marker, MarkerOverlay.Mode.CENTER, new org.osmdroid.util.GeoPoint(arrival.getLatitude(), arrival.getLongitude()));
            departureAndArrivalOverlays.add(markerOverlay);
            getOverlays().add(markerOverlay);
        }
    }

    /**
     * Removes the instruction marker from the map and nulls the field, so a repeat call does
     * nothing.
     */
    @Override
    public void clearItineraryInstruction() {
        if (itineraryStepOverlay != null) {
            getOverlays().remove(itineraryStepOverlay);
            itineraryStepOverlay = null;
        }
    }

    /**
     * Only one instruction marker is ever shown; the previous one is removed first.
     */
    @Override
    public void displayItineraryInstruction(GeoPoint point) {
        clearItineraryInstruction();

        itineraryStepOverlay = new RoadJoinOverlay(context, new org.osmdroid.util.GeoPoint(point.getLatitude(), point.getLongitude()));
        addOverlay(itineraryStepOverlay);
    }

    /**
     * Converts osmdroid's E6 integer box to Bounds, passing the edges in the order west, east,
     * north, south.
     */
    @Override
    public Bounds getCurrentBounds() {
        BoundingBoxE6 bounds = getBoundingBoxE6();

        return Bounds.fromE6(bounds.getLonWestE6(), bounds.getLonEastE6(), bounds.getLatNorthE6(), bounds.getLatSouthE6());
    }

    /**
     * Draws one line overlay per section: pedestrian sections in the pedestrian style, every other
     * transport mode in the bike style. For shared-bike itineraries it also adds markers for the
     * selected pickup and drop-off stations. Station ids above zero are looked up by their decimal
     * string, so selected 42 is looked up as "42". Stations not found are skipped. Every overlay
     * also goes into overlayList so it can be cleared later.
     */
    public void displayMainItinerary(List<Overlay> overlayList, Itinerary itinerary) {
        for (ItinerarySection section : itinerary.sections) {
            CircuitOverlay overlay;
            if(section.transportMode.equals("PEDESTRIAN")) {
                overlay = new MainPedestrianItineraryOverlay(context);
            } else {
                overlay = new MainBikeItineraryOverlay(context);
            }
            // Starts from an empty path before the section's geometry is added point by point.
            overlay.clearPath();
            overlay.setEnabled(true);

            for (GeoPoint coords : section.geometry) {
                org.osmdroid.util.GeoPoint lastCoordinates = new org.osmdroid.util.GeoPoint(coords.getLatitude(), coords.getLongitude());
                overlay.addPoint(lastCoordinates);
            }

            if(ItineraryUtils.getBikeType(itinerary).equals("SHARED")) {
                if (section.bikeDetails != null && section.bikeDetails.bikeStations != null) {
                    if (section.bikeDetails.bikeStations.from != null && section.bikeDetails.bikeStations.from.selected > 0) {
                        BikeStation bikeStationNearDeparture = bssRepository.get(String.valueOf(section.bikeDetails.bikeStations.from.selected));
                        if (bikeStationNearDeparture != null) {
                            Marker marker = new BssMarker(context, this, bikeStationNearDeparture);
                            overlayList.add(marker);
                            getOverlays().add(marker);
                        }
                    }
                    if (section.bikeDetails.bikeStations.to != null && section.bikeDetails.bikeStations.to.selected > 0) {
                        BikeStation bikeStationNearArrival = bssRepository.get(String.valueOf(section.bikeDetails.bikeStations.to.selected));
                        if (bikeStationNearArrival != null) {
                            Marker marker = new BssMarker(context, this, bikeStationNearArrival);
                            overlayList.add(marker);
                            getOverlays().add(marker);
                        }
                    }
                }
            }

            // The section line is added after its station markers. A single invalidate follows
            // after all sections.
            overlayList.add(overlay);
            addOverlay(overlay);
        }

        invalidate();
    }

    /**
     * Same drawing steps as displayMainItinerary, using the secondary pedestrian and bike styles.
     */
    public void displaySecondaryItinerary(List<Overlay> overlayList, Itinerary itinerary) {
        for (ItinerarySection section : itinerary.sections) {
            CircuitOverlay overlay;
            if(section.transportMode.equals("PEDESTRIAN")) {
                overlay = new SecondaryPedestrianItineraryOverlay(context);
            } else {
                overlay = new SecondaryBikeItineraryOverlay(context);
            }
            overlay.clearPath();
            overlay.setEnabled(true);

            for (GeoPoint coords : section.geometry) {
                org.osmdroid.util.GeoPoint lastCoordinates = new org.osmdroid.util.GeoPoint(coords.getLatitude(), coords.getLongitude());
                overlay.addPoint(lastCoordinates);
            }

            if(ItineraryUtils.getBikeType(itinerary).equals("SHARED")) {
                if (section.bikeDetails != null && section.bikeDetails.bikeStations != null) {
                    if (section.bikeDetails.bikeStations.from != null && section.bikeDetails.bikeStations.from.selected > 0) {
                        BikeStation bikeStationNearDeparture = bssRepository.get(String.valueOf(section.bikeDetails.bikeStations.from.selected));
                        if (bikeStationNearDeparture != null) {
                            Marker marker = new BssMarker(context, this, bikeStationNearDeparture);
                            overlayList.add(marker);
                            getOverlays().add(marker);
                        }
                    }
                    if (section.bikeDetails.bikeStations.to != null && section.bikeDetails.bikeStations.to.selected > 0) {
                        BikeStation bikeStationNearArrival = bssRepository.get(String.valueOf(section.bikeDetails.bikeStations.to.selected));
                        if (bikeStationNearArrival != null) {
                            Marker marker = new BssMarker(context, this, bikeStationNearArrival);
                            overlayList.add(marker);
                            getOverlays().add(marker);
                        }
                    }

                }
            }
            overlayList.add(overlay);
            addOverlay(overlay);
        }

        invalidate();
    }


    /**
     * Removes each listed overlay from the map, then empties the list so the same overlays are not
     * removed twice. A null list is ignored, but the view is still invalidated.
     */
    public void clearOverlays(List<Overlay> overlayList) {
        if (overlayList != null) {
            for (Overlay overlay : overlayList) {
                getOverlays().remove(overlay);
            }
            overlayList.clear();
        }
        invalidate();
    }

    @Override
    public void clearSelectedItem() {

    }

    /**
     * Clears any existing street or intersection highlight first. A null street only logs a
     * warning, so the map is left without a highlight.
     */
    @Override
    public void displayCyclabilityStreet(CyclabilityStreet street) {
        Logs.info(this,"street: " + street);
        clearCyclability();
        if (street == null) {
            Logs.warn(this,"street is null");
        } else {
            cyclabilityStreetOverlay = new CyclabilityStreetOverlay(context);
            cyclabilityStreetOverlay.clearPath();
            cyclabilityStreetOverlay.setEnabled(true);
            Vector<GeoPoint> coordinates = street.getPoints();
            for (GeoPoint coords : coordinates) {
                cyclabilityStreetOverlay.addPoint(new org.osmdroid.util.GeoPoint(coords.getLatitude(), coords.getLongitude()));
            }
            addOverlay(cyclabilityStreetOverlay);
            invalidate();
        }
    }


    /**
     * Same replacement rule as streets: the previous highlight is cleared, and a null intersection
     * leaves none.
     */
    @Override
    public void displayCyclabilityIntersection(CyclabilityIntersection intersection) {
        Logs.info(this,"intersection: " + intersection);
        clearCyclability();
        if (intersection == null) {
            Logs.warn(this,"intersection is null");
        } else {
            cyclabilityIntersectionOverlay = new CyclabilityIntersectionOverlay(context, R.drawable.ic_cyclability_intersection, new org.osmdroid.util.GeoPoint(intersection.location.getLatitude(), intersection.location.getLongitude()));
            addOverlay(cyclabilityIntersectionOverlay);
            invalidate();
        }
    }


    /**
     * Removes both highlights from the map; the fields keep their old overlay objects.
     */
    public void clearCyclability() {
        if (cyclabilityIntersectionOverlay != null) {
            getOverlays().remove(cyclabilityIntersectionOverlay);
        }
        if (cyclabilityStreetOverlay != null) {
            getOverlays().remove(cyclabilityStreetOverlay);
        }
    }

    /**
     * Builds the osmdroid box in its (north, east, south, west) order. The zoom runs 100 ms later
     * on the main thread rather than at once.
     */
    @Override
    public void zoomToArea(Bounds bounds) {
        final BoundingBoxE6 boundingBoxE6 = new BoundingBoxE6(bounds.north, bounds.east, bounds.south, bounds.west);
        Logs.debug(this, "Bounds : " + bounds);
        Logs.debug(this, "BoundingBoxE6 : " + boundingBoxE6);
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                zoomToBoundingBox(boundingBoxE6);
            }
        }, 100);


    }

    /**
     * Zooms to a box built by Bounds.fromGeoPoint with 300 around the address, again deferred by
     * 100 ms on the main thread.
     */
    @Override
    public void zoomToGeoAddress(GeoAddress geoAddress) {
        Bounds bounds = Bounds.fromGeoPoint(geoAddress.toGeoPoint(), 300);
        final BoundingBoxE6 boundsE6 = new BoundingBoxE6(bounds.north, bounds.east, bounds.south, bounds.west);

        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                zoomToBoundingBox(boundsE6);
            }
        }, 100);
    }

    /**
     * Same as zoomToGeoAddress, but for a bare point.
     */
    @Override
    public void zoomToGeoPoint(GeoPoint geoPoint) {
        Bounds bounds = Bounds.fromGeoPoint(geoPoint, 300);
        final BoundingBoxE6 boundsE6 = new BoundingBoxE6(bounds.north, bounds.east, bounds.south, bounds.west);

        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                zoomToBoundingBox(boundsE6);
            }
        }, 100);
    }

    /**
     * Applies the level at once, unlike the zoomTo methods, which are deferred.
     */
    @Override
    public void zoom(int zoomLevel) {
        getController().setZoom(zoomLevel);
    }

    @Override
    public int getCurrentZoomLevel() {
        return getZoomLevel();
    }
    
    /**
     * Animates to the first position getCurrentLocation finds. When it returns null, the map does
     * not move.
     */
    @Override
    public void navigateToCurrentLocation() {
        GeoPoint currentLocation = getCurrentLocation();
        if (currentLocation != null) {
            getController().animateTo(new org.osmdroid.util.GeoPoint(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
    }

    /**
     * Resolves a position in order: the live fix from the location overlay, then the saved
     * last_known_position preference, then the zone centre. It returns null only when all three
     * are missing.
     */
    public GeoPoint getCurrentLocation() {
        GeoPoint point;

        if (currentLocationOverlay != null && currentLocationOverlay.getMyLocation() != null) {
            Logs.debug(this,"current");
            point = new GeoPoint(currentLocationOverlay.getMyLocation().getLatitude(), currentLocationOverlay.getMyLocation().getLongitude());
        } else if (Prefs.getObject(context, "last_known_position", GeoAddress.class) != null) {
            Logs.debug(this,"last known");
            GeoAddress geoAddress = (GeoAddress) Prefs.getObject(context, "last_known_position", GeoAddress.class);
            point = geoAddress.toGeoPoint();
        } else {
            GeoAddress zoneCenter = Zones.getCenter(context);
            if(zoneCenter != null) {
                Logs.debug(this, "zoneCenter");
                point = zoneCenter.toGeoPoint();
            } else {
                Logs.debug(this,  "no zoneCenter");
                point = null;
            }

        }
        return point;
    }

    /**
     * Animates the centre to the point; the zoom level is left as it is.
     */
    @Override
    public void navigateToGeoPoint(GeoPoint geoPoint) {
        getController().animateTo(new org.osmdroid.util.GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
    }

    @Override
    public void navigateToGeoAddress(GeoAddress geoAddress) {
        if(geoAddress != null) {
            getController().animateTo(new org.osmdroid.util.GeoPoint(geoAddress.getLatitude(), geoAddress.getLongitude()));
        }
    }

    /**
     * Zooms in by one level.
     */
    @Override
    public void zoom() {
        getController().zoomIn();
    }

    @Override
    public void setBearing(int bearing) {
    }

    /**
     * Converts osmdroid's centre into the app's GeoPoint type.
     */
    @Override
    public GeoPoint getCurrentCenter() {
        IGeoPoint mapCenter = getMapCenter();
        return new GeoPoint(mapCenter.getLatitude(), mapCenter.getLongitude());
    }

    /**
     * Closes any open popups before reporting the tap. The bus event carries no coordinates, and
     * returning true marks the tap as handled.
     */
    @Override
    public boolean singleTapConfirmedHelper(org.osmdroid.util.GeoPoint geoPoint) {
        Logs.debug(this,"singleTapConfirmedHelper");
        closeAllPopups();

        if (listener != null) {
            listener.onSingleTap(new GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
        } else {
            bus.post(new OnMapSingleTapEvent());
        }
        return true;
    }

    /**
     * Without a listener, the pressed point is posted as an address selection with an empty label;
     * returning true marks the press as handled.
     */
    @Override
    public boolean longPressHelper(org.osmdroid.util.GeoPoint geoPoint) {
        if (listener != null) {
            listener.onLongPress(new GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
        } else {
            bus.post(new OnAddressSelectedEvent(new GeoAddress("", geoPoint.getLatitude(), geoPoint.getLongitude())));
        }
        return true;
    }
}
