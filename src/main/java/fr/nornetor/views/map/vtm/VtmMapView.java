/*
 * Wraps a VTM map view behind the app's NornetorMapView interface. Construction injects
 * dependencies and creates the map with its eight model renderers. setUpMap then picks an online
 * vector-tile or offline map-file base map, installs the tap, long-press, touch and map-update
 * listeners, and adds the scale bar. Overlays for itineraries, markers, the selected item,
 * cyclability and the user location are built as layers and mostly pushed through addLayer, which
 * re-sorts every layer after the first two by priority. Update events keep bearing, zoom and
 * position in fields, scroll notices are debounced, and camera changes go through
 * animateToMapPosition, which waits until a first position is known.
 */
package fr.nornetor.views.map.vtm;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import fr.nornetor.Prefs;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.events.OnMapSingleTapEvent;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.map.renderers.BikeParkingModelMapRenderer;
import fr.nornetor.views.map.renderers.BikeStationMapViewModelRenderer;
import fr.nornetor.views.map.renderers.GeoAggloMapViewModelRenderer;
import fr.nornetor.views.map.renderers.PoiMapViewModelRenderer;
import fr.nornetor.views.map.renderers.ReportMapViewModelRenderer;
import fr.nornetor.views.map.renderers.RideMapViewModelRenderer;
import fr.nornetor.views.map.renderers.RideSetMapViewModelRenderer;
import fr.nornetor.views.map.renderers.UserPlaceMapViewModelRenderer;
import fr.nornetor.views.map.vtm.layers.BikeStationMarker;
import fr.nornetor.views.map.vtm.layers.CyclabilityStreetLayer;
import fr.nornetor.views.map.vtm.layers.GeoBuildingLayer;
import fr.nornetor.views.map.vtm.layers.GeoLabelLayer;
import fr.nornetor.views.map.vtm.layers.GeoScaleBar;
import fr.nornetor.views.map.vtm.layers.ItineraryPointMarker;
import fr.nornetor.views.map.vtm.layers.LongPressLayer;
import fr.nornetor.views.map.vtm.layers.MainBikeItineraryLayer;
import fr.nornetor.views.map.vtm.layers.MainPedestrianItineraryLayer;
import fr.nornetor.views.map.vtm.layers.SecondaryBikeItineraryLayer;
import fr.nornetor.views.map.vtm.layers.SecondaryPedestrianItineraryLayer;
import fr.nornetor.views.map.vtm.layers.SelectedItemLayer;
import fr.nornetor.views.map.vtm.layers.SimpleItemizedMarkerLayer;
import fr.nornetor.views.map.vtm.layers.SimpleMarkerItem;
import fr.nornetor.views.map.vtm.layers.SingleTapLayer;
import fr.nornetor.views.map.vtm.layers.SortableLayer;
import fr.nornetor.views.map.vtm.layers.SortableLayerComparator;
import fr.nornetor.views.map.vtm.layers.UserLocationLayer;
import fr.nornetor.views.map.vtm.renderers.BikeParkingVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.BikeStationVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.GeoAggloVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.PoiVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.ReportVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.RideSetVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.RideVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.UserPlaceVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.VtmMapViewModelRenderer;
import fr.nornetor.views.map.vtm.tileproviders.NornetorMvtTileSource;
import fr.geovelotours.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

import javax.inject.Inject;

import org.oscim.android.MapPreferences;
import org.oscim.android.MapView;
import org.oscim.android.cache.TileCache;
import org.oscim.backend.CanvasAdapter;
import org.oscim.core.BoundingBox;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.core.MercatorProjection;
import org.oscim.event.Event;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.layers.vector.PathLayer;
import org.oscim.map.Map;
import org.oscim.renderer.BitmapRenderer;
import org.oscim.renderer.GLViewport;
import org.oscim.scalebar.DefaultMapScaleBar;
import org.oscim.scalebar.MapScaleBar;
import org.oscim.scalebar.MapScaleBarLayer;
import org.oscim.scalebar.MetricUnitAdapter;
import org.oscim.theme.ThemeFile;
import org.oscim.tiling.TileSource;
import org.oscim.tiling.source.OkHttpEngine;
import org.oscim.tiling.source.mapfile.MapFileTileSource;
import org.osmdroid.events.ScrollEvent;

/**
 * Each overlay field or list holds the layers this class added, so the matching clear method can
 * remove exactly those from mMap. A null field or list means nothing of that kind is currently
 * shown.
 */
public class VtmMapView implements NornetorMapView<Layer>
{

    /**
     * mMap is taken from mMapView in init and receives every layer, theme and animation call made
     * here. Both stay null until init runs.
     */
    protected Map mMap;
    protected MapView mMapView;
    /**
     * Saves and restores the map position across onPause and onResume. useOfflineMap clears it
     * after switching files.
     */
    protected MapPreferences mPrefs;
    /**
     * Tile source of the online base map, built anew on each call to useOnlineMap.
     */
    protected TileSource mTileSource;
    /**
     * One tile cache per map mode. useCache disposes the previous cache of the same mode before it
     * stores the new one here.
     */
    protected TileCache mCacheOffline;
    protected TileCache mCacheOnline;
    /**
     * Base vector tile layer returned by setBaseMap. The building and label layers of
     * showBaseLayers read from it, and clearBaseLayers removes it.
     */
    protected VectorTileLayer mBaseVectorTileLayer;

    /**
     * Holds the application context after construction unless setContext replaces it. It is used
     * for preferences, themes, assets and creating layers.
     */
    protected Context context;

    /**
     * The listener for events
     */
    protected NornetorMapView.Listener listener;

    /**
     * The user location layer
     */
    protected UserLocationLayer userLocationLayer;

    /**
     * The base map overlays
     */
    protected List<Layer> baseMapLayers;

    /**
     * The navigation overlays
     */
    protected List<Layer> navigationLayers;

    /**
     * The itinerary overlays
     */
    protected List<Layer> itineraryLayers;

    /**
     * The itinerary instruction marker overlay
     */
    protected ItemizedLayer<MarkerItem> itineraryInstructionMarkerLayer;


    /**
     * All the markers of itineraries
     */
    protected ItemizedLayer<MarkerItem> itineraryMakersLayer;

    /**
     * The simple markers overlay
     */
    protected ItemizedLayer<MarkerItem> simpleMarkersLayer;

    /**
     * The map overlays to display on it
     */
    protected LongPressLayer longPressLayer;
    /**
     * Installed by setUpMap and added straight to the layer list, like longPressLayer.
     */
    protected SingleTapLayer singleTapLayer;
    /**
     * clearSelectedItem always replaces this with a fresh empty layer.
     */
    protected SelectedItemLayer selectedItemLayer;
    protected DefaultMapScaleBar mapScaleBar;

