/*
 * Places a Report on the map at its latitude and longitude and picks one of two shared symbols
 * according to its status. The open and closed symbols are built from vector drawables on the
 * first getMarker call and kept in static fields. Every later marker reuses those same two
 * objects.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.graphics.Bitmap;

import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportStatus;
import fr.nornetor.core.utils.Bitmaps;
import fr.geovelotours.R;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class ReportMarker extends MarkerItem implements SortableLayer {

    protected Report report;
    protected Context context;

    /**
     * Both symbols are built together on first use, with whatever context is passed at that
     * moment. Nothing shown here ever resets them.
     */
    private static MarkerSymbol openMarker = null;
    private static MarkerSymbol closedMarker = null;

    public ReportMarker(Context context, Report report) {
        super("type", "description", new GeoPoint(report.latitude, report.longitude));
        this.context = context;
        this.report = report;

        MarkerSymbol marker = getMarker(context, report);
        this.setMarker(marker);
    }

    public static MarkerSymbol getMarker(Context context, Report report) {
        // Open report
        if (openMarker == null) {
            Bitmap bm = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_report_open);
            AndroidBitmap abm = new AndroidBitmap(bm);
            openMarker = new MarkerSymbol(abm, MarkerSymbol.HotspotPlace.CENTER);
        }

        // Closed report
        if (closedMarker == null) {
            Bitmap bm = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_report_closed);
            AndroidBitmap abm = new AndroidBitmap(bm);
            closedMarker = new MarkerSymbol(abm, MarkerSymbol.HotspotPlace.CENTER);
        }

        // Only ReportStatus.CLOSED selects the closed symbol; any other status, null included,
        // shows the open one.
        MarkerSymbol marker = (report.status == ReportStatus.CLOSED) ? closedMarker : openMarker;

        return marker;
    }

    @Override
    public int getPriority() {
        return LayerPriority.REPORT.getPriority();
    }

    public Report getReport() {
        return report;
    }
}
