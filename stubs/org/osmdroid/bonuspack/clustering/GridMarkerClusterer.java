/*
 * Groups markers by grid cell. clusterer converts mGridSize pixels into degrees of the visible
 * bounding box, floors each marker's longitude and latitude by that cell size and packs both
 * indices into one long key, so a cluster sits where its first marker is. renderer gives a lone
 * marker its own icon and a larger group a new marker carrying the count on a copy of
 * mClusterIcon. draw redoes both when the zoom or marker count changes, and taps try the
 * last-drawn cluster first.
 */
package org.osmdroid.bonuspack.clustering;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for osmbonuspack's GridMarkerClusterer (not served): an overlay that groups its markers by grid
 * cell of mGridSize pixels at the current zoom, and draws one marker per group (the item itself when alone,
 * else the one built by buildClusterMarker), regrouping when the zoom or the number of markers changes.
 */
public class GridMarkerClusterer extends Overlay {

    protected final ArrayList<Marker> mItems = new ArrayList<>();
    protected ArrayList<StaticCluster> mClusters = new ArrayList<>();
    protected final Paint mTextPaint;
    protected Bitmap mClusterIcon;
    protected float mAnchorU = 0.5f, mAnchorV = 0.5f;
    protected float mTextAnchorU = 0.5f, mTextAnchorV = 0.5f;
    protected int mGridSize = 50;
    protected int mLastZoomLevel = -1, mClusteredCount = -1;

    public GridMarkerClusterer() {
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(15);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);
    }

    public void add(Marker marker) {
        mItems.add(marker);
    }

    public ArrayList<Marker> getItems() {
        return mItems;
    }

    public void setIcon(Bitmap icon) {
        mClusterIcon = icon;
    }

    public void setGridSize(int gridSize) {
        mGridSize = gridSize;
    }

    public ArrayList<StaticCluster> clusterer(MapView mapView) {
        Rect screen = mapView.getIntrinsicScreenRect(null);
        BoundingBoxE6 bb = mapView.getBoundingBoxE6();
        double lonPerCell = mGridSize * bb.getLongitudeSpanE6() * 1E-6 / Math.max(1, screen.width());
        double latPerCell = mGridSize * bb.getLatitudeSpanE6() * 1E-6 / Math.max(1, screen.height());
        HashMap<Long, StaticCluster> cells = new HashMap<>();
        ArrayList<StaticCluster> clusters = new ArrayList<>();
        for (Marker item : mItems) {
            long cellX = (long) Math.floor(item.getPosition().getLongitude() / lonPerCell);
            long cellY = (long) Math.floor(item.getPosition().getLatitude() / latPerCell);
            long key = cellX * 0x100000000L + cellY;
            StaticCluster cluster = cells.get(key);
            if (cluster == null) {
                cluster = new StaticCluster(item.getPosition());
                cells.put(key, cluster);
                clusters.add(cluster);
            }
            cluster.add(item);
        }
        return clusters;
    }

    public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
        Marker marker = new Marker(mapView);
        marker.setPosition(cluster.getPosition());
        marker.setInfoWindow(null);
        marker.setAnchor(mAnchorU, mAnchorV);
        if (mClusterIcon != null) {
            Bitmap icon = mClusterIcon.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(icon).drawText(String.valueOf(cluster.getSize()), mTextAnchorU * icon.getWidth(),
                    mTextAnchorV * icon.getHeight() - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
            marker.setIcon(new android.graphics.drawable.BitmapDrawable(mapView.getContext().getResources(), icon));
        }
        return marker;
    }

    public void renderer(ArrayList<StaticCluster> clusters, MapView mapView) {
        for (StaticCluster cluster : clusters) {
            cluster.mMarker = cluster.getSize() == 1 ? cluster.getItem(0) : buildClusterMarker(cluster, mapView);
        }
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) {
            return;
        }
        int zoomLevel = mapView.getZoomLevel();
        if (zoomLevel != mLastZoomLevel || mItems.size() != mClusteredCount) {
            mClusters = clusterer(mapView);
            renderer(mClusters, mapView);
            mLastZoomLevel = zoomLevel;
            mClusteredCount = mItems.size();
        }
        for (StaticCluster cluster : mClusters) {
            cluster.mMarker.draw(canvas, mapView, false);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (int i = mClusters.size() - 1; i >= 0; i--) {
            if (mClusters.get(i).mMarker.onSingleTapConfirmed(event, mapView)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDetach(MapView mapView) {
        for (Marker item : mItems) {
            item.onDetach(mapView);
        }
        mItems.clear();
        mClusters.clear();
    }
}
