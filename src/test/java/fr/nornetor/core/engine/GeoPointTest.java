/*
 * Checks that Waypoint lists and a GeoPoint with a third value survive writing to and reading from
 * an Android Parcel. It also checks that GeoPoint distance and bearing calculations agree with the
 * edges of Bounds.fromGeoPoint around a point.
 */
package fr.nornetor.core.engine;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GeoPointTest {

    @Test
    public void waypointsAndPointsSurviveAParcel() {
        Parcel parcel = Parcel.obtain();
        // The second waypoint has a null title and is built from a GeoPoint, so both constructors
        // and a null field go through the parcel.
        parcel.writeTypedList(Arrays.asList(new Waypoint("Gare", 47.389, 0.693), new Waypoint(null, new GeoPoint(47.4, 0.7))));
        parcel.writeParcelable(new GeoPoint(47.39, 0.69, 55), 0);
        // The read position is rewound to the start. The reads must follow the same order as the
        // writes: the typed list first, then the parcelable.
        parcel.setDataPosition(0);
        List<Waypoint> waypoints = new ArrayList<>();
        parcel.readTypedList(waypoints, Waypoint.CREATOR);
        GeoPoint point = parcel.readParcelable(GeoPoint.class.getClassLoader());
        assertEquals("Gare", waypoints.get(0).title);
        assertEquals(new GeoPoint(47.389, 0.693), waypoints.get(0).toGeoPoint());
        assertEquals(0.7, waypoints.get(1).longitude, 0);
        assertEquals(new GeoPoint(47.39, 0.69, 55), point);
        parcel.recycle();
    }

    @Test
    public void distancesAndBearingsMatchTheBoundsAroundAPoint() {
        GeoPoint center = new GeoPoint(47.39, 0.69);
        // Builds bounds that reach 1000 m from the center. The north edge at the center's
        // longitude, and the east edge at its latitude, should both lie about 1000 m away (within
        // 5 m).
        Bounds bounds = Bounds.fromGeoPoint(center, 1000);
        GeoPoint north = new GeoPoint(bounds.getNorth(), center.getLongitude());
        GeoPoint east = new GeoPoint(center.getLatitude(), bounds.getEast());
        assertEquals(1000, center.distanceTo(north), 5);
        assertEquals(1000, center.distanceTo(east), 5);
        // Due north is bearing 0 and due east is about 90. Going from the north point back to the
        // center gives 180.
        assertEquals(0, center.bearingTo(north), 0.01);
        assertEquals(90, center.bearingTo(east), 0.1);
        assertEquals(180, north.bearingTo(center), 0.01);
    }
}
