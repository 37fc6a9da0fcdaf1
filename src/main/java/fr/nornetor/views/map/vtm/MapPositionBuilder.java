/*
 * Accumulates a VTM map position field by field, merges it from another builder or derives it from
 * geographic bounds, then turns it into a MapPosition. Every field starts at -1 to mean unset, and
 * updateFrom copies only non-negative values. Zoom level and scale are kept in step: setting one
 * recomputes the other.
 */
package fr.nornetor.views.map.vtm;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.utils.Logs;

import org.oscim.core.BoundingBox;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.core.MercatorProjection;
import org.oscim.core.Tile;
import org.oscim.map.Map;
import org.oscim.utils.FastMath;

public class MapPositionBuilder {
    /**
     * x and y are normalized Mercator coordinates as produced by MercatorProjection; -1 marks them
     * as not set.
     */
    public double x = -1, y = -1, scale = -1;
    public float bearing = -1;
    public float tilt = -1;
    public int zoomLevel = -1;

    public MapPositionBuilder() {

    }

    public MapPositionBuilder(MapPosition mapPositionOld) {
        this.x = mapPositionOld.x;
        this.y = mapPositionOld.y;
        this.scale = mapPositionOld.scale;
        this.bearing = mapPositionOld.bearing;
        this.tilt = mapPositionOld.tilt;
        this.zoomLevel = mapPositionOld.zoomLevel;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    /**
     * Scale is 2 raised to the zoom level, so zoom 12 gives scale 4096.
     */
    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        this.scale = 1 << zoomLevel;
    }

    /**
     * The zoom level is FastMath.log2 of the scale truncated to int, while scale itself keeps its
     * fractional part.
     */
    public void setScale(double scale) {
        this.zoomLevel = FastMath.log2((int) scale);
        this.scale = scale;
    }

    /**
     * Only fields that are set in newBuilder overwrite this one. A builder holding just a new x
     * and y moves the map without touching zoom, bearing or tilt. A negative bearing or tilt
     * counts as unset.
     */
    public void updateFrom(MapPositionBuilder newBuilder) {
        if (newBuilder.x >= 0) {
            this.x = newBuilder.x;
        }

        if (newBuilder.y >= 0) {
            this.y = newBuilder.y;
        }

        if (newBuilder.bearing >= 0) {
            this.bearing = newBuilder.bearing;
        }

        if (newBuilder.tilt >= 0) {
            this.tilt = newBuilder.tilt;
        }

        // When both zoom and scale are given they are copied as a pair. When only one is given,
        // its setter recomputes the other so the two stay consistent.
        if (newBuilder.zoomLevel >= 0 && newBuilder.scale >= 0) {
            this.zoomLevel = newBuilder.zoomLevel;
            this.scale = newBuilder.scale;
        } else if (newBuilder.zoomLevel >= 0) {
            this.setZoomLevel(newBuilder.zoomLevel);
        } else if (newBuilder.scale >= 0) {
            this.setScale(newBuilder.scale);
        }
    }

    /**
     * Centres on the middle of bounds and picks the largest scale at which the box fits the view.
     * Example with Tile.SIZE 256: a 1024 by 512 px view and a box 0.001 wide and tall in Mercator
     * units give zx = 1024/(256*0.001) = 4000 and zy = 2000, so scale 2000 is used.
     */
    public void setBounds(Map map, Bounds bounds, MapPositionBuilder currentBuilder) {

        MapPosition mStartPos = new MapPosition();
        map.getMapPosition(mStartPos);

        BoundingBox bbox = new BoundingBox(bounds.getSouth(), bounds.getWest(), bounds.getNorth(), bounds.getEast());

        double dx = Math.abs(MercatorProjection.longitudeToX(bbox.getMaxLongitude())
                - MercatorProjection.longitudeToX(bbox.getMinLongitude()));
        double dy = Math.abs(MercatorProjection.latitudeToY(bbox.getMinLatitude())
                - MercatorProjection.latitudeToY(bbox.getMaxLatitude()));

        // largest scale at which the bounds fit in both dimensions of the view
        double zx = map.getWidth() / (Tile.SIZE * dx);
        double zy = map.getHeight() / (Tile.SIZE * dy);

        double newScale = Math.min(zx, zy);

        GeoPoint p = bbox.getCenterPoint();

        this.setX(MercatorProjection.longitudeToX(p.getLongitude()));
        this.setY(MercatorProjection.latitudeToY(p.getLatitude()));
        this.setScale(newScale);

        // Bearing and tilt come from currentBuilder; without one, they keep whatever this builder
        // already held.
        if (currentBuilder != null) {
            this.bearing = currentBuilder.bearing;
            this.tilt = currentBuilder.tilt;
        }

    }

    public MapPosition toMapPosition() {
        // Scale is applied after zoom level, so even if MapPosition.setZoomLevel also resets the
        // scale, this builder's scale is what the position ends up with.
        MapPosition mapPos = new MapPosition().setX(x).setY(y).setZoomLevel(zoomLevel).setScale(scale)
                .setBearing(bearing).setTilt(tilt);
        if(mapPos.x==0.5){
        	//une erreur est possible...
        	Logs.warn(this,"weird weird weird !! "+this+"/"+mapPos);
        }
        return mapPos;
    }

    @Override
    public String toString() {
        return "MapPosBuilder{" +
                "x=" + x +
                ", y=" + y +
                ", s=" + scale +
                ", b=" + bearing +
                ", t=" + tilt +
                ", z=" + zoomLevel +
                '}';
    }
}
