/*
 * Part of the stand-in for the app's backend (not available here): the street graph of backend-data.json and the
 * itinerary computation of POST api/v2/computedroutes (shortest paths on that graph, encoded polyline at 1e-6,
 * distances per road class, durations from the average speed, instruction and elevation tables).
 */
package fr.nornetor.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

class Router {

    static class Way { long id; String name, type, city; int level; long[] nodes; }

    static class Pt {
        double lat, lon, ele; Way way; // way = the way of the segment that leads to this point
        Pt(double lat, double lon, double ele, Way way) { this.lat = lat; this.lon = lon; this.ele = ele; this.way = way; }
    }

    static final String[] INSTRUCTION_HEADER = {"type", "roadName", "distanceToNext", "roadType", "durationToNext", "indexInGeometry", "cardinalDirection", "cities"};
    static final double[] RECOMMENDED_COST = {1.0, 1.4, 2.5};

    final Map<Long, double[]> nodes = new HashMap<>();
    final List<Way> ways = new ArrayList<>();
    final Map<Long, List<Object[]>> edges = new HashMap<>(); // node -> {toNode, way}

    Router(JsonObject data) {
        for (JsonElement n : data.getAsJsonArray("nodes")) {
            JsonArray a = n.getAsJsonArray();
            nodes.put(a.get(0).getAsLong(), new double[]{a.get(1).getAsDouble(), a.get(2).getAsDouble(), a.get(3).getAsDouble()});
        }
        for (JsonElement e : data.getAsJsonArray("ways")) {
            JsonArray a = e.getAsJsonArray();
            Way w = new Way();
            w.id = a.get(0).getAsLong(); w.name = a.get(1).getAsString(); w.type = a.get(2).getAsString();
            w.level = a.get(3).getAsInt(); w.city = a.get(4).getAsString();
            w.nodes = new long[a.size() - 5];
            for (int i = 5; i < a.size(); i++) w.nodes[i - 5] = a.get(i).getAsLong();
            for (int i = 1; i < w.nodes.length; i++) {
                link(w.nodes[i - 1], w.nodes[i], w);
                link(w.nodes[i], w.nodes[i - 1], w);
            }
            ways.add(w);
        }
    }

