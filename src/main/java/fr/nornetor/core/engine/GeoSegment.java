/*
 * A segment between two GeoPoints, with planar geometry done directly on degree values: segment
 * intersection, clamped projection of a point, midpoint and compass heading. Longitude is used as
 * x and latitude as y throughout. It can be passed through a Parcel, which writes start then end,
 * and it is also Serializable.
 */
package fr.nornetor.core.engine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Represents a geographic segment
 */
public class GeoSegment implements Parcelable, Serializable {

    protected GeoPoint start;
    protected GeoPoint end;

    public GeoSegment(GeoPoint start, GeoPoint end) {
        this.start = start;
        this.end = end;
    }

    public GeoPoint getStart() {
        return start;
    }

    public GeoPoint getEnd() {
        return end;
    }

    /**
     * Tests whether segment (x1,y1)-(x2,y2) meets segment (x3,y3)-(x4,y4), with end points
     * touching counted as meeting. AvB and AvC are cross products of P = p2 - p1 with p3 - p1 and
     * with p4 - p1, and their signs tell which side of the first line each end of the second
     * segment lies on.
     */
    public static boolean linesIntersect(double x1, double y1,
                                         double x2, double y2,
                                         double x3, double y3,
                                         double x4, double y4) {

        double px = x2 - x1, py = y2 - y1, bx = x3 - x1, by = y3 - y1,
                cx = x4 - x1, cy = y4 - y1;
        double AvB = px * by - bx * py, AvC = px * cy - cx * py;

        // Both cross products are zero when the segments are collinear, and overlap is then
        // checked along x, or along y for a vertical segment. Example: (0,0)-(2,0) against
        // (1,0)-(3,0) gives px=2, bx=1 and cx=3, so bx<=px returns true. A zero-length first
        // segment returns false.
        if (AvB == 0 && AvC == 0) {
            if (px != 0) {
                if (cx * bx > 0 && bx * px < 0) return false;
                if (px > 0) return bx <= px || cx <= px;
                else return bx >= px || cx >= px;
            } else if (py != 0) {
                if (cy * by > 0 && by * py < 0) return false;
                if (py > 0) return by <= py || cy <= py;
                else return by >= py || cy >= py;
            } else return false;
        } else {
            double BvC = bx * cy - cx * by;
            // AvB + BvC - AvC equals the cross product of p3 - p2 and p4 - p2. The second product
            // is therefore non-positive when p1 and p2 lie on opposite sides of the second line,
            // and both conditions must hold.
            if (AvB * AvC <= 0 && (AvB + BvC - AvC) * (BvC) <= 0)
                return true;
            return false;
        }

    }

    public double distanceTo(GeoPoint geoPoint) {
        GeoPoint result = project(geoPoint);
        double distance = geoPoint.distanceTo(result);

        return distance;
    }

    /**
     * Projects the point onto the segment using u = dot(point - start, P) / |P|^2, clamped to
     * [0,1] so the result stays between the ends. Example: start (0,0), end (lat 0, lon 10) and
     * point (lat 5, lon 4) give u = 40/100 = 0.4, so the result is (0, 4). A zero-length segment
     * returns start itself.
     */
    public GeoPoint project(GeoPoint geoPoint) {
        double px = end.getLongitude() - start.getLongitude();
        double py = end.getLatitude() - start.getLatitude();
        double som = px * px + py * py;

        GeoPoint result;

        if (som == 0) {
            result = start;
        } else {
            double u = ((geoPoint.getLongitude() - start.getLongitude()) * px
                    + (geoPoint.getLatitude() - start.getLatitude()) * py)
                    / som;

            if (u > 1) {
                u = 1;
            }
            if (u < 0) {
                u = 0;
            }

            double x = this.start.getLongitude() + u * px;
            double y = this.start.getLatitude() + u * py;

            result = new GeoPoint(y, x);
        }

        return result;
    }

    public GeoPoint getCenter() {
        return new GeoPoint((end.getLatitude() + start.getLatitude()) / 2, (end.getLongitude() + start.getLongitude()) / 2);
    }

    /**
     * Returns a compass heading in degrees, clockwise from north. Point p shares end's latitude
     * and start's longitude, so a/b is the cosine of the segment's angle to the east-west axis.
     * Example: a segment heading south-west at 45 degrees becomes 45 + 90 = 135, then 360 - 135 =
     * 225.
     */
    public double getVerticalAngle() {
        // Angles are expressed in N = O° and S = 180°
        double angle;

        if (end.getLongitude() == start.getLongitude() && end.getLatitude() == start.getLatitude()) {
            angle = 0.0;
        } else {
            GeoPoint p = new GeoPoint(end.getLatitude(), start.getLongitude());
            double a = p.distanceTo(end);
            double b = start.distanceTo(end);
            double acos = Math.acos(a / b);
            // radians to degrees
            angle = acos * 57.29577951308232;

            if (end.getLongitude() == start.getLongitude()) { // if vertical line
                if (end.getLatitude() > start.getLatitude()) { // N
                    angle = 0.0;
                } else { // S
                    angle = 180.0;
                }
            } else if (end.getLatitude() == start.getLatitude()) {// if horizontal line
                if (end.getLongitude() > start.getLongitude()) {// E
                    angle = 90.0;
                } else {// W
                    angle = 270.0;
                }
            } else {// Other cases
                if (start.getLatitude() > end.getLatitude()) {
                    // Angle was calculated from the north (y axe) but we
                    // need an angle from the south (y axe).
                    angle += 90.0;
                } else {
                    angle = 90.0 - angle;
                }

                if (start.getLongitude() > end.getLongitude()) {
                    // From the west (x axe) but we need an angle
                    // from the east (x axe).
                    angle = 360.0 - angle;
                }
            }
        }

        return angle;
    }

    @Override
    public String toString() {
        return "GeoSegment{" +
                "start=" + start +
                ", end=" + end +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads start and end in this same order, so both sides must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.start, flags);
        dest.writeParcelable(this.end, flags);
    }

    public static final Parcelable.Creator<GeoSegment> CREATOR = new Parcelable.Creator<GeoSegment>() {
        @Override
        public GeoSegment createFromParcel(Parcel source) {
            return new GeoSegment(source);
        }

        @Override
        public GeoSegment[] newArray(int size) {
            return new GeoSegment[size];
        }
    };

    protected GeoSegment(Parcel in) {
        this.start = in.readParcelable(GeoPoint.class.getClassLoader());
        this.end = in.readParcelable(GeoPoint.class.getClassLoader());
    }

}