    /**
     * The click on map Listener
     */
    protected View.OnTouchListener onTouchListener;

    /**
     * when the user touching the screen
     */
    protected boolean isUserTouchingMap = false;

    /**
     * Is the scroll initialized by a user move or by an application move
     */
    protected boolean scrollInitiatedByUser = false;

    /**
     * Use to aggregate the scroll events on the map
     */
    protected Handler handlerOnScroll = new Handler();

    /**
     * Use to aggregate the zoom events on the map
     */
    protected Handler handlerOnZoom = new Handler();

    /**
     * Show bike facility
     */
    protected boolean showBikeFacility = false;

    /**
     * Show 3D buildings
     */
    protected boolean showBuildings = false;

    /**
     * The displayed cyclability street
     */
    protected CyclabilityStreetLayer cyclabilityStreetLayer;

    /**
     * Current Bearing of the map view
     */
    protected float currentBearing = 0;

    /**
     * CurrentMap mode
     */
    protected MapMode currentMapMode;

    /**
     * Current Zoom level of the map view
     */
    protected int currentZoomLevel = 0;

    /**
     * Current Position
     */
    protected MapPosition currentMapPosition;

    /**
     * Current Positions Builder;
     */
    protected MapPositionBuilder currentMapPositionBuilder;

    /**
     * One renderer per model type. init puts all eight into mapViewModelManagers so they share the
     * same init and listener wiring, while the getters hand each one out through its
     * model-renderer interface.
     */
    protected BikeParkingVtmMapViewRenderer bikeParkingMapManager = new BikeParkingVtmMapViewRenderer();
    protected BikeStationVtmMapViewRenderer bikeStationMapManager = new BikeStationVtmMapViewRenderer();
    protected GeoAggloVtmMapViewRenderer geoAggloMapManager = new GeoAggloVtmMapViewRenderer();
    protected UserPlaceVtmMapViewRenderer userPlaceMapManager = new UserPlaceVtmMapViewRenderer();
    protected PoiVtmMapViewRenderer poiMapManager = new PoiVtmMapViewRenderer();
    protected ReportVtmMapViewRenderer reportMapManager = new ReportVtmMapViewRenderer();
    protected RideVtmMapViewRenderer rideMapManager = new RideVtmMapViewRenderer();
    protected RideSetVtmMapViewRenderer rideSetMapManager = new RideSetVtmMapViewRenderer();

    /**
     * Rebuilt in init. setMapListener walks this list, so a renderer missing from it never
     * receives the listener.
     */
    protected List<VtmMapViewModelRenderer> mapViewModelManagers = new ArrayList<>();

    /**
     * The repository for bike stations
     */
    @Inject
    protected BikeStationRepository bssRepository;


    /**
     * Filled by the injector in the constructor before register is called. It is the fallback
     * channel for tap, long-press and scroll events when no listener is set.
     */
    @Inject
    protected AppBus bus;

    public static int zOrder = 0;

    public VtmMapView(Context context)
    {
        // Only the application context is kept in the field, while init still receives the
        // caller's context to build the MapView.
        this.context = context.getApplicationContext();

        Logs.info(this, "creating a VtmMapView");
        
        // Injection must come before the next line, because bus is null until this call fills it.
        DependencyInjector.from(context).inject(this);
        bus.register(this);

        init(context);
    }

    public void init(Context context)
    {
        // The MapView is built with the context passed in, which may differ from the stored
        // application context.
        mMapView = new MapView(context);
        mMap = mMapView.map();
        
        // The preferences name gets a random integer suffix, so each instance saves and loads its
        // map position under a name of its own.
        mPrefs = new MapPreferences("map" + new Random().nextInt(), context);

        // The order of this list is the order in which renderers are initialised and later receive
        // the listener.
        mapViewModelManagers = new ArrayList<>();
        mapViewModelManagers.add(bikeParkingMapManager);
        mapViewModelManagers.add(bikeStationMapManager);
        mapViewModelManagers.add(geoAggloMapManager);
        mapViewModelManagers.add(poiMapManager);
        mapViewModelManagers.add(reportMapManager);
        mapViewModelManagers.add(rideMapManager);
        mapViewModelManagers.add(rideSetMapManager);
        mapViewModelManagers.add(userPlaceMapManager);

        for (VtmMapViewModelRenderer modelMapManager : mapViewModelManagers)
        {
            // Each renderer gets this view and mMap, so the loop must run after mMap is set above.
            modelMapManager.init(context, this, mMap);
        }
    }

    @Override
    public BikeParkingModelMapRenderer getBikeParkingManager()
    {
        return bikeParkingMapManager;
    }

    @Override
    public BikeStationMapViewModelRenderer getBikeStationManager()
    {
        return bikeStationMapManager;
    }

    @Override
    public GeoAggloMapViewModelRenderer getGeoAggloManager()
    {
        return geoAggloMapManager;
    }

    @Override
    public UserPlaceMapViewModelRenderer getUserPlaceManager()
    {
        return userPlaceMapManager;
    }

    @Override
    public PoiMapViewModelRenderer getPoiManager()
    {
        return poiMapManager;
    }

    @Override
    public ReportMapViewModelRenderer getReportManager()
    {
        return reportMapManager;
    }

    @Override
    public RideMapViewModelRenderer getRideManager()
    {
        return rideMapManager;
    }

    @Override
    public RideSetMapViewModelRenderer getRideSetManager()
    {
        return rideSetMapManager;
    }

    @Override
    public View getView()
    {
        return mMapView;
    }

    @Override
    public void setContext(Context context)
    {
        this.context = context;
    }

