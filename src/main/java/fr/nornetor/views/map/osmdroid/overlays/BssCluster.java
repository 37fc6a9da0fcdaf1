/*
 * Clusters bike-share station markers on its own grid and draws each cluster with a shared 40 dp
 * icon labelled with its station count. clusterer sorts markers into grid cells sized in screen
 * pixels, and only from zoom 14 up. buildClusterMarker then reads the station behind each marker,
 * averages them into one station and centres the map on the cluster when tapped. The icon bitmap
 * is static and decoded once for all instances.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.LongSparseArray;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.events.MapCenterToPositionEvent;
import fr.nornetor.views.map.utils.MapUtils;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.osmdroid.bonuspack.clustering.GridMarkerClusterer;
import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class BssCluster extends GridMarkerClusterer implements SortableOverlay {

    /**
     * Marker Drawable loaded from the file only once.
     */
    protected static Bitmap drwMarkerCluster = null;

    @Inject
    protected AppBus bus;
    @Inject
    protected BikeStationRepository bssManager;

    protected Context context;


    public BssCluster(Context context) {
        this.context = context;

        DependencyInjector.from(context).inject(this);

        bus.register(this);

        // Loads the shared cluster bitmap if no earlier instance has, so buildClusterMarker finds
        // it set.
        loadBitmaps(context);
    }

    @Override
    public ArrayList<StaticCluster> clusterer(final MapView mapView) {

        Rect mScreenRect = mapView.getIntrinsicScreenRect(null);

        BoundingBoxE6 bb = mapView.getBoundingBoxE6();
        // E6 spans are millionths of a degree, so multiplying by 1E-6 gives degrees.
        final double latSpanDegrees = bb.getLatitudeSpanE6() * 1E-6;
        final double lonSpanDegrees = bb.getLongitudeSpanE6() * 1E-6;
        final int screenWidth = mScreenRect.right - mScreenRect.left;
        final int screenHeight = mScreenRect.bottom - mScreenRect.top;

        int gridSize = mGridSize;

        // At zoom 16 and above a cell is 1 dp wide, so only markers within about one dp of each
        // other share a cell. Below 16 a cell is 100 dp.
        if (mapView.getZoomLevel() >= 16) {
            gridSize = (int) MapUtils.dp2px(context, 1);

        } else if (mapView.getZoomLevel() <= 16) {
            gridSize = (int) MapUtils.dp2px(context, 100);
        }

        // Cell size in degrees is the grid size as a share of the screen, times the visible span.
        // For example, 300 px on a 1080 px wide screen showing 0.36 degrees gives 0.1 degrees per
        // cell.
        final double longitudePerGridCell = gridSize * lonSpanDegrees / screenWidth;
        final double latitudePerGridCell = gridSize * latSpanDegrees / screenHeight;
        // Number of cells around the globe, 3600 at 0.1 degrees, used as the row stride for cell
        // keys.
        final int numCellsW = (int) (360.0 / longitudePerGridCell);

        ArrayList<StaticCluster> mClusters = new ArrayList<StaticCluster>();

        // Below zoom 14 no clusters are built, and an empty list is returned.
        if (mapView.getZoomLevel() >= 14) {

            final LongSparseArray<StaticCluster> clusters = new LongSparseArray<StaticCluster>();

            for (Marker item : mItems) {
                //Figure out which cell this item falls into
                final long cellX = (long) (item.getPosition().getLongitude() / longitudePerGridCell);
                final long cellY = (long) (item.getPosition().getLatitude() / latitudePerGridCell);
                // With 0.1 degree cells, a station at longitude 2.35 and latitude 48.85 gets cellX
                // 23 and cellY 488, so its key is 3600 * 23 + 488 = 83288.
                final long cellKey = numCellsW * cellX + cellY;

                //Look for an existing cluster for this cell
                StaticCluster cluster = clusters.get(cellKey);
                if (cluster == null) {
                    // A new cluster takes the position of the first marker that falls into its
                    // cell.
                    cluster = new StaticCluster(item.getPosition());
                    clusters.put(cellKey, cluster);
                    mClusters.add(cluster);
                }
                //Add the item to the cluster
                cluster.add(item);
            }
        }
        return mClusters;
    }

    @Override
    public Marker buildClusterMarker(final StaticCluster cluster, MapView mapView) {

        // --- fill ArrayList<BikeStation> using cluster data
        List<BikeStation> vlsList = new ArrayList<BikeStation>(cluster.getSize());
        for (int i = 0; i < cluster.getSize(); i++) {

            // Every item must be a BssMarker, or this cast throws ClassCastException.
            BssMarker bssMarker = (BssMarker) cluster.getItem(i);
            vlsList.add(bssMarker.getStation());
        }

        // --- regroup stations
        final BikeStation clusteredStation = regroupStations(vlsList);

        // --- draw marker icon
        Bitmap bmpClusteredStation = getDrawable(context, bssManager, clusteredStation);

        // Copies the shared static bitmap before drawing text, so the count is not painted onto
        // the icon that every cluster uses.
        Bitmap finalIcon = Bitmap.createBitmap(bmpClusteredStation.getWidth(), bmpClusteredStation.getHeight(), bmpClusteredStation.getConfig());
        Canvas iconCanvas = new Canvas(finalIcon);
        iconCanvas.drawBitmap(bmpClusteredStation, 0, 0, null);

        String text = String.valueOf(cluster.getSize());
        // Text size is given in dp and converted to pixels, so it scales with density.
        mTextPaint.setTextSize(MapUtils.dp2px(context, 13));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.nornetor_gray));
        // Ascent is negative, so the sum is negative, and subtracting half of it lowers the
        // baseline to centre the digits on the text anchor.
        int textHeight = (int) (mTextPaint.descent() + mTextPaint.ascent());
        iconCanvas.drawText(text, mTextAnchorU * finalIcon.getWidth(), mTextAnchorV * finalIcon.getHeight() - textHeight / 2, mTextPaint);

        // --- create marker
        final Marker clusterMarker = new Marker(mapView);
        clusterMarker.setPosition(cluster.getPosition());
        clusterMarker.setInfoWindow(null);
        clusterMarker.setAnchor(mAnchorU, mAnchorV);

        // update position
        clusteredStation.latitude = cluster.getPosition().getLatitude();
        // This replaces the averaged coordinates from regroupStations with the cluster position,
        // so a tap centres the map where the cluster is drawn.
        clusteredStation.longitude = cluster.getPosition().getLongitude();


        clusterMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {

                Logs.debug(this, "onBssClusterClicked");
                // Turns the combined station into an address for the centring event. Returning
                // true reports the tap as handled.
                bus.post(new MapCenterToPositionEvent(clusteredStation.toGeoAddress(), true));
                return true;
            }
        });

        clusterMarker.setIcon(new BitmapDrawable(mapView.getContext().getResources(), finalIcon));

        return clusterMarker;
    }

    /**
     * Averages bikes, free places and coordinates over the list into a station labelled "group",
     * truncating the counts. For example, bikes 3 and 4 give 3.5, stored as 3. An empty list
     * yields zeros instead of dividing by zero.
     */
    public static BikeStation regroupStations(final List<BikeStation> vlsList) {

        // --- compute global information about station stations
        double  sumAvailableBikes   = 0;
        double  sumAvailableSlots       = 0;
        double  sumLatitudes        = 0;
        double  sumLongitudes       = 0;

        for (BikeStation station : vlsList) {

            sumAvailableBikes     +=   station.availableBikes;
            sumAvailableSlots        +=   station.availablePlaces;
            sumLatitudes        +=   station.latitude;
            sumLongitudes       +=   station.longitude;
        }

        // --- compute mean of information about n-stations
        double stationCount = vlsList.size();
        double meanAvailableBikes   =   ( stationCount == 0 )  ?     0 :     sumAvailableBikes / stationCount;
        double meanAvailableSlots       =   ( stationCount == 0 )  ?     0 :     sumAvailableSlots / stationCount;
        double meanLatitudes        =   ( stationCount == 0 )  ?   0.0 :   sumLatitudes / stationCount;
        double meanLongitudes       =   ( stationCount == 0 )  ?   0.0 :   sumLongitudes / stationCount;

        // --- create a new station
        BikeStation clusteredStation = new BikeStation();
        clusteredStation.availableBikes     = (int) meanAvailableBikes;
        clusteredStation.availablePlaces        = (int) meanAvailableSlots;
        clusteredStation.latitude       = meanLatitudes;
        clusteredStation.longitude      = meanLongitudes;
        clusteredStation.label      = "group";

        return clusteredStation;
    }

    public static void loadBitmaps(Context context) {

        drwMarkerCluster = loadBitmap(context, drwMarkerCluster, R.drawable.ic_bss_cluster);
    }

    public static Bitmap loadBitmap(Context context, Bitmap bmpToLoad, int resource_id) {

        // Decodes only when the passed bitmap is null and returns any other bitmap unchanged,
        // which is what makes the static icon load just once.
        if (bmpToLoad == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource_id, options);
            // Resize bitmap
            bmpToLoad = Bitmap.createScaledBitmap(bitmap, MapUtils.dip2px(context, 40), MapUtils.dip2px(context, 40), true);
        }
        return bmpToLoad;
    }

    public static Bitmap getDrawable(Context context, BikeStationRepository bssManager, BikeStation station) {

        // Returns the shared cluster bitmap, which is null until loadBitmaps has run.
        Bitmap bmpToDraw = drwMarkerCluster;
        return bmpToDraw;
    }

    @Override
    public int getSortableWeight() {
        // Weight 18, one below the POI overlays' 19.
        return 18;
    }

    @Override
    public void onDetach(MapView mapView) {
        // Unregisters before the parent detach, matching the registration in the constructor.
        bus.unregister(this);
        super.onDetach(mapView);
    }

}