    private void link(long from, long to, Way w) {
        if (!edges.containsKey(from)) edges.put(from, new ArrayList<Object[]>());
        edges.get(from).add(new Object[]{to, w});
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double bearing(Pt a, Pt b) {
        double y = Math.sin(Math.toRadians(b.lon - a.lon)) * Math.cos(Math.toRadians(b.lat));
        double x = Math.cos(Math.toRadians(a.lat)) * Math.sin(Math.toRadians(b.lat))
                - Math.sin(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.cos(Math.toRadians(b.lon - a.lon));
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    long nearestNode(double lat, double lon) {
        long best = 0; double min = Double.MAX_VALUE;
        for (Map.Entry<Long, double[]> n : nodes.entrySet()) {
            double d = distance(lat, lon, n.getValue()[0], n.getValue()[1]);
            if (d < min) { min = d; best = n.getKey(); }
        }
        return best;
    }

    /** Dijkstra from a to b; returns the points of the nodes after a, each with the way that leads to it. */
    List<Pt> path(long a, long b, boolean recommended) {
        Map<Long, Double> dist = new HashMap<>();
        Map<Long, Object[]> prev = new HashMap<>();
        List<Long> open = new ArrayList<>();
        dist.put(a, 0d); open.add(a);
        while (!open.isEmpty()) {
            long u = open.get(0);
            for (long n : open) if (dist.get(n) < dist.get(u)) u = n;
            open.remove(u);
            if (u == b) break;
            for (Object[] e : edges.get(u)) {
                long v = (Long) e[0]; Way w = (Way) e[1];
                double[] p = nodes.get(u), q = nodes.get(v);
                double d = dist.get(u) + distance(p[0], p[1], q[0], q[1]) * (recommended ? RECOMMENDED_COST[w.level] : 1);
                if (!dist.containsKey(v) || d < dist.get(v)) {
                    if (!dist.containsKey(v)) open.add(v);
                    dist.put(v, d); prev.put(v, new Object[]{u, w});
                }
            }
        }
        List<Pt> pts = new ArrayList<>();
        for (long n = b; n != a; n = (Long) prev.get(n)[0]) {
            double[] p = nodes.get(n);
            pts.add(0, new Pt(p[0], p[1], p[2], (Way) prev.get(n)[1]));
        }
        return pts;
    }

    Way anyWay(long node) { return (Way) edges.get(node).get(0)[1]; }

    /** Geometry through the given stops; fills the indices of the stops in the geometry. */
    List<Pt> geometry(List<double[]> stops, boolean recommended, List<Integer> stopIndices) {
        List<Pt> pts = new ArrayList<>();
        for (int i = 0; i < stops.size(); i++) {
            double[] s = stops.get(i);
            long n = nearestNode(s[0], s[1]);
            if (i == 0) {
                pts.add(new Pt(s[0], s[1], nodes.get(n)[2], null));
                pts.add(new Pt(nodes.get(n)[0], nodes.get(n)[1], nodes.get(n)[2], null));
            } else {
                Pt last = pts.get(pts.size() - 1);
                List<Pt> p = path(nearestNode(last.lat, last.lon), n, recommended);
                pts.addAll(p);
                pts.add(new Pt(s[0], s[1], nodes.get(n)[2], pts.get(pts.size() - 1).way));
            }
            stopIndices.add(pts.size() - 1 - (i == 0 ? 1 : 0));
            if (i < stops.size() - 1 && i > 0) pts.add(new Pt(nodes.get(n)[0], nodes.get(n)[1], nodes.get(n)[2], pts.get(pts.size() - 1).way));
        }
        // the connectors from the stops to the graph take the way that they join
        for (int i = 0; i < pts.size(); i++) {
            if (pts.get(i).way == null && i > 0) {
                Way next = null;
                for (int j = i + 1; j < pts.size() && next == null; j++) next = pts.get(j).way;
                pts.get(i).way = next != null ? next : anyWay(nearestNode(pts.get(i).lat, pts.get(i).lon));
            }
        }
        return pts;
    }

    static String encode(List<Pt> pts) {
        StringBuilder sb = new StringBuilder();
        long lat = 0, lon = 0;
        for (Pt p : pts) {
            long la = Math.round(p.lat * 1e6), lo = Math.round(p.lon * 1e6);
            encode(la - lat, sb); encode(lo - lon, sb);
            lat = la; lon = lo;
        }
        return sb.toString();
    }

    private static void encode(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) { sb.append((char) ((0x20 | (v & 0x1f)) + 63)); v >>= 5; }
        sb.append((char) (v + 63));
    }

    static String cardinal(double bearing) {
        String[] c = {"North", "NorthEast", "East", "SouthEast", "South", "SouthWest", "West", "NorthWest"};
        return c[(int) Math.round(bearing / 45) % 8];
    }

    static String turn(double from, double to) {
        double d = ((to - from) + 540) % 360 - 180;
        double a = Math.abs(d);
        String side = d < 0 ? "LEFT" : "RIGHT";
        if (a < 20) return "GO_STRAIGHT";
        if (a < 60) return "TURN_SLIGHT_" + side;
        if (a < 140) return "TURN_" + side;
        if (a < 170) return "TURN_SHARP_" + side;
        return "U_TURN";
    }

    static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

    static synchronized String format(long time) {
        DATE.setTimeZone(TimeZone.getTimeZone("UTC"));
        return DATE.format(new Date(time)) + "Z";
    }

    static synchronized Long parse(JsonElement date) {
        if (date == null || date.isJsonNull()) return null;
        String s = date.getAsString();
        DATE.setTimeZone(TimeZone.getTimeZone(s.endsWith("Z") ? "UTC" : "Europe/Paris"));
        try { return DATE.parse(s).getTime(); } catch (Exception e) { return null; }
    }

    static final Gson GSON = new Gson();

    /** A JSON object from keys and values. */
    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /** Adds keys and values to a JSON object. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray row(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(v == null ? null : String.valueOf(v));
        return a;
    }

    /** One section: mode, stops (lat, lon), speed in km/h. */
    JsonObject section(String mode, List<double[]> stops, JsonArray waypoints, int speed, boolean recommended,
                       String startType, String endType, JsonObject req, boolean[] with) {
        List<Integer> stopIndices = new ArrayList<>();
        List<Pt> pts = geometry(stops, recommended, stopIndices);
        double[] cum = new double[pts.size()];
        int[] byLevel = new int[3];
        int gain = 0;
        for (int i = 1; i < pts.size(); i++) {
            Pt a = pts.get(i - 1), b = pts.get(i);
            double d = distance(a.lat, a.lon, b.lat, b.lon);
            cum[i] = cum[i - 1] + d;
            byLevel[b.way.level] += (int) Math.round(d);
            if (b.ele > a.ele) gain += (int) Math.round(b.ele - a.ele);
        }
        int total = byLevel[0] + byLevel[1] + byLevel[2];
        double metersPerSecond = speed / 3.6;

        // instructions where the road name changes, at the via stops, at the start and at the end
        List<Integer> at = new ArrayList<>();
        List<String> types = new ArrayList<>();
        at.add(0); types.add(startType);
        for (int i = 1; i < pts.size() - 1; i++) {
            boolean via = stopIndices.indexOf(i) > 0 && stopIndices.indexOf(i) < stopIndices.size() - 1;
            if (via) { at.add(i); types.add("REACH_VIA_LOCATION"); }
            else if (!pts.get(i + 1).way.name.equals(pts.get(i).way.name)) {
                at.add(i); types.add(turn(bearing(pts.get(i - 1), pts.get(i)), bearing(pts.get(i), pts.get(i + 1))));
            }
        }
        at.add(pts.size() - 1); types.add(endType);
        JsonArray instructions = new JsonArray();
        instructions.add(row((Object[]) INSTRUCTION_HEADER));
        JsonArray steps = new JsonArray();
        Map<String, Integer> named = new HashMap<>();
        for (int k = 0; k < at.size(); k++) {
            int i = at.get(k);
            boolean last = k == at.size() - 1;
            Way w = last ? pts.get(i).way : pts.get(i + 1).way;
            int toNext = last ? 0 : (int) Math.round(cum[at.get(k + 1)] - cum[i]);
            // the heading of the nearest segment of some length (a stop on a node repeats its point)
            int j = last ? i - 1 : i + 1;
            while (j > 0 && j < pts.size() - 1 && cum[j] == cum[i]) j += last ? -1 : 1;
            instructions.add(row(types.get(k), last ? "" : w.name, toNext, w.type, Math.round(toNext / metersPerSecond), i,
                    cardinal(last ? bearing(pts.get(j), pts.get(i)) : bearing(pts.get(i), pts.get(j))), w.city));
            steps.add(i);
            if (!last) named.put(w.name, (named.containsKey(w.name) ? named.get(w.name) : 0) + toNext);
        }
        String direction = null;
        for (Map.Entry<String, Integer> e : named.entrySet()) {
            if (direction == null || e.getValue() > named.get(direction)) direction = e.getKey();
        }
        JsonArray elevations = new JsonArray();
        elevations.add(row("distanceFromSectionStart", "elevation", "indexInGeometry"));
        for (int i = 0; i < pts.size(); i++) elevations.add(row(Math.round(cum[i]), pts.get(i).ele, i));

        JsonObject distances = obj("recommendedRoads", byLevel[0], "normalRoads", byLevel[1], "discouragedRoads", byLevel[2], "total", total);
        JsonObject bike = req.has("bikeDetails") ? req.getAsJsonObject("bikeDetails") : new JsonObject();
        JsonObject details = obj("direction", direction, "distances", distances, "elevations", with[2] ? elevations : null,
                "instructions", with[1] ? instructions : null, "averageSpeed", speed, "stepsIndices", steps, "verticalGain", gain);
        if (mode.equals("BIKE")) {
            details.add("profile", bike.get("profile"));
            details.add("bikeType", bike.get("bikeType"));
        }
        return obj("transportMode", mode, "duration", Math.round(total / metersPerSecond), "geometry", with[0] ? encode(pts) : null,
                "waypoints", waypoints, "waypointsIndices", GSON.toJsonTree(stopIndices), "details", details, "distances", distances);
    }

    static JsonObject waypoint(String title, double lat, double lon) {
        return obj("title", title, "latitude", lat, "longitude", lon);
    }

    /** The station nearest to a point among those that have a bike (or a free place); with the 3 nearest ones. */
    static JsonObject[] stations(JsonArray all, double lat, double lon, String field) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) list.add(e.getAsJsonObject());
        final double[] p = {lat, lon};
        list.sort((a, b) -> Double.compare(dist(a, p), dist(b, p)));
        JsonObject selected = null;
        for (JsonObject s : list) if (selected == null && s.get(field).getAsInt() > 0) selected = s;
        JsonArray near = new JsonArray();
        for (JsonObject s : list.subList(0, Math.min(3, list.size()))) near.add(s.get("id"));
        return new JsonObject[]{selected, obj("near", near, "selected", selected.get("id"))};
    }

