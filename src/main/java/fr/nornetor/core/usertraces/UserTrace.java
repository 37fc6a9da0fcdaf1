/*
 * A stored record of a trip, built from a list of location events whose first and last entries
 * give its start and end. The constructor derives the duration, a title, parallel lists of
 * timestamps, speeds and points, and the summed distance between consecutive points. The isValid
 * checks reject traces with too few points, too little distance or too short a duration. isSynced
 * reports whether a created timestamp has been set.
 */
package fr.nornetor.core.usertraces;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.geolocation.history.LocationEvent;
import fr.nornetor.core.utils.DateTimes;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class UserTrace extends BaseModel implements Serializable {
    public long id;

    public String computedRouteId;

    public String title;

    public GeoLineString geometry;

    public DoubleList speeds;

    public DateTimeList datetimes;

    /**
     * Sum of distanceTo values between consecutive points, truncated to a whole number.
     */
    public long distance;

    public DateTime startDateTime;

    public DateTime endDateTime;

    /**
     * Stays null until set elsewhere; isSynced reads it.
     */
    public DateTime created;

    /**
     * Seconds between startDateTime and endDateTime.
     */
    public long duration;

    public UserTrace() {
        // no-args constructor for DBFlow usage
    }

    /**
     * Needs at least one event, because get(0) throws on an empty list; with a single event the
     * duration and distance are both 0, so the trace fails isValid.
     */
    public UserTrace(List<LocationEvent> geoLocations) {
        this.startDateTime = geoLocations.get(0).created;
        this.endDateTime = geoLocations.get(geoLocations.size() - 1).created;
        this.title = startDateTime.toString("dd MMM HH:mm") + " - ";
        // The end shows only its time when it falls on the same day as the start, and otherwise
        // its day and month as well; for example, a start at 08:15 and a same-day end at 09:40
        // give a title ending "08:15 - 09:40".
        this.title += DateTimes.isSameDay(startDateTime, endDateTime) ? endDateTime.toString("HH:mm") : endDateTime.toString("dd MMM HH:mm");

        // Integer division drops the remainder, so 90,999 ms becomes 90 s.
        this.duration = (this.endDateTime.getMillis() - this.startDateTime.getMillis()) / 1000;

        this.datetimes = new DateTimeList();
        this.speeds = new DoubleList();
        this.geometry = new GeoLineString();

        double distance = 0;
        LocationEvent previous = null;
        // Fills the three lists in step, so index i in datetimes, speeds and geometry refers to
        // the same event.
        for (LocationEvent history : geoLocations) {
            this.datetimes.add(history.created);
            this.speeds.add(Double.valueOf(history.getSpeed()));
            this.geometry.add(history.location);

            if (previous != null) {
                // Each leg adds the distance from the previous event, so n events give n-1 legs.
                distance += previous.location.distanceTo(history.location);
            }
            previous = history;
        }
        // The cast truncates, so a sum of 106.6 becomes 106.
        this.distance = (long) distance;
    }

    public boolean isValid() {
        // All three checks must pass, and each bound is strict.
        return isValidGeometry() && isValidDistance() && isValidDuration();
    }

    public boolean isValidGeometry() {
        return geometry != null && geometry.size() >= 2;
    }

    public boolean isValidDistance() {
        // A distance of exactly 100 fails and 101 passes.
        return distance > 100;
    }

    public boolean isValidDuration() {
        // A duration of 60 s fails and 61 s passes.
        return duration > 60;
    }

    @Override
    public String toString() {
        return "UserTrace{" +
                "created=" + created +
                ", id='" + computedRouteId + '\'' +
                ", type='" + title + '\'' +
                ", distance=" + distance +
                ", duration=" + duration +
                ", startDateTime=" + startDateTime +
                ", isSynced=" + isSynced() +
                ", endDateTime=" + endDateTime +
                ", geometry=" + geometry.size() +
                ", speeds=" + speeds.size() +
                ", datetimes=" + datetimes.size() +
                '}';
    }

    /**
     * A trace counts as synced once created holds a value.
     */
    public boolean isSynced() {
        return created != null;
    }
}
