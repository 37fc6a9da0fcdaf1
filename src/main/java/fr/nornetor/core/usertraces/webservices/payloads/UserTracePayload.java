/*
 * Wire form of a user trace, with field names in the server's snake_case form, and conversion in
 * both directions to the UserTrace model. Dates travel as strings through DateTimePayload, and the
 * geometry travels through GeoLineStringPayload. Speeds and per-point times are carried as arrays
 * and rebuilt into DoubleList and DateTimeList on the model side.
 */
package fr.nornetor.core.usertraces.webservices.payloads;

import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.engine.webservices.payloads.GeoLineStringPayload;
import fr.nornetor.core.usertraces.UserTrace;

import java.util.Arrays;
import java.util.Collections;

import org.joda.time.DateTime;

public class UserTracePayload {

    public long id;

    public String created;

    public String computed_route_id;

    public String title;

    public GeoLineStringPayload geometry;

    public long distance;

    public long duration;

    public String start_datetime;

    public String end_datetime;

    public Double[] speeds;

    public String[] datetimes;

    /**
     * Every field is copied into a new UserTrace. The geometry, speeds and datetimes fields must
     * be non-null, because each one is dereferenced or iterated without a check.
     */
    public UserTrace toUserTrace() {
        UserTrace object = new UserTrace();
        object.id = id;
        object.created = DateTimePayload.toDateTime(created);
        object.computedRouteId = computed_route_id;
        object.title = title;
        object.geometry = geometry.toGeoLineString();
        object.speeds = new DoubleList();
        // Collections.addAll copies each Double into the list, so the list keeps the array's order
        // and length.
        Collections.addAll(object.speeds, speeds);
        object.datetimes = new DateTimeList();
        for (String dateTime : datetimes) {
            object.datetimes.add(DateTimePayload.toDateTime(dateTime));
        }
        object.distance = distance;
        object.startDateTime = DateTimePayload.toDateTime(start_datetime);
        object.endDateTime = DateTimePayload.toDateTime(end_datetime);
        object.duration = duration;
        return object;
    }

    /**
     * The id is not copied, so the payload sent to the server keeps the default id of 0. The
     * model's speeds and datetimes lists must be non-null, because their sizes are read directly.
     */
    public static UserTracePayload fromUserTrace(UserTrace object) {
        UserTracePayload payload = new UserTracePayload();

        payload.created = DateTimePayload.fromDateTime(object.created);
        payload.computed_route_id = object.computedRouteId;
        payload.title = object.title;
        payload.geometry = GeoLineStringPayload.fromGeoPointList(object.geometry);
        payload.distance = object.distance;
        payload.duration = object.duration;
        payload.start_datetime = DateTimePayload.fromDateTime(object.startDateTime);
        payload.end_datetime = DateTimePayload.fromDateTime(object.endDateTime);
        payload.speeds = new Double[object.speeds.size()];
        int numSpeed = 0;
        // Each value is written back into the Double array at the same index, so speeds 3.5 then
        // 4.0 give the array [3.5, 4.0].
        for (double speed : object.speeds) {
            payload.speeds[numSpeed] = speed;
            numSpeed++;
        }
        payload.datetimes = new String[object.datetimes.size()];
        int numDateTime = 0;
        for (DateTime dateTime : object.datetimes) {
            payload.datetimes[numDateTime] = DateTimePayload.fromDateTime(dateTime);
            numDateTime++;
        }
        return payload;
    }

    @Override
    public String toString() {
        // The title is printed under the label type, so log output shows type='...' for the trace
        // title.
        return "UserTracePayload{" +
                "id=" + id +
                ", created='" + created + '\'' +
                ", computed_route_id='" + computed_route_id + '\'' +
                ", type='" + title + '\'' +
                ", duration=" + duration +
                ", distance=" + distance +
                ", geometry=" + geometry +
                ", start_datetime='" + start_datetime + '\'' +
                ", end_datetime='" + end_datetime + '\'' +
                ", speeds=" + Arrays.toString(speeds) +
                ", datetimes=" + Arrays.toString(datetimes) +
                '}';
    }
}