    static double[] point(JsonObject geoPoint) {
        JsonArray c = geoPoint.getAsJsonArray("coordinates");
        return new double[]{c.get(1).getAsDouble(), c.get(0).getAsDouble()};
    }

    static double dist(JsonObject station, double[] p) {
        double[] s = point(station.getAsJsonObject("location"));
        return distance(s[0], s[1], p[0], p[1]);
    }

    /** Answers POST api/v2/computedroutes. */
    JsonArray compute(JsonObject req, JsonObject data, boolean[] with, boolean single) {
        JsonArray result = new JsonArray();
        JsonArray waypoints = req.getAsJsonArray("waypoints");
        List<double[]> stops = new ArrayList<>();
        for (JsonElement e : waypoints) {
            JsonObject w = e.getAsJsonObject();
            stops.add(new double[]{w.get("latitude").getAsDouble(), w.get("longitude").getAsDouble()});
        }
        List<String> modes = new ArrayList<>();
        if (req.has("transportModes")) for (JsonElement m : req.getAsJsonArray("transportModes")) modes.add(m.getAsString());
        JsonObject bike = req.has("bikeDetails") ? req.getAsJsonObject("bikeDetails") : new JsonObject();
        int bikeSpeed = bike.has("averageSpeed") && bike.get("averageSpeed").getAsInt() > 0 ? bike.get("averageSpeed").getAsInt() : 15;
        boolean shared = bike.has("bikeType") && "BSS".equals(bike.get("bikeType").getAsString());
        for (String title : single ? Arrays.asList("RECOMMENDED") : Arrays.asList("RECOMMENDED", "FASTER")) {
            boolean recommended = title.equals("RECOMMENDED");
            JsonArray sections = new JsonArray();
            if (!modes.contains("BIKE")) {
                sections.add(section("PEDESTRIAN", stops, waypoints, 4, false, "HEAD_ON", "REACHED_YOUR_DESTINATION", req, with));
            } else if (!shared) {
                sections.add(section("BIKE", stops, waypoints, bikeSpeed, recommended, "HEAD_ON", "REACHED_YOUR_DESTINATION", req, with));
            } else {
                JsonArray all = data.getAsJsonArray("res_bikestations");
                double[] first = stops.get(0), end = stops.get(stops.size() - 1);
                JsonObject[] from = stations(all, first[0], first[1], "availableBikes");
                JsonObject[] to = stations(all, end[0], end[1], "availablePlaces");
                double[] a = point(from[0].getAsJsonObject("location")), b = point(to[0].getAsJsonObject("location"));
                JsonObject wa = waypoint(from[0].get("label").getAsString(), a[0], a[1]), wb = waypoint(to[0].get("label").getAsString(), b[0], b[1]);
                List<double[]> ride = new ArrayList<>(stops);
                ride.set(0, a); ride.set(ride.size() - 1, b);
                JsonArray rideWaypoints = new JsonArray();
                rideWaypoints.add(wa);
                for (int i = 1; i < waypoints.size() - 1; i++) rideWaypoints.add(waypoints.get(i));
                rideWaypoints.add(wb);
                JsonArray walk1 = new JsonArray(), walk2 = new JsonArray();
                walk1.add(waypoints.get(0)); walk1.add(wa);
                walk2.add(wb); walk2.add(waypoints.get(waypoints.size() - 1));
                sections.add(section("PEDESTRIAN", Arrays.asList(first, a), walk1, 4, false, "HEAD_ON", "REACHED_THE_STATION", req, with));
                JsonObject bikeSection = section("BIKE", ride, rideWaypoints, bikeSpeed, recommended, "TAKE_SHARED_BIKE", "DROP_SHARED_BIKE", req, with);
                bikeSection.getAsJsonObject("details").add("bikeStations", obj("bikeSharingSystemName",
                        data.getAsJsonArray("bikestationsproviders").get(0).getAsJsonObject().get("bssName"), "from", from[1], "to", to[1]));
                sections.add(bikeSection);
                sections.add(section("PEDESTRIAN", Arrays.asList(b, end), walk2, 4, false, "HEAD_ON", "REACHED_YOUR_DESTINATION", req, with));
            }
            int duration = 0;
            int[] distances = new int[4];
            String[] keys = {"recommendedRoads", "normalRoads", "discouragedRoads", "total"};
            for (JsonElement s : sections) {
                duration += s.getAsJsonObject().get("duration").getAsInt();
                JsonObject d = s.getAsJsonObject().remove("distances").getAsJsonObject();
                for (int i = 0; i < 4; i++) distances[i] += d.get(keys[i]).getAsInt();
            }
            Long departure = parse(req.get("datetimeOfDeparture")), arrival = parse(req.get("datetimeOfArrival"));
            long time = departure != null ? departure : arrival != null ? arrival - duration * 1000L : System.currentTimeMillis();
            String start = format(time);
            for (JsonElement s : sections) {
                JsonObject section = s.getAsJsonObject();
                section.addProperty("estimatedDatetimeOfDeparture", format(time));
                time += section.get("duration").getAsInt() * 1000L;
                section.addProperty("estimatedDatetimeOfArrival", format(time));
            }
            JsonObject d = new JsonObject();
            for (int i = 0; i < 4; i++) d.addProperty(keys[i], distances[i]);
            result.add(obj("id", UUID.randomUUID().toString(), "estimatedDatetimeOfDeparture", start, "estimatedDatetimeOfArrival", format(time),
                    "duration", duration, "distances", d, "waypoints", waypoints, "title", title, "sections", sections));
        }
        return result;
    }
}
