/*
 * Cluster overlay whose cluster marker reuses the image of the cluster's first report. A
 * contribution bitmap is built once into a static field and shared by all instances. The sortable
 * weight is 17.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;

import fr.geovelotours.R;

import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class ReportPoiOverlay extends BasePoiCluster implements SortableOverlay {
    protected static Bitmap bmpMarker;

    public ReportPoiOverlay(Context context) {
        super(context);

        setIcon(getMarker(context));
    }

    public static Bitmap getMarker(Context context) {
        if (bmpMarker == null) {
            bmpMarker = getMarker(context, R.drawable.ic_contribution);
        }
        return bmpMarker;
    }

    @Override
    public Marker buildClusterMarker(StaticCluster cluster, final MapView mapView) {
        // Get marker report instead of a cluster to display on map with cluster's position
        final Marker reportMarker = cluster.getItem(0);

        Marker clusterMarker = new Marker(mapView);
        clusterMarker.setImage(reportMarker.getImage());
        // The same image serves as image and icon, anchored bottom-centre on the cluster's
        // position rather than the report's.
        clusterMarker.setIcon(reportMarker.getImage());
        clusterMarker.setPosition(cluster.getPosition());
        clusterMarker.setInfoWindow(null);
        clusterMarker.setAnchor(0.5f, 1f);

        clusterMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                // open report infoWindow
                reportMarker.getInfoWindow().open(reportMarker, reportMarker.getPosition(), 0, 0);
                return true;
            }
        });

        return clusterMarker;
    }

    @Override
    public int getSortableWeight() {
        return 17;
    }
}
