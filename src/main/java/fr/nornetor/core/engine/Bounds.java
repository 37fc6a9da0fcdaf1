/*
 * Models a latitude/longitude box by its four edges in degrees, plus cached midpoints, and tests
 * points, boxes and segments against it. The edge-based constructors and addBounds recompute the
 * midpoints. Code that writes the public edge fields directly must refresh midLongitude and
 * midLatitude itself, as expandToDisplay does. Boxes come from edges, from E6 integers, from a
 * list of points or from a distance around a point. They can be unioned or widened for display,
 * and they go through a Parcel with matching write and read order.
 */
package fr.nornetor.core.engine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Bounds implements Parcelable {

    public double west;
    public double north;
    public double east;
    public double south;
    /**
     * Cached midpoints. contains and intersects ignore them, while getCenter returns them as a
     * GeoPoint.
     */
    public double midLongitude;
    public double midLatitude;

    /**
     * Starts inverted: west and south are Double.MAX_VALUE, and east and north are
     * -Double.MAX_VALUE. The first addBounds therefore replaces every edge through min and max,
     * and the empty box contains no point.
     */
    public Bounds() {
        this(Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE,
                Double.MAX_VALUE);
    }

    /**
     * Parameters run west, east, north, south, which differs from the field order. Nothing checks
     * that west <= east or that south <= north.
     */
    public Bounds(double west, double east, double north, double south) {
        this.west = west;
        this.north = north;
        this.east = east;
        this.south = south;
        this.midLongitude = (west + east) / 2;
        this.midLatitude = (north + south) / 2;
    }

    public Bounds(Bounds bounds) {
        this(bounds.west, bounds.east, bounds.north, bounds.south);
    }

    /**
     * Uses the same inverted start, then widens it for each point. For example, (lat 48, lon 2)
     * and (lat 49, lon 3) give west 2, east 3, south 48 and north 49, with midpoints 2.5 and 48.5.
     * An empty list keeps the inverted edges, and the midpoints are 0 because MAX_VALUE and
     * -MAX_VALUE cancel.
     */
    public Bounds(List<GeoPoint> points) {
        this(Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE,
                Double.MAX_VALUE);

        for (GeoPoint point : points) {
            this.west = Math.min(this.west, point.getLongitude());
            this.east = Math.max(this.east, point.getLongitude());
            this.north = Math.max(this.north, point.getLatitude());
            this.south = Math.min(this.south, point.getLatitude());
        }
        this.midLongitude = (west + east) / 2;
        this.midLatitude = (north + south) / 2;
    }

    /**
     * Grows this box in place to the union of both boxes, taking the min or max of each edge, then
     * recomputes the midpoints.
     */
    public void addBounds(Bounds bounds) {
        this.west = Math.min(this.west, bounds.west);
        this.east = Math.max(this.east, bounds.east);
        this.north = Math.max(this.north, bounds.north);
        this.south = Math.min(this.south, bounds.south);

        this.midLongitude = (west + east) / 2;
        this.midLatitude = (north + south) / 2;
    }

    /**
     * West and east are longitudes and north and south are latitudes. All four edges are
     * inclusive, so a point exactly on an edge counts as inside.
     */
    public boolean contains(double longitude, double latitude) {
        return (west <= longitude && longitude <= east && south <= latitude && latitude <= north);
    }

    public boolean contains(GeoPoint point) {
        return contains(point.getLongitude(), point.getLatitude());
    }

    /**
     * True when the other box lies wholly within this one; shared edges are allowed.
     */
    public boolean contains(Bounds bounds) {
        return (bounds.west >= this.west && bounds.east <= this.east
                && bounds.south >= this.south && bounds.north <= this.north);
    }

    /**
     * True when either endpoint lies in the box, or when the segment meets one of the box's
     * diagonals as tested by intersects(GeoSegment).
     */
    public boolean contains(GeoSegment segment) {
        return (contains(segment.getStart()) || contains(segment.getEnd())) || intersects(segment);
    }


    /**
     * The comparisons are strict, so boxes that only share an edge or a corner do not intersect.
     * Arguments follow the west, east, north, south order.
     */
    public boolean intersects(double west, double east, double north, double south) {
        return west < this.east && this.west < east
                && south < this.north && this.south < north;
    }

    public boolean intersects(Bounds bounds) {
        return intersects(bounds.west, bounds.east, bounds.north, bounds.south);
    }

    /**
     * Tests the segment against both box diagonals with GeoSegment.linesIntersect, passing every
     * point as latitude then longitude. The result is true if either test is true.
     */
    public boolean intersects(GeoSegment segment) {
        boolean interstects = false;

        // Diagonal from north-west to south-east
        interstects |= GeoSegment.linesIntersect(
                this.north,
                this.west,
                this.south,
                this.east,
                segment.getStart().getLatitude(),
                segment.getStart().getLongitude(),
                segment.getEnd().getLatitude(),
                segment.getEnd().getLongitude());
        // Diagonal from north-east to south-west
        interstects |= GeoSegment.linesIntersect(
                this.north,
                this.east,
                this.south,
                this.west,
                segment.getStart().getLatitude(),
                segment.getStart().getLongitude(),
                segment.getEnd().getLatitude(),
                segment.getEnd().getLongitude());

        return interstects;
    }

    public double getWest() {
        return west;
    }

    public double getNorth() {
        return north;
    }

    public double getSouth() {
        return south;
    }

    public double getEast() {
        return east;
    }

    public double getMidLatitude() {
        return midLatitude;
    }

    public double getMidLongitude() {
        return midLongitude;
    }

    public GeoPoint getCenter() {
        return new GeoPoint(midLatitude, midLongitude);
    }

    /**
     * Multiplies two edge differences whose signs cancel, giving width times height in square
     * degrees. For example, west 2, east 3, south 48 and north 49 give 1.
     */
    public double getArea() {
        return (west - east) * (south - north);
    }

    @Override
    public String toString() {
        return "Bounds{" + "N=" + north + ", W=" + west + ", S=" + south
                + ", E=" + east + '}';
    }

    /**
     * Returns a widened copy and leaves this box unchanged; the 0.35f literal widens to a double
     * near 0.35. South, west and east each move out by half the ratio times their span. North
     * moves by the full ratio when the box is taller than it is wide, and by half otherwise. For
     * example, north 49, south 48, west 2 and east 4 have spans 1 and 2, so they become about
     * 49.175, 47.825, 1.65 and 4.35.
     */
    public Bounds expandToDisplay() {
        Bounds displayBounds = new Bounds(this);
        double diffLatitude = Math.abs(displayBounds.north - displayBounds.south);
        double diffLongitude = Math.abs(displayBounds.east - displayBounds.west);

        double ratio = 0.35f;

        if (diffLatitude > diffLongitude) {
            displayBounds.north += diffLatitude * ratio;
        } else {
            displayBounds.north += ratio / 2 * diffLatitude;
        }
        displayBounds.south -= ratio / 2 * diffLatitude;
        displayBounds.west -= ratio / 2 * diffLongitude;
        displayBounds.east += ratio / 2 * diffLongitude;

        // Wrap bounds that exceed the coordinate limits
        if (displayBounds.north > 90) {
            displayBounds.north -= 180;
        } else if (displayBounds.north < -90) {
            displayBounds.north += 180;
        }
        if (displayBounds.south > 90) {
            displayBounds.south -= 180;
        } else if (displayBounds.south < -90) {
            displayBounds.south += 180;
        }
        // Each longitude edge shifts by 360 at most once, so a west edge of -181 becomes 179.
        if (displayBounds.west > 180) {
            displayBounds.west -= 360;
        } else if (displayBounds.west < -180) {
            displayBounds.west += 360;
        }
        if (displayBounds.east > 180) {
            displayBounds.east -= 360;
        } else if (displayBounds.east < -180) {
            displayBounds.east += 360;
        }

        // Midpoints are recomputed here because the edges were changed through the fields rather
        // than through a constructor.
        displayBounds.midLongitude = (displayBounds.west + displayBounds.east) / 2;
        displayBounds.midLatitude = (displayBounds.north + displayBounds.south) / 2;

        return displayBounds;
    }

    /**
     * Converts integer millionths of a degree to degrees, so 2350000 becomes 2.35. Arguments
     * follow the west, east, north, south order.
     */
    public static Bounds fromE6(int westE6, int eastE6, int northE6, int southE6) {
        double dwest = westE6 / 1e6;
        double deast = eastE6 / 1e6;
        double dnorth = northE6 / 1e6;
        double dsouth = southE6 / 1e6;

        return new Bounds(dwest, deast, dnorth, dsouth);
    }

    /**
     * Builds a box that reaches metersDistance from the point on each side, on a sphere of radius
     * 6378000 m. The latitude offset is asin(d/R) in degrees. The longitude offset also divides by
     * cos(latitude), so it grows toward the poles. For 1000 m at the equator both offsets are
     * about 0.00898 degrees, and at latitude 60 the longitude offset is about 0.01797. When the
     * asin argument exceeds 1, as near a pole, Math.asin returns NaN.
     */
    public static Bounds fromGeoPoint(GeoPoint point, int metersDistance) {
        // Earth radius
        double EARTH_RADIUS_METERS = 6378000.0;

        double delta_longitudeD =
                Math.asin(metersDistance / (EARTH_RADIUS_METERS * Math.cos(Math.PI * point.getLatitude() / 180.0))) * 180.0 / Math.PI;

        double delta_latitudeD =
                Math.asin(metersDistance / EARTH_RADIUS_METERS) * 180.0 / Math.PI;

        double north = point.getLatitude() + delta_latitudeD;
        double south = point.getLatitude() - delta_latitudeD;
        double east = point.getLongitude() + delta_longitudeD;
        double west = point.getLongitude() - delta_longitudeD;

        return new Bounds(west, east, north, south);
    }

    public static final Parcelable.Creator<Bounds> CREATOR = new Parcelable.Creator<Bounds>() {
        @Override
        public Bounds createFromParcel(Parcel source) {
            return new Bounds(source);
        }

        @Override
        public Bounds[] newArray(int size) {
            return new Bounds[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six doubles in the order west, north, east, south, midLongitude, midLatitude.
     * Bounds(Parcel) must read them in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.west);
        dest.writeDouble(this.north);
        dest.writeDouble(this.east);
        dest.writeDouble(this.south);
        dest.writeDouble(this.midLongitude);
        dest.writeDouble(this.midLatitude);
    }

    /**
     * Reads the doubles in the order that writeToParcel writes them. It takes the stored midpoints
     * as they are rather than recomputing them.
     */
    protected Bounds(Parcel in) {
        this.west = in.readDouble();
        this.north = in.readDouble();
        this.east = in.readDouble();
        this.south = in.readDouble();
        this.midLongitude = in.readDouble();
        this.midLatitude = in.readDouble();
    }
}