    @Override
    public void setUpMap()
    {
        // The mode and both overlay flags are read first because getTheme, called while the base
        // map is built below, depends on all three.
        currentMapMode = MapMode.getValueOf(Prefs.getString(context, "map_mode"));

        showBikeFacility = Prefs.getBoolean(context, "show_facilities");
        showBuildings = Prefs.getBoolean(context, "show_buildings_on_map");

        if (currentMapMode == MapMode.Online)
        {
            useOnlineMap();
        }
        else if (currentMapMode == MapMode.Offline)
        {
            // The Offline branch goes through setMapMode, which copies zone.map from the assets
            // into the cache directory when it is missing there.
            setMapMode(currentMapMode);
        }
        else
        {
            // Any other mode opens the cached zone.map directly without copying. If that file
            // cannot be opened, useOfflineMap only logs a warning and sets no base map.
            useOfflineMap(context.getCacheDir() + "/zone.map");
        }

        // The long-press and single-tap layers are added directly to the layer list, outside
        // addLayer's priority sorting.
        longPressLayer = new LongPressLayer(mMapView.map());
        mMapView.map().layers().add(longPressLayer);
        longPressLayer.setListener(new LongPressLayer.Listener()
        {
            @Override
            public void onLongPress(GeoPoint geoPoint)
            {
                // A registered listener takes the press with the point converted from VTM's
                // GeoPoint to the core type. Otherwise an address selection with an empty name at
                // the pressed coordinates goes on the bus.
                if (VtmMapView.this.listener != null)
                {
                    VtmMapView.this.listener.onLongPress(new fr.nornetor.core.engine.GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
                }
                else
                {
                    VtmMapView.this.bus.post(new OnAddressSelectedEvent(new GeoAddress("", geoPoint.getLatitude(), geoPoint.getLongitude())));
                }
            }
        });

        singleTapLayer = new SingleTapLayer(mMapView.map());
        mMapView.map().layers().add(singleTapLayer);
        singleTapLayer.setListener(new SingleTapLayer.Listener()
        {
            @Override
            public void onSingleTap(GeoPoint geoPoint)
            {
                // Same routing as the long press, except that the bus event carries no
                // coordinates.
                if (VtmMapView.this.listener != null)
                {
                    VtmMapView.this.listener.onSingleTap(new fr.nornetor.core.engine.GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
                }
                else
                {
                    VtmMapView.this.bus.post(new OnMapSingleTapEvent());
                }
            }
        });

        // Runs on every map update. It keeps currentBearing, currentZoomLevel and
        // currentMapPosition in step with the map and calls the listener only when bearing or zoom
        // actually changes. For example, zooming from 14 to 15 fires onZoom once, and later pans
        // at level 15 fire nothing more.
        mMap.events.bind(new Map.UpdateListener()
        {
            @Override
            public void onMapEvent(Event e, MapPosition mapPosition)
            {
                // Bearing changed
                if (mapPosition.bearing != currentBearing)
                {
                    currentBearing = mapPosition.bearing;

                    if (listener != null)
                        listener.onBearingChanged(currentBearing);
                }

                // Zoom changed
                if (mapPosition.zoomLevel != currentZoomLevel)
                {
                    currentZoomLevel = mapPosition.zoomLevel;

                    Logs.debug(this, "onZoom : " + currentZoomLevel);

                    if (listener != null)
                        listener.onZoom();
                }

                // MapCenter
                if (mapPosition != null)
                {
                    // x and y of 0.5 is the middle of VTM's 0..1 Mercator plane, that is latitude
                    // 0 and longitude 0. Such a position is stored only while none is known, so it
                    // unblocks animateToMapPosition but cannot overwrite a real position later.
                    if (mapPosition.x == 0.5 && mapPosition.y == 0.5)
                    {
                        if (currentMapPosition == null)
                            currentMapPosition = mapPosition;
                    }
                    else
                        currentMapPosition = mapPosition;
                }

                // Map moved event
                if (e == org.oscim.map.Map.MOVE_EVENT)
                {
                    // A move while a finger is down marks the pending scroll notice as
                    // user-initiated. The delayed runnable in sendOnScrollEvent resets the flag
                    // after dispatch.
                    if (isUserTouchingMap)
                        scrollInitiatedByUser = true;
                    sendOnScrollEvent(null);
                }
            }
        });

        mMapView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // DOWN and UP bracket a gesture. isUserTouchingMap is read by the MOVE_EVENT
                // branch above to tell user scrolls from programmatic ones.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    isUserTouchingMap = true;

                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    isUserTouchingMap = false;
                }

                // The extra touch listener only observes: its return value is ignored, and the
                // event always reaches the MapView below.
                if (onTouchListener != null)
                    onTouchListener.onTouch(v, event);

                return mMapView.onTouchEvent(event);
            }
        });

        // Places the GL surface above other surface views while staying under the window's own
        // views. onResume applies this again.
        mMapView.setZOrderMediaOverlay(true);

        // The scale bar goes through addLayer, so it is sorted together with the overlays.
        addScaleBar();
    }

    public void useCache(TileSource tileSource, MapMode mapMode)
    {
        // The slot is chosen by mode: Online uses mCacheOnline, and every other mode uses
        // mCacheOffline.
        TileCache cacheToDispose = null;
        if (mapMode == MapMode.Online)
        {
            cacheToDispose = mCacheOnline;
        }
        else
        {
            cacheToDispose = mCacheOffline;
        }

        if (cacheToDispose != null)
        {
            cacheToDispose.dispose();
        }

        // The database file name embeds the mode name, so online and offline tiles are stored in
        // separate files.
        TileCache newCache = new TileCache(context, null, "tilecache_" + mapMode.getName() + ".db");
        // 512 * (1 << 10) is 512 * 1024 = 524288.
        newCache.setCacheSize(512 * (1 << 10));

        // The cache is attached before the source is handed to setBaseMap in useOnlineMap and
        // useOfflineMap.
        tileSource.setCache(newCache);

        if (mapMode == MapMode.Online)
        {
            if (mCacheOnline != null)
            {
                mCacheOnline.dispose();
            }

            mCacheOnline = newCache;
        }
        else
        {
            if (mCacheOffline != null)
            {
                mCacheOffline.dispose();
            }

            mCacheOffline = newCache;
        }
    }

    public void addScaleBar()
    {
        // A scale factor of dpi / 160 maps Android's baseline density to 1.0. At 480 dpi it is
        // 3.0, so the bar is drawn three times larger.
        mapScaleBar = new DefaultMapScaleBar(mMap, CanvasAdapter.dpi / 160.0f);
        mapScaleBar.setScaleBarMode(DefaultMapScaleBar.ScaleBarMode.SINGLE);
        mapScaleBar.setDistanceUnitAdapter(MetricUnitAdapter.INSTANCE);
        mapScaleBar.setScaleBarPosition(MapScaleBar.ScaleBarPosition.BOTTOM_LEFT);

        MapScaleBarLayer mapScaleBarLayer = new GeoScaleBar(mMap, mapScaleBar);
        BitmapRenderer renderer = mapScaleBarLayer.getRenderer();
        renderer.setPosition(GLViewport.Position.BOTTOM_LEFT);
        // Horizontal offset of 5 density-independent pixels, for example 15 px at 480 dpi.
        renderer.setOffset(5.0f * CanvasAdapter.dpi / 160.0f, 0);

        addLayer(mapScaleBarLayer);
    }

    public void sendOnScrollEvent(final ScrollEvent event)
    {
        // Debounces map moves. Each call cancels the pending notice and schedules a new one 500 ms
        // later, so moves at 0, 200 and 400 ms produce a single notice at 900 ms.
        if (handlerOnScroll != null)
        {
            // Remove anny existing callback
            handlerOnScroll.removeCallbacksAndMessages(null);

            // Create a new delayed process to send the scroll event
            Runnable runable = new Runnable()
            {
                @Override
                public void run()
                {
                    // The listener is tried first and the bus is the fallback. The flag is read at
                    // dispatch time and then reset, so the next burst counts as programmatic until
                    // a touch move sets it again.
                    if (listener != null)
                    {
                        listener.onScroll(new OnScrollEvent(scrollInitiatedByUser));
                    }
                    else if (bus != null)
                    {
                        bus.post(new OnScrollEvent(scrollInitiatedByUser));
                    }

                    scrollInitiatedByUser = false;
                }
            };

            // Send it in 500ms
            handlerOnScroll.postDelayed(runable, 500);
        }
    }

    @Override
    public void enableFollowUserLocation()
    {
        // Requires showUserLocation to have run first. userLocationLayer is null before that and
        // after clearUserLocation.
        userLocationLayer.enableFollowLocation();
    }

    public void enableFollowUserLocationOnLowScreen()
    {
        // Moves the map's focal point off the screen center through the viewport.
        // disableFollowUserLocationOnLowScreen sets it back to 0.
        mMap.viewport().setMapScreenCenter(0.5f);
    }

    @Override
    public boolean isFollowingUserLocation()
    {
        // Unlike enable and disable, this tolerates a missing layer and reports false.
        return userLocationLayer != null && userLocationLayer.isFollowLocationEnabled();
    }

    @Override
    public void disableFollowUserLocation()
    {
        userLocationLayer.disableFollowLocation();
    }

    public void disableFollowUserLocationOnLowScreen()
    {
        mMap.viewport().setMapScreenCenter(0);
    }

    @Override
    public void addOnTouchListener(View.OnTouchListener onTouchListener)
    {
        // Only one extra touch listener is kept, and a new call replaces the previous one.
        this.onTouchListener = onTouchListener;
    }

    @Override
    public void setMapListener(NornetorMapView.Listener listener)
    {
        // The listener is also pushed to every renderer in mapViewModelManagers. Passing null
        // sends this view's tap, long-press and scroll events to the bus instead.
        this.listener = listener;

        for (VtmMapViewModelRenderer modelMapManager : mapViewModelManagers)
        {
            modelMapManager.setListener(listener);
        }
    }

    @Override
    public void zoomToArea(Bounds bounds)
    {
        // A fresh builder is filled from the bounds, with the current animation target passed as
        // reference, and then animated like any other camera change.
        MapPositionBuilder mapPositionBuilder = new MapPositionBuilder();
        mapPositionBuilder.setBounds(mMap, bounds, currentMapPositionBuilder);
        animateToMapPosition (mapPositionBuilder);
    }

    public void clearUserLocation()
    {
        if (userLocationLayer != null)
        {
            // Nulling the field also makes isFollowingUserLocation report false.
            mMap.layers().remove(userLocationLayer);
            userLocationLayer = null;
        }
    }

    @Override
    public void showUserLocation()
    {
        // Any previous layer is dropped first, so repeated calls do not stack user location
        // layers.
        clearUserLocation();

        userLocationLayer = new UserLocationLayer(context, mMap, this);

        userLocationLayer.setEnabled(true);

        // Update current position
        if (userLocationLayer.getCurrentLocation() != null)
        {
            userLocationLayer.setPosition(
                    userLocationLayer.getCurrentLocation().getLatitude(),
                    userLocationLayer.getCurrentLocation().getLongitude(),
                    userLocationLayer.getAccuracy());
        }

        addLayer(userLocationLayer);
    }

    @Override
    public void onResume()
    {
        // Restores the saved position before the view resumes. onPause saves it under the same
        // preferences name.
        mPrefs.load(mMapView.map());
        mMapView.onResume();

        // Force z-order
        mMapView.setZOrderMediaOverlay(true);

        invalidate();

        // The mode preference may have changed while paused, and only a difference triggers a base
        // map rebuild.
        MapMode newMapMode = MapMode.getValueOf(Prefs.getString(context, "map_mode"));
        if (currentMapMode != newMapMode)
            setMapMode(newMapMode);
    }

    @Override
    public void onPause()
    {
        mMapView.onPause();

        // The position is saved after the view is paused, from the map's current state.
        mPrefs.save(mMapView.map());
    }

    @Override
    public void navigateToCurrentLocation()
    {
        fr.nornetor.core.engine.GeoPoint geoPoint = getCurrentLocation();

        if (geoPoint != null)
        {
            navigateToGeoPoint(geoPoint);
        }
    }

    public fr.nornetor.core.engine.GeoPoint getCurrentLocation()
    {
        // Falls back in order: the live location from the user location layer, then the
        // last_known_position preference, then the zone center. The result is null when none is
        // available, in which case navigateToCurrentLocation does nothing.
        fr.nornetor.core.engine.GeoPoint geoPoint = null;

        if (userLocationLayer != null && userLocationLayer.getCurrentLocation() != null)
        {
            Logs.debug(this, "current");
            geoPoint = userLocationLayer.getCurrentLocation();
        }
        else
        {
            if (Prefs.getObject(context, "last_known_position", GeoAddress.class) != null)
            {
                Logs.debug(this, "last known");
                // The preference is read a second time for its value, because the first read only
                // tested for null.
                GeoAddress lastMapAddress = (GeoAddress) Prefs.getObject(context, "last_known_position", GeoAddress.class);
                geoPoint = lastMapAddress.toGeoPoint();
            }
            else
            {
                GeoAddress zoneCenter = Zones.getCenter(context);
                if (zoneCenter != null)
                {
                    Logs.debug(this, "zoneCenter");
                    geoPoint = zoneCenter.toGeoPoint();
                }
                else
                {
                    Logs.debug(this, "no zoneCenter");
                }
            }
        }

        return geoPoint;
    }

    @Override
    public void navigateToGeoPoint(fr.nornetor.core.engine.GeoPoint geoPoint)
    {
        Logs.method(this, String.valueOf(geoPoint));

        // Only X and Y are set, so zoom, bearing and tilt stay as they are in the animation
        // target. Longitude and latitude are projected to VTM's 0..1 Mercator coordinates; for
        // example, longitude 0 gives x 0.5.
        MapPositionBuilder mapPositionBuilder = new MapPositionBuilder();
        mapPositionBuilder.setX(MercatorProjection.longitudeToX(geoPoint.getLongitude()));
        mapPositionBuilder.setY(MercatorProjection.latitudeToY(geoPoint.getLatitude()));
        animateToMapPosition(mapPositionBuilder);
    }

    @Override
    public void navigateToGeoAddress(GeoAddress geoAddress)
    {
        navigateToGeoPoint(geoAddress.toGeoPoint());
    }

    private void clearBaseLayers()
    {
        // Removes the base tile layer and the building and label layers recorded by
        // showBaseLayers, and leaves all overlays in place.
        if (mBaseVectorTileLayer != null)
        {
            mMap.layers().remove(mBaseVectorTileLayer);
            mBaseVectorTileLayer = null;
        }

        if (baseMapLayers != null)
        {
            for (Layer layer : baseMapLayers)
            {
                mMap.layers().remove(layer);
            }
            baseMapLayers = null;
        }
    }

    public void useOnlineMap()
    {
        // The old base layers go first, so the new base map does not sit beside them.
        clearBaseLayers();

        mTileSource = ((NornetorMvtTileSource.Builder) NornetorMvtTileSource.builder()
                .httpFactory(new OkHttpEngine.OkHttpFactory()))
                .build();

        useCache(mTileSource, MapMode.Online);

        // setBaseMap returns the vector tile layer that showBaseLayers needs, so the order
        // setBaseMap, setTheme, showBaseLayers must be kept.
        mBaseVectorTileLayer = mMap.setBaseMap(mTileSource);

        // getTheme chooses by currentMapMode, which must already be Online here. setUpMap and
        // setMapMode assign it before calling.
        setTheme(getTheme());

        showBaseLayers();

        // clearMap drops tiles already drawn from the previous source before the redraw.
        mMap.clearMap();

        invalidate();
    }

    public void showBaseLayers()
    {
        if (baseMapLayers == null)
        {
            // The list is reused if present. Both callers clear it to null beforehand, so in
            // practice a new list is created.
            baseMapLayers = new ArrayList<>();
        }

        // Both layers draw from mBaseVectorTileLayer, so this must run after setBaseMap. They are
        // recorded in baseMapLayers so that clearBaseLayers can remove them.
        GeoBuildingLayer geoBuildingLayer = new GeoBuildingLayer(mMap, mBaseVectorTileLayer);
        baseMapLayers.add(geoBuildingLayer);
        addLayer(geoBuildingLayer);

        GeoLabelLayer geoLabelLayer = new GeoLabelLayer(mMap, mBaseVectorTileLayer);
        baseMapLayers.add(geoLabelLayer);
        addLayer(geoLabelLayer);
    }

    /**
     * Configure Tile Source and Tile Renderer to use offline map
     */
    public void useOfflineMap(String filePath)
    {
        MapFileTileSource tileSource = new MapFileTileSource();
        // Requests English labels from the map file.
        tileSource.setPreferredLanguage("en");

        // The offline cache is replaced even when the file then fails to open.
        useCache(tileSource, MapMode.Offline);

        // If setMapFile returns false, the previous base map, theme and layers stay untouched and
        // only a warning is logged.
        if (tileSource.setMapFile(filePath))
        {
            clearBaseLayers();

            mBaseVectorTileLayer = mMap.setBaseMap(tileSource);

            setTheme(getTheme());

            showBaseLayers();

            mMap.clearMap();
            invalidate();

            // Clears the saved map preferences once the offline file is in use.
            mPrefs.clear();
        }
        else
        {
            Logs.warn(this, "Can not setUpMapFile");
        }
    }

    @Override
    public void clearItineraries()
    {
        // Removes the planning and navigation path layers and the itinerary markers. Both list
        // fields go back to null.
        if (itineraryLayers != null)
        {
            for (Layer polyline : itineraryLayers)
            {
                mMap.layers().remove(polyline);
            }

            itineraryLayers = null;
        }

        if (navigationLayers != null)
        {
            for (Layer polyline : navigationLayers)
            {
                mMap.layers().remove(polyline);
            }

            navigationLayers = null;
        }

        clearItineraryMarkers();

        invalidate();
    }

    @Override
    public void displayNavigationItinerary(List<Itinerary> itineraries, String selectedItineraryId)
    {
        // Starts from a clean state and then recreates an empty itinerary marker layer.
        clearItineraries();

        // Init itineraries markers
        initItineraryMarkers();

        navigationLayers = new ArrayList<>();

        // The selected itinerary is drawn first, and only its first match is used; every other
        // itinerary is drawn as secondary. A null selectedItineraryId matches nothing, so all are
        // secondary. Each itinerary id must be non-null for equals to be called.
        if (itineraries != null)
        {
            for (Itinerary itinerary : itineraries)
            {
                if (itinerary.id.equals(selectedItineraryId))
                {
                    displayMainItinerary(navigationLayers, itinerary);
                    break;
                }
            }

            for (Itinerary itinerary : itineraries)
            {
                if (!itinerary.id.equals(selectedItineraryId))
                {
                    displaySecondaryItinerary(navigationLayers, itinerary);
                }
            }
        }

        // Add in the map
        for (Layer polyline : navigationLayers)
        {
            // addLayer re-sorts on every call, so the final stacking follows layer priority rather
            // than this insertion order.
            addLayer(polyline);
        }

        invalidate();
    }


    @Override
    public void displayItineraries(List<Itinerary> itineraries, String selectedItineraryId)
    {
        clearItineraries();

        // Init itineraries markers
        initItineraryMarkers();

        // Same flow as displayNavigationItinerary, but the layers are kept in itineraryLayers.
        // clearItineraries removes either list.
        itineraryLayers = new ArrayList<>();

        if (itineraries != null)
        {
            for (Itinerary itinerary : itineraries)
            {
                if (itinerary.id.equals(selectedItineraryId))
                {
                    displayMainItinerary(itineraryLayers, itinerary);
                    break;
                }
            }

            for (Itinerary itinerary : itineraries)
            {
                if (!itinerary.id.equals(selectedItineraryId))
                {
                    displaySecondaryItinerary(itineraryLayers, itinerary);
                }
            }
        }

        // Add in the map
        for (Layer polyline : itineraryLayers)
        {
            addLayer(polyline);
        }

        invalidate();
    }

    /**
     * Each section becomes its own path layer, styled by transport mode: PEDESTRIAN gets the
     * pedestrian style and any other value gets the bike style. For example, a walk, bike, walk
     * itinerary adds three layers to overlayList in section order. Nothing is added to the map
     * here.
     */
    public void displayMainItinerary(List<Layer> overlayList, Itinerary itinerary)
    {
        PathLayer layerItem;

        for (ItinerarySection section : itinerary.sections)
        {
            if (section.transportMode.equals("PEDESTRIAN"))
            {
                layerItem = new MainPedestrianItineraryLayer(context, mMap);
            }
            else
            {
                layerItem = new MainBikeItineraryLayer(context, mMap);
            }

            // Geometry points are converted one by one from the core GeoPoint to VTM's GeoPoint
            // and keep their order along the path.
            layerItem.clearPath();
            layerItem.setEnabled(true);
            GeoPoint lastCoordinates;
            for (fr.nornetor.core.engine.GeoPoint coords : section.geometry)
            {
                lastCoordinates = new GeoPoint(coords.getLatitude(), coords.getLongitude());
                layerItem.addPoint(lastCoordinates);
            }

            overlayList.add(layerItem);
        }
    }

    /**
     * Mirrors displayMainItinerary, using the secondary pedestrian and bike layer classes.
     */
    public void displaySecondaryItinerary(List<Layer> overlayList, Itinerary itinerary)
    {
        PathLayer polylineOverlay;

        for (ItinerarySection section : itinerary.sections)
        {
            if (section.transportMode.equals("PEDESTRIAN"))
            {
                polylineOverlay = new SecondaryPedestrianItineraryLayer(context, mMap);
            }
            else
            {
                polylineOverlay = new SecondaryBikeItineraryLayer(context, mMap);
            }

            polylineOverlay.clearPath();
            polylineOverlay.setEnabled(true);
            GeoPoint lastCoordinates;
            for (fr.nornetor.core.engine.GeoPoint coords : section.geometry)
            {
                lastCoordinates = new GeoPoint(coords.getLatitude(), coords.getLongitude());
                polylineOverlay.addPoint(lastCoordinates);
            }

            overlayList.add(polylineOverlay);
        }
    }
    @Override
    public void zoomToGeoAddress(GeoAddress geoAddress)
    {
        zoomToGeoPoint(geoAddress.toGeoPoint());
    }

    @Override
    public void zoom(int zoomLevel)
    {
        setMapZoom(zoomLevel);
    }

    @Override
    public void zoomToGeoPoint(fr.nornetor.core.engine.GeoPoint geoPoint)
    {
        MapPositionBuilder mapPositionBuilder = new MapPositionBuilder();
        // Unlike navigateToGeoPoint, this also forces zoom level 15.
        mapPositionBuilder.setZoomLevel(15);

        mapPositionBuilder.setX(MercatorProjection.longitudeToX(geoPoint.getLongitude()));
        mapPositionBuilder.setY(MercatorProjection.latitudeToY(geoPoint.getLatitude()));
        animateToMapPosition(mapPositionBuilder);
    }

    @Override
    public void displayMarkers(GeoAddress... geoAddresses)
    {
        // Uses the itinerary departure icon by default.
        displayMarkers(R.drawable.ic_itinerary_departure_marker, geoAddresses);
    }

    @Override
    public void displayMarkers(int iconResourceId, GeoAddress... geoAddresses)
    {
        // The marker layer is created on first use and then kept. Markers accumulate across calls
        // until clearMarkers removes the layer.
        if (simpleMarkersLayer == null)
        {
            simpleMarkersLayer = new SimpleItemizedMarkerLayer(context, mMap, SortableLayer.LayerPriority.MARKERS.getPriority());
            addLayer(simpleMarkersLayer);
        }

        for (GeoAddress geoAddress : geoAddresses)
        {
            // Null entries are skipped, but the varargs array itself must not be null.
            if (geoAddress != null)
            {
                SimpleMarkerItem markerOverlay = new SimpleMarkerItem(context, iconResourceId, geoAddress.toGeoPoint());
                simpleMarkersLayer.addItem(markerOverlay);
            }
        }

        invalidate();
    }

    @Override
    public void clearItineraryMarkers()
    {
        if (itineraryMakersLayer != null)
        {
            // Items are removed before the layer leaves the map, and the field is nulled so that
            // initItineraryMarkers builds a new layer.
            itineraryMakersLayer.removeAllItems();
            mMap.layers().remove(itineraryMakersLayer);
            itineraryMakersLayer = null;
        }

        invalidate();
    }

    private void initItineraryMarkers()
    {
        // Creates the shared itinerary marker layer, with main-itinerary priority, only when none
        // exists.
        if (itineraryMakersLayer == null)
        {
            itineraryMakersLayer = new SimpleItemizedMarkerLayer(context, mMap, SortableLayer.LayerPriority.ITINERARY_MAIN_LINESTRING.getPriority());
            addLayer(itineraryMakersLayer);
        }
    }

    @Override
    public void displayItineraryMarkers(Itinerary itinerary)
    {
        // Replaces any markers from a previous itinerary.
        clearItineraryMarkers();

        // Init itineraries markers
        initItineraryMarkers();

        SimpleMarkerItem markerOverlay;

        // Waypoints are converted through ItineraryWaypoints. Departure and arrival must resolve
        // to non-null addresses for the checks below.
        List<GeoAddress> geoAddresses = ItineraryWaypoints.toGeoAddresses(context, itinerary.getSteps());
        GeoAddress geoAddressDeparture = ItineraryWaypoints.toGeoAddress(context, itinerary.getDeparture());
        GeoAddress geoAddressArrival = ItineraryWaypoints.toGeoAddress(context, itinerary.getArrival());

        // Departure marker
        if (!geoAddressDeparture.isCurrentLocation() && !geoAddressDeparture.isBikeStation())
        {
            // Departure, step and arrival markers are skipped when the address is the user's
            // current location or a bike station.
            markerOverlay = new SimpleMarkerItem(context, R.drawable.ic_itinerary_departure_marker, geoAddressDeparture.toGeoPoint());
            itineraryMakersLayer.addItem(markerOverlay);
        }

        // Steps markers
        for (GeoAddress geoAddressStep : geoAddresses)
        {
            if (!geoAddressStep.isCurrentLocation() && !geoAddressStep.isBikeStation())
            {
                markerOverlay = new SimpleMarkerItem(context, R.drawable.ic_itinerary_step_marker, geoAddressStep.toGeoPoint());
                itineraryMakersLayer.addItem(markerOverlay);
            }
        }

        // Arrival marker
        if (!geoAddressArrival.isCurrentLocation() && !geoAddressArrival.isBikeStation())
        {
            markerOverlay = new SimpleMarkerItem(context, R.drawable.ic_itinerary_arrival_marker, geoAddressArrival.toGeoPoint());
            itineraryMakersLayer.addItem(markerOverlay);
        }

        // Bike station markers
        for (ItinerarySection section : itinerary.sections)
        {
            // Station markers are added only for shared-bike itineraries. The bike type depends on
            // the itinerary alone, so this test gives the same answer for every section.
            if (ItineraryUtils.getBikeType(itinerary).equals("SHARED"))
            {
                if (section.bikeDetails != null && section.bikeDetails.bikeStations != null)
                {
                    BikeStationMarker bikeStationOverlay;

                    Logs.debug(this, "BikeStation section");
                    // A selected id of 0 or below means no station. A positive id is looked up in
                    // bssRepository as a string and skipped with a log if the repository has no
                    // such station.
                    if (section.bikeDetails.bikeStations.from != null && section.bikeDetails.bikeStations.from.selected > 0)
                    {
                        Logs.debug(this, "BikeStation from " + section.bikeDetails.bikeStations.from.selected);

                        BikeStation bikeStationNearDeparture = bssRepository.get(String.valueOf(section.bikeDetails.bikeStations.from.selected));

                        if (bikeStationNearDeparture != null)
                        {
                            bikeStationOverlay = new BikeStationMarker(context, bikeStationNearDeparture);
                            itineraryMakersLayer.addItem(bikeStationOverlay);
                        }
                        else
                        {
                            Logs.debug(this, "BikeStation from is null");
                        }
                    }

                    if (section.bikeDetails.bikeStations.to != null && section.bikeDetails.bikeStations.to.selected > 0)
                    {
                        Logs.debug(this, "BikeStation from " + section.bikeDetails.bikeStations.to.selected);

                        BikeStation bikeStationNearArrival = bssRepository.get(String.valueOf(section.bikeDetails.bikeStations.to.selected));

                        if (bikeStationNearArrival != null)
                        {
                            bikeStationOverlay = new BikeStationMarker(context, bikeStationNearArrival);
                            itineraryMakersLayer.addItem(bikeStationOverlay);
                        }
                        else
                        {
                            Logs.debug(this, "BikeStation to is null");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void clearItineraryInstruction()
    {
        if (itineraryInstructionMarkerLayer != null)
        {
            // Same removal pattern as clearItineraryMarkers.
            itineraryInstructionMarkerLayer.removeAllItems();
            mMap.layers().remove(itineraryInstructionMarkerLayer);
            itineraryInstructionMarkerLayer = null;
        }

        invalidate();
    }

    @Override
    public void displayItineraryInstruction(fr.nornetor.core.engine.GeoPoint geoPoint)
    {
        // Clear the existing one
        clearItineraryInstruction();

        // After the clear above the field is null, so each call creates a new layer that holds
        // exactly one point marker.
        if (itineraryInstructionMarkerLayer == null)
        {
            itineraryInstructionMarkerLayer = new SimpleItemizedMarkerLayer(context, mMap, SortableLayer.LayerPriority.ITINERARY_MAIN_LINESTRING.getPriority());
            addLayer(itineraryInstructionMarkerLayer);
        }

        ItineraryPointMarker markerOverlay = new ItineraryPointMarker(context, geoPoint);
        itineraryInstructionMarkerLayer.addItem(markerOverlay);

        invalidate();
    }


    @Override
    public void clearMarkers()
    {
        if (simpleMarkersLayer != null)
        {
            simpleMarkersLayer.removeAllItems();
            mMap.layers().remove(simpleMarkersLayer);
            simpleMarkersLayer = null;
        }

        invalidate();
    }


    @Override
    public void setShowFacilities(boolean showBikeFacility)
    {
        // The theme is rebuilt only when the flag actually changes, and getTheme reads the new
        // value.
        if (this.showBikeFacility != showBikeFacility)
        {
            this.showBikeFacility = showBikeFacility;
            setTheme(getTheme());
        }
    }
    @Override
    public void setShowBuildings(boolean showBuildings)
    {
        if (this.showBuildings != showBuildings)
        {
            this.showBuildings = showBuildings;
            setTheme(getTheme());
        }
    }
    @Override
    public void setShowCyclability(boolean isShowCyclability)
    {
        setTheme(getTheme());
    }

    @Override
    public fr.nornetor.core.engine.GeoPoint getCurrentCenter()
    {
        // The center comes from the map's live position, not from currentMapPosition.
        MapPosition mapPosition = mMapView.map().getMapPosition();

        fr.nornetor.core.engine.GeoPoint geoPoint = new fr.nornetor.core.engine.GeoPoint(mapPosition.getLatitude(), mapPosition.getLongitude());

        return geoPoint;
    }

    @Override
    public Bounds getCurrentBounds()
    {
        BoundingBox boundingBox = mMapView.map().getBoundingBox(0);

        // The arguments are passed as west, east, north and south, in that order.
        Bounds bounds = new Bounds(boundingBox.getMinLongitude(),
                boundingBox.getMaxLongitude(),
                boundingBox.getMaxLatitude(),
                boundingBox.getMinLatitude());

        return bounds;
    }

    @Override
    public int getCurrentZoomLevel()
    {
        return mMapView.map().getMapPosition().getZoomLevel();
    }

    @Override
    public void zoom()
    {
        // Steps one zoom level out from the current one, for example from 16 to 15, caps the
        // result at 18 and animates there.
        int currentZoom = mMapView.map().getMapPosition().getZoomLevel();
        currentZoom--;
        if (currentZoom > 18)
            currentZoom = 18;

        MapPositionBuilder mapPositionBuilder = new MapPositionBuilder();
        mapPositionBuilder.setZoomLevel(currentZoom);
        animateToMapPosition(mapPositionBuilder);
    }

    @Override
    public void setBearing(int bearing)
    {
        setMapOrientation(bearing);
    }

    @Override
    public void setMapMode(MapMode mapMode)
    {
        // currentMapMode is set before switching because getTheme reads it while the base map is
        // rebuilt.
        currentMapMode = mapMode;
        if (mapMode == MapMode.Offline)
        {
            // Check if offline map exists on disk. If no, copy it from assets
            File fileLocation = new File(context.getCacheDir() + "/zone.map");
            // The asset is copied only when the cached file is absent. The copy runs synchronously
            // on the calling thread in 8 KB chunks.
            if (!fileLocation.exists())
            {
                try
                {
                    // Sync copy zone.map
                    InputStream is = context.getAssets().open("zone.map");
                    int size;

                    byte[] buffer = new byte[8192];

                    FileOutputStream fos = new FileOutputStream(fileLocation);
                    while ((size = is.read(buffer)) != -1)
                    {
                        fos.write(buffer, 0, size);
                    }
                    fos.close();
                    is.close();
                }
                catch (Exception e)
                {
                    // Any I/O failure during the copy is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }

            useOfflineMap(context.getCacheDir() + "/zone.map");
        }
        else
        {
            // Every mode other than Offline switches to the online map.
            useOnlineMap();
        }
    }

    /**
     * Removes the selected item layer and adds a new empty one
     */
    @Override
    public void clearSelectedItem()
    {
        if (selectedItemLayer != null)
        {
            selectedItemLayer.removeAllItems();
            mMap.layers().remove(selectedItemLayer);
            selectedItemLayer = null;
        }

        // After the removal above this is always true, so the method always ends with a fresh
        // empty layer on the map.
        if (selectedItemLayer == null)
        {
            selectedItemLayer = new SelectedItemLayer(this.context, mMap);
            addLayer(selectedItemLayer);
        }

        invalidate();
    }

    @Override
    public void displayCyclabilityStreet(CyclabilityStreet street)
    {
        // The previous street is removed first, so a null street leaves no cyclability layer at
        // all.
        clearCyclability();

        if (street == null)
        {
            Logs.warn(this, "street is null");
            return;
        }

        cyclabilityStreetLayer = new CyclabilityStreetLayer(context, mMap);

        // With no points the layer is still added, just empty.
        if (street.getPoints() != null)
        {
            cyclabilityStreetLayer.clearPath();
            cyclabilityStreetLayer.setEnabled(true);

            GeoPoint lastCoordinates;
            for (fr.nornetor.core.engine.GeoPoint coords : street.getPoints())
            {
                lastCoordinates = new GeoPoint(coords.getLatitude(), coords.getLongitude());
                cyclabilityStreetLayer.addPoint(lastCoordinates);
            }
        }

        addLayer(cyclabilityStreetLayer);

        invalidate();
    }

    @Override
    public void displayCyclabilityIntersection(CyclabilityIntersection intersection)
    {

    }

    public void clearCyclability()
    {
        if (cyclabilityStreetLayer != null)
        {
            // Removes the layer directly. The invalidate below requests the redraw.
            mMap.layers().remove(cyclabilityStreetLayer);
            cyclabilityStreetLayer = null;
        }

        invalidate();
    }

    @Override
    public void invalidate()
    {
        // Requests a map update that includes a redraw, so layer and theme changes become visible.
        mMap.updateMap(true);
    }

    public void setTheme(ThemeFile theme)
    {
        mMap.setTheme(theme);
    }

    public ThemeFile getTheme()
    {
        // Online mode uses the MVT theme, which also honours the buildings flag. Any other mode
        // uses the VTM theme, which takes only the facilities flag.
        if (currentMapMode == MapMode.Online)
        {
            return CustomVtmThemes.getMvtTheme(context, showBuildings, showBikeFacility);
        }
        else
        {
            return CustomVtmThemes.getVtmTheme(context, showBikeFacility);
        }
    }

    @Override
    public void removeLayer(Layer layer)
    {
        // Locks the layer list in the same way addLayer does, so a removal cannot interleave with
        // its re-sort.
        synchronized (mMap.layers())
        {
            mMap.layers().remove(layer);
        }
    }

    @Override
    public boolean containsLayer(Layer layer)
    {
        return mMap.layers().contains(layer);
    }

    @Override
    public void addLayer(Layer layer)
    {
        // Appends the layer, then re-sorts everything after the first two positions with
        // SortableLayerComparator. Every layer past index 1 must implement SortableLayer, or the
        // cast fails. For example, with [A, B, C, D] plus a new E, the list [C, D, E] is sorted,
        // the three entries from index 2 are removed through the iterator, and the sorted ones are
        // appended back.
        synchronized (mMap.layers())
        {
            mMap.layers().add(layer);

            int firstLayersToKeep = 2;

            // get all overlays to reorder (all but the first two - base layer)
            List<SortableLayer> layers = new ArrayList<>();
            int i = 0;
            for (Layer overlay : mMap.layers())
            {
                if (i++ >= firstLayersToKeep)
                {
                    layers.add((SortableLayer) overlay);
                }
            }

            // reorder overlays
            Collections.sort(layers, new SortableLayerComparator());

            // remove all but the first two overlays
            ListIterator<Layer> it = mMap.layers().listIterator(firstLayersToKeep);
            // n is computed before the loop because each removal shrinks the list.
            int n = mMap.layers().size() - firstLayersToKeep;
            for (int j = 0; j < n; j++)
            {
                it.next();
                it.remove();
            }

            // add the sorted overlays
            for (SortableLayer overlay : layers)
            {
                mMap.layers().add((Layer) overlay);
            }
        }
    }

    public void setMapOrientation(float bearing)
    {
        // Sets only the bearing on a fresh builder and leaves the merge with the current target to
        // animateToMapPosition.
        MapPositionBuilder mapPositionBuilder = new MapPositionBuilder();
        mapPositionBuilder.setBearing(bearing);
        animateToMapPosition(mapPositionBuilder);
    }

    public void setMapTilt(int tilt)
    {
        // Sets only the tilt and merges it like any other request.
        MapPositionBuilder mapPositionBuilder = new MapPositionBuilder();
        mapPositionBuilder.setTilt(tilt);
        animateToMapPosition(mapPositionBuilder);
    }

    public void setMapZoom(int mapZoom)
    {
        // Sets only the zoom level; zoom(int) delegates here.
        MapPositionBuilder mapPositionBuilder = new MapPositionBuilder();
        mapPositionBuilder.setZoomLevel(mapZoom);
        animateToMapPosition(mapPositionBuilder);
    }


    public void animateToMapPosition(MapPositionBuilder mapPositionBuilder)
    {
        // Serialises camera requests on this view.
        synchronized (this)
        {
            if (mapPositionBuilder  == null)
                return;

            // Test if already an animation
            boolean isAnimating = mMapView.map().animator().isActive();

            // If the position is not know yet, wait ine Handler
            if (currentMapPosition == null)
            {
                // Until the first update event sets currentMapPosition, the request is retried
                // every 100 ms.
                delayAnimateToMapPosition(mapPositionBuilder);
            }
            else
            {
                // While an animation runs, the same target builder is reused so that consecutive
                // requests combine. For example, a bearing change followed by a zoom within the
                // 300 ms both end up in the target. When no animation runs, a new builder starts
                // from the last known position.
                if (currentMapPositionBuilder == null || !isAnimating)
                    currentMapPositionBuilder = new MapPositionBuilder(currentMapPosition);

                currentMapPositionBuilder.updateFrom(mapPositionBuilder);
                // Every request animates over 300 ms to the combined target.
                mMapView.map().animator().animateTo(300, currentMapPositionBuilder.toMapPosition());
            }
        }
    }

    public void delayAnimateToMapPosition(final MapPositionBuilder mapPositionBuilder)
    {
        // Posts the retry to the main looper, so it runs on the UI thread with the same builder
        // whatever thread made the first call.
        new Handler(context.getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                animateToMapPosition(mapPositionBuilder);
            }
        }, 100);
    }
}
