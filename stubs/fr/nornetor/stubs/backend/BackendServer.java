/*
 * Stand-in for the app's backend server (not available here): an HTTP server on 127.0.0.1 (JDK httpserver) that
 * answers every route of the app's Retrofit contracts and of ItineraryClientOkHttp, plus the third-party calls whose
 * URLs come from resources and code (places autocomplete and details, reverse geocoding, weather). Reference data comes from
 * backend-data.json (around Tours), filtered by the request; accounts and user data are kept while it runs.
 * Start it in-process with BackendServer.start() (127.0.0.1:8080, the port that the resources name, and 443 over TLS
 * with stand-in.p12's certificate for the fixed reverse-geocoding URL; url() is what the "nornetor_server" setting
 * takes) or from a plain JVM with main([port]).
 */
package fr.nornetor.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer implements HttpHandler {

    static final ZoneId PARIS = ZoneId.of("Europe/Paris");

    private final HttpServer server;
    private HttpsServer tls;
    final JsonObject data;
    final Router router;
    long lastId = 1000;

    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();  // email -> password
    final Map<String, String> socials = new HashMap<>();    // "provider token" -> user id
    final Map<String, String> tokens = new HashMap<>();     // Authorization -> user id
    final Map<String, JsonObject> computed = new HashMap<>();
    final Map<String, JsonObject> routes = new LinkedHashMap<>();
    final Map<String, String> routeOwners = new HashMap<>();
    final Map<String, List<JsonObject>> userData = new HashMap<>(); // "<kind> <user id>" -> items
    public final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> reviews = new ArrayList<>(), routeReports = new ArrayList<>();
    final Map<String, byte[]> photos = new HashMap<>();

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(8080);
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(BackendServer.class.getResourceAsStream("stand-in.p12"), "stand-in".toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "stand-in".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            backend.tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            backend.tls.setHttpsConfigurator(new HttpsConfigurator(context));
            backend.tls.createContext("/", backend);
            backend.tls.start();
        } catch (GeneralSecurityException | IOException e) {
            backend.stop();
            throw new IOException(e);
        }
        return backend;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("backend-data.json");
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        router = new Router(data);
        // the routes of the rides (route_atob / route_btoa) are computed between their two ends
        for (JsonElement e : data.getAsJsonArray("rides")) {
            JsonObject ride = e.getAsJsonObject();
            double[] a = Router.point(ride.getAsJsonObject("geo_point_a")), b = Router.point(ride.getAsJsonObject("geo_point_b"));
            JsonObject atob = rideRoute(ride.get("route_atob").getAsString(), ride.get("geo_point_a_title").getAsString(), a, ride.get("geo_point_b_title").getAsString(), b);
            rideRoute(ride.get("route_btoa").getAsString(), ride.get("geo_point_b_title").getAsString(), b, ride.get("geo_point_a_title").getAsString(), a);
            put(ride, "distance", atob.getAsJsonObject("distances").get("total"), "duration", atob.get("duration"));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    private JsonObject rideRoute(String id, String fromTitle, double[] from, String toTitle, double[] to) {
        JsonObject req = obj("waypoints", array(Arrays.asList(Router.waypoint(fromTitle, from[0], from[1]), Router.waypoint(toTitle, to[0], to[1]))),
                "transportModes", Arrays.asList("BIKE"));
        JsonObject route = router.compute(req, data, new boolean[]{true, true, true}, true).get(0).getAsJsonObject();
        put(route, "id", id, "title", "RIDE", "type", "RIDE", "computedRouteId", id);
        routes.put(id, route);
        return route;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        if (tls != null) tls.stop(0);
    }

    static class Failure extends RuntimeException {
        final int code;
        Failure(int code) { super("HTTP " + code); this.code = code; }
    }

    /** One request: method, path segments, query, body, and the segments matched by '*'. */
    class Req {
        HttpExchange ex; String method; String[] path; Map<String, List<String>> query = new HashMap<>(); byte[] body;
        List<String> args = new ArrayList<>();

        boolean is(String route) {
            String[] r = route.split(" ");
            String[] p = r[1].split("/");
            if (!r[0].equals(method) || p.length != path.length) return false;
            args.clear();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) args.add(path[i]);
                else if (!p[i].equals(path[i])) return false;
            }
            return true;
        }

        String arg(int i) { return args.get(i); }
        String q(String name) { return query.containsKey(name) ? query.get(name).get(0) : null; }
        JsonObject json() { return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(); }
        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        /** The logged user, from the Authorization header. */
        String me() { return tokens.get(header("Authorization")); }

        /** Checks that the Authorization header is the one of the given user. */
        String owner(String userId) {
            if (me() == null || !me().equals(userId)) throw new Failure(401);
            return userId;
        }
    }

    @Override public void handle(HttpExchange ex) throws IOException {
        synchronized (this) {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").split("/");
            for (int i = 0; i < r.path.length; i++) r.path[i] = URLDecoder.decode(r.path[i], "UTF-8");
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                String k = URLDecoder.decode(kv[0], "UTF-8");
                if (!r.query.containsKey(k)) r.query.put(k, new ArrayList<String>());
                r.query.get(k).add(kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            r.body = readAll(ex.getRequestBody());
            int code = 200;
            Object answer;
            try {
                answer = answer(r);
                if (answer == null) throw new Failure(404);
            } catch (RuntimeException e) {
                code = e instanceof Failure ? ((Failure) e).code : 500;
                if (code == 500) e.printStackTrace();
                answer = "{\"status\":" + code + "}";
            }
            byte[] bytes = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/jpeg" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    String nextId() { return String.valueOf(++lastId); }

    static String now() { return OffsetDateTime.now(PARIS).toString(); }

    List<JsonObject> list(String kind, String userId) {
        String key = kind + " " + userId;
        if (!userData.containsKey(key)) userData.put(key, new ArrayList<JsonObject>());
        return userData.get(key);
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonObject find(Iterable<JsonElement> items, String field, String value) {
        for (JsonElement e : items) if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** The items of a data-file collection whose point is within the requested bounds (all when no bounds). */
    JsonArray inBounds(Req r, String collection) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (r.q("west") != null) {
                JsonObject geo = null;
                for (String f : new String[]{"location", "geo_point", "geo_point_center", "geo_point_icon"}) if (geo == null && o.has(f)) geo = o.getAsJsonObject(f);
                double[] p = Router.point(geo);
                if (p[1] < Double.parseDouble(r.q("west")) || p[1] > Double.parseDouble(r.q("east"))
                        || p[0] < Double.parseDouble(r.q("south")) || p[0] > Double.parseDouble(r.q("north"))) continue;
            }
            result.add(o);
        }
        return result;
    }

    static JsonObject obj(Object... kv) {
        return Router.obj(kv);
    }

    static JsonObject put(JsonObject o, Object... kv) {
        return Router.put(o, kv);
    }

    static JsonObject availability(JsonObject station) {
        JsonObject a = new JsonObject();
        for (String f : new String[]{"id", "capacity", "availableBikes", "availablePlaces", "status"}) a.add(f, station.get(f));
        a.addProperty("updated", now());
        return a;
    }

    JsonObject createUser(String email, String username) {
        String id = nextId();
        JsonObject user = obj("id", id, "username", username, "email", email, "url", "api/v1/users/" + id,
                "parameters", obj("bikeType", "TRADITIONAL", "averageSpeed", 15, "profile", "MEDIAN"));
        users.put(id, user);
        return user;
    }

    /** Opens a session: the UserId and Authorization headers that the app stores. */
    String logIn(Req r, String userId) {
        String token = "Token " + UUID.randomUUID();
        tokens.put(token, userId);
        r.ex.getResponseHeaders().set("UserId", userId);
        r.ex.getResponseHeaders().set("Authorization", token);
        return "";
    }

    Object answer(Req r) throws IOException {
        // --- accounts
        if (r.is("POST api/v1/register")) {
            JsonObject body = r.json();
            String email = body.get("email").getAsString();
            if (passwords.containsKey(email)) throw new Failure(409);
            passwords.put(email, body.get("password").getAsString());
            JsonObject user = createUser(email, email.split("@")[0]);
            logIn(r, user.get("id").getAsString());
            return user;
        }
        if (r.is("POST api/v1/authentication/nornetor")) {
            String[] credentials = new String(Base64.getMimeDecoder().decode(r.header("Authentication")), StandardCharsets.UTF_8).split(";", 2);
            if (credentials.length < 2 || !credentials[1].equals(passwords.get(credentials[0]))) throw new Failure(400);
            return logIn(r, find(users.values(), credentials[0]));
        }
        if (r.is("POST api/v1/authentication/*")) {
            String key = r.arg(0) + " " + r.header("Authentication");
            if (r.header("Authentication") == null) throw new Failure(401);
            if (!socials.containsKey(key)) socials.put(key, createUser(null, r.arg(0) + " user").get("id").getAsString());
            return logIn(r, socials.get(key));
        }
        if (r.is("DELETE api/v1/authentication")) {
            if (tokens.remove(r.header("Authorization")) == null) throw new Failure(401);
            return "";
        }
        if (r.is("GET api/v1/users/*")) return users.get(r.owner(r.arg(0)));
        if (r.is("PUT api/v1/users/*")) {
            JsonObject user = users.get(r.owner(r.arg(0)));
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) if (!e.getKey().equals("id")) user.add(e.getKey(), e.getValue());
            return user;
        }
        if (r.is("PUT api/v1/users/*/parameters")) {
            users.get(r.owner(r.arg(0))).add("parameters", r.json());
            return users.get(r.arg(0)).get("parameters");
        }
        if (r.is("DELETE api/v1/users/*")) {
            JsonObject user = users.remove(r.owner(r.arg(0)));
            if (user.has("email") && !user.get("email").isJsonNull()) passwords.remove(user.get("email").getAsString());
            tokens.values().removeIf(id -> id.equals(r.arg(0)));
            socials.values().removeIf(id -> id.equals(r.arg(0)));
            userData.keySet().removeIf(k -> k.endsWith(" " + r.arg(0)));
            return "";
        }
        // --- itineraries
        if (r.is("POST api/v2/computedroutes")) {
            JsonArray itineraries = router.compute(r.json(), data, new boolean[]{!"false".equals(r.q("geometry")),
                    !"false".equals(r.q("instructions")), !"false".equals(r.q("elevations"))}, "true".equals(r.q("single_result")));
            for (JsonElement e : itineraries) computed.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
            return itineraries;
        }
        if (r.is("POST api/v2/route_reports")) {
            JsonObject feedback = r.json();
            if (!computed.containsKey(feedback.get("computed_route_id").getAsString())) throw new Failure(404);
            routeReports.add(feedback);
            return feedback;
        }
        if (r.is("POST api/v2/routes")) {
            JsonObject body = r.json();
            if (r.me() == null) throw new Failure(401);
            JsonObject itinerary = computed.get(body.get("computedRouteId").getAsString());
            if (itinerary == null) throw new Failure(404);
            JsonObject saved = itinerary.deepCopy();
            put(saved, "id", body.get("computedRouteId"), "description", body.get("description"), "type", "USER", "computedRouteId", body.get("computedRouteId"), "waypoints", body.get("waypoints"));
            routes.put(saved.get("id").getAsString(), saved);
            routeOwners.put(saved.get("id").getAsString(), r.me());
            return saved;
        }
        if (r.is("GET api/v2/routes/*")) return routes.get(r.arg(0));
        if (r.is("GET api/v2/routes")) {
            JsonArray result = new JsonArray();
            for (String id : r.query.containsKey("ids[]") ? r.query.get("ids[]") : new ArrayList<String>()) if (routes.containsKey(id)) result.add(routes.get(id));
            return result;
        }
        if (r.is("GET api/v2/user_routes")) {
            if (r.me() == null) throw new Failure(401);
            JsonArray result = new JsonArray();
            for (Map.Entry<String, String> e : routeOwners.entrySet()) if (e.getValue().equals(r.me())) result.add(routes.get(e.getKey()));
            return result;
        }
        if (r.is("DELETE api/v2/routes/*")) {
            if (!routeOwners.containsKey(r.arg(0))) throw new Failure(404);
            r.owner(routeOwners.get(r.arg(0)));
            routes.remove(r.arg(0));
            routeOwners.remove(r.arg(0));
            return "";
        }
        // --- reference data
        if (r.is("GET api/v1/res_bikestations")) return inBounds(r, "res_bikestations");
        if (r.is("GET api/v1/bikestationsproviders")) return data.get("bikestationsproviders");
        if (r.is("GET api/v1/bikestationsavailabilities")) {
            JsonArray result = new JsonArray();
            List<String> ids = r.query.get("ids[]");
            for (JsonElement e : inBounds(r, "res_bikestations")) {
                if (ids == null || ids.contains(e.getAsJsonObject().get("id").getAsString())) result.add(availability(e.getAsJsonObject()));
            }
            return result;
        }
        if (r.is("GET api/v1/bikestationsavailabilities/*")) {
            JsonObject station = find(data.getAsJsonArray("res_bikestations"), "id", r.arg(0));
            return station == null ? null : availability(station);
        }
        if (r.is("GET api/v1/parkings")) return inBounds(r, "parkings");
        if (r.is("GET api/v1/pois")) return inBounds(r, "pois");
        if (r.is("GET api/v1/poi_categories")) return data.get("poi_categories");
        if (r.is("GET api/v1/poi_labels")) return data.get("poi_labels");
        if (r.is("GET api/v1/rides")) return inBounds(r, "rides");
        if (r.is("GET api/v1/ride_themes")) return data.get("ride_themes");
        if (r.is("GET api/v1/ridesets")) return inBounds(r, "ridesets");
        if (r.is("GET api/v2/report_types")) return data.get("report_types");
        if (r.is("GET api/v2/geoagglos")) {
            JsonArray result = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("geoagglos")) {
                JsonObject agglo = e.getAsJsonObject().deepCopy();
                agglo.add("stats", obj("id", agglo.get("id"), "geoAgglo", agglo.get("id"), "nbUsers", users.size(),
                        "cyclabilityDistance", ratedDistance(), "nbItineraries", computed.size()));
                result.add(agglo);
            }
            return result;
        }
        // --- user data
        if (r.is("GET api/v2/users/*/bike_stations")) return array(list("bike_stations", r.owner(r.arg(0))));
        if (r.is("POST api/v2/users/*/bike_stations")) {
            JsonObject favourite = r.json();
            list("bike_stations", r.owner(r.arg(0))).add(favourite);
            return favourite;
        }
        if (r.is("DELETE api/v2/users/*/bike_stations/*")) {
            list("bike_stations", r.owner(r.arg(0))).removeIf(o -> o.get("bike_station_id").getAsString().equals(r.arg(1)));
            return "";
        }
        if (r.is("GET api/v1/users/*/places")) return array(list("places", r.owner(r.arg(0))));
        if (r.is("GET api/v1/users/*/places/*")) return find(array(list("places", r.owner(r.arg(0)))), "id", r.arg(1));
        if (r.is("POST api/v1/users/*/places")) {
            JsonObject place = r.json();
            place.addProperty("id", Long.parseLong(nextId()));
            list("places", r.owner(r.arg(0))).add(place);
            return place;
        }
        if (r.is("PUT api/v1/users/*/places/*")) {
            List<JsonObject> places = list("places", r.owner(r.arg(0)));
            JsonObject old = find(array(places), "id", r.arg(1));
            if (old == null) return null;
            JsonObject place = r.json();
            place.add("id", old.get("id"));
            places.set(places.indexOf(old), place);
            return place;
        }
        if (r.is("DELETE api/v1/users/*/places/*")) {
            list("places", r.owner(r.arg(0))).removeIf(o -> o.get("id").getAsString().equals(r.arg(1)));
            return "";
        }
        if (r.is("POST api/v2/reports")) {
            JsonObject report;
            String type = r.header("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                Map<String, byte[]> parts = multipart(type.substring(type.indexOf("boundary=") + 9), r.body);
                report = new JsonParser().parse(new String(parts.get("report"), StandardCharsets.UTF_8)).getAsJsonObject();
                String photo = nextId();
                photos.put(photo, parts.get("photo"));
                report.addProperty("photo", "photos/" + photo);
            } else {
                report = r.json();
            }
            put(report, "id", Long.parseLong(nextId()), "creator", r.me(), "created", now(), "updated", now(), "status", "OPEN", "source", r.header("Source"));
            reports.add(report);
            return report;
        }
        if (r.is("GET photos/*")) return photos.get(r.arg(0));
        if (r.is("GET api/v2/reports")) {
            JsonArray result = new JsonArray();
            for (JsonObject report : reports) {
                if (r.q("creatorId") == null || r.q("creatorId").equals(report.get("creator").isJsonNull() ? null : report.get("creator").getAsString())) result.add(report);
            }
            return result;
        }
        if (r.is("GET api/v2/reviews")) {
            JsonArray result = new JsonArray();
            for (JsonObject review : reviews) {
                boolean match = true;
                for (String f : new String[]{"report", "ride", "rideset", "poi"}) {
                    String wanted = r.q(f + "_id");
                    if (wanted != null && (!review.has(f) || review.get(f).isJsonNull() || !wanted.equals(review.get(f).getAsString()))) match = false;
                }
                if (match) {
                    JsonObject copy = review.deepCopy();
                    copy.addProperty("is_creator", r.me() != null && r.me().equals(review.get("creator").getAsString()));
                    result.add(copy);
                }
            }
            return result;
        }
        if (r.is("POST api/v2/reviews")) {
            if (r.me() == null) throw new Failure(401);
            JsonObject review = r.json();
            put(review, "id", nextId(), "creator", r.me(), "created", now(), "updated", now(), "is_creator", true, "publicationStatus", "PUBLISHED");
            reviews.add(review);
            return review;
        }
        if (r.is("GET api/v2/cyclability_ways")) return cyclabilityWays(Double.parseDouble(r.q("lat")), Double.parseDouble(r.q("lon")));
        if (r.is("GET api/v1/nodes")) return cyclabilityNodes(Double.parseDouble(r.q("lat")), Double.parseDouble(r.q("lon")));
        if (r.is("POST api/v2/users/*/cyclability_reports")) {
            JsonObject rating = r.json();
            put(rating, "id", nextId(), "creator", r.owner(r.arg(0)), "created", now(), "updated", now());
            list("cyclability", r.arg(0)).add(rating);
            return rating;
        }
        if (r.is("GET api/v2/users/*/cyclability_reports")) return array(list("cyclability", r.owner(r.arg(0))));
        if (r.is("POST api/v2/user_traces")) {
            if (r.me() == null) throw new Failure(401);
            JsonObject trace = r.json();
            put(trace, "id", Long.parseLong(nextId()), "created", now());
            list("traces", r.me()).add(trace);
            return trace;
        }
        if (r.is("GET api/v2/users/*/traces")) return array(list("traces", r.owner(r.arg(0))));
        if (r.is("GET api/v1/users/*/stats_traces")) return stats(list("traces", r.owner(r.arg(0))), r.q("period"), r.q("unit"));
        // --- third-party services that resources point at
        if (r.is("GET maps/api/place/autocomplete/json")) return autocomplete(r.q("input"), r.q("location"));
        if (r.is("GET maps/api/place/details/json")) return placeDetails(r.q("placeid"));
        if (r.is("GET maps/api/geocode/json")) {
            String[] latLng = r.q("latlng").split(",");
            return reverseGeocode(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
        }
        if (r.is("GET weather")) return weather();
        return null;
    }

    static String find(Iterable<JsonObject> users, String email) {
        for (JsonObject u : users) if (u.get("email") != null && !u.get("email").isJsonNull() && email.equals(u.get("email").getAsString())) return u.get("id").getAsString();
        return null;
    }

    static Map<String, byte[]> multipart(String boundary, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            int name = headers.indexOf("name=\"") + 6;
            String content = part.substring(headerEnd + 4, part.length() - 2);
            parts.put(headers.substring(name, headers.indexOf('"', name)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    long ratedDistance() {
        double total = 0;
        for (Map.Entry<String, List<JsonObject>> e : userData.entrySet()) {
            if (!e.getKey().startsWith("cyclability ")) continue;
            for (JsonObject rating : e.getValue()) {
                for (Router.Way w : router.ways) if (rating.has("osm_id") && String.valueOf(w.id).equals(rating.get("osm_id").getAsString())) total += length(w);
            }
        }
        return Math.round(total);
    }

    double length(Router.Way w) {
        double total = 0;
        for (int i = 1; i < w.nodes.length; i++) {
            double[] a = router.nodes.get(w.nodes[i - 1]), b = router.nodes.get(w.nodes[i]);
            total += Router.distance(a[0], a[1], b[0], b[1]);
        }
        return total;
    }

    static JsonObject geoPoint(double lat, double lon) {
        return obj("type", "Point", "coordinates", new double[]{lon, lat});
    }

    /** The point of a way nearest to (lat, lon), on a local flat projection. */
    double[] nearestOnWay(Router.Way w, double lat, double lon) {
        double k = Math.cos(Math.toRadians(lat)), best = Double.MAX_VALUE;
        double[] result = null;
        for (int i = 1; i < w.nodes.length; i++) {
            double[] a = router.nodes.get(w.nodes[i - 1]), b = router.nodes.get(w.nodes[i]);
            double dx = (b[1] - a[1]) * k, dy = b[0] - a[0];
            double t = Math.max(0, Math.min(1, (((lon - a[1]) * k) * dx + (lat - a[0]) * dy) / (dx * dx + dy * dy)));
            double pLat = a[0] + t * (b[0] - a[0]), pLon = a[1] + t * (b[1] - a[1]);
            double d = Router.distance(lat, lon, pLat, pLon);
            if (d < best) { best = d; result = new double[]{pLat, pLon, d}; }
        }
        return result;
    }

    JsonObject cyclabilityWays(double lat, double lon) {
        TreeMap<Double, JsonObject> near = new TreeMap<>();
        for (Router.Way w : router.ways) {
            double[] p = nearestOnWay(w, lat, lon);
            if (p[2] > 150) continue;
            StringBuilder line = new StringBuilder("LINESTRING(");
            for (int i = 0; i < w.nodes.length; i++) {
                double[] n = router.nodes.get(w.nodes[i]);
                line.append(i > 0 ? ", " : "").append(n[1]).append(' ').append(n[0]);
            }
            near.put(p[2] + w.id * 1e-9, obj("type", "Feature", "geometry", geoPoint(p[0], p[1]), "properties", obj("id", String.valueOf(w.id),
                    "name", w.name, "type", w.type, "distance", p[2], "linestring", line.append(')').toString())));
        }
        return obj("features", array(near.values()));
    }

    JsonObject cyclabilityNodes(double lat, double lon) {
        TreeMap<Double, JsonObject> near = new TreeMap<>();
        for (Map.Entry<Long, double[]> n : router.nodes.entrySet()) {
            double d = Router.distance(lat, lon, n.getValue()[0], n.getValue()[1]);
            List<Router.Way> ways = new ArrayList<>();
            for (Router.Way w : router.ways) for (long id : w.nodes) if (id == n.getKey() && !ways.contains(w)) ways.add(w);
            if (d > 150 || ways.size() < 2) continue;
            JsonObject properties = obj("id", String.valueOf(n.getKey()), "type", "intersection");
            for (int i = 0; i < ways.size() && i < 5; i++) properties.add("way" + (i + 1), obj("id", ways.get(i).id, "name", ways.get(i).name));
            near.put(d + n.getKey() * 1e-9, obj("type", "Feature", "geometry", geoPoint(n.getValue()[0], n.getValue()[1]), "properties", properties));
        }
        return obj("features", array(near.values()));
    }

    static ZonedDateTime time(JsonElement date) {
        String s = date.getAsString().replace(' ', 'T');
        try {
            return OffsetDateTime.parse(s).atZoneSameInstant(PARIS);
        } catch (Exception e) {
            return java.time.LocalDateTime.parse(s).atZone(PARIS);
        }
    }

    /** Sums the traces of the period, by day, by month or as one unique item. */
    JsonObject stats(List<JsonObject> traces, String period, String unit) {
        LocalDate today = LocalDate.now(PARIS);
        JsonObject total = statItem(null);
        Map<String, JsonObject> items = new TreeMap<>();
        for (JsonObject trace : traces) {
            LocalDate day = time(trace.get("start_datetime")).toLocalDate();
            boolean in = "TODAY".equals(period) ? day.equals(today)
                    : "YESTERDAY".equals(period) ? day.equals(today.minusDays(1))
                    : "CURRENT_MONTH".equals(period) ? day.withDayOfMonth(1).equals(today.withDayOfMonth(1))
                    : "LAST_MONTH".equals(period) ? day.withDayOfMonth(1).equals(today.withDayOfMonth(1).minusMonths(1))
                    : true;
            if (!in) continue;
            String key = "DAY".equals(unit) ? day.toString() : "MONTH".equals(unit) ? day.toString().substring(0, 7) : "UNIQUE";
            if (!items.containsKey(key)) items.put(key, statItem(key));
            long gain = verticalGain(trace);
            for (JsonObject item : new JsonObject[]{total, items.get(key)}) {
                for (String f : new String[]{"distance", "duration"}) item.addProperty(f, item.get(f).getAsLong() + trace.get(f).getAsLong());
                put(item, "count", item.get("count").getAsLong() + 1, "vertical_gain", item.get("vertical_gain").getAsLong() + gain);
                item.addProperty("avg_speed", item.get("duration").getAsLong() > 0
                        ? item.get("distance").getAsLong() / (double) item.get("duration").getAsLong() * 3.6 : 0);
            }
        }
        total.remove("unit");
        total.add("data", array(items.values()));
        return total;
    }

    static JsonObject statItem(String unit) {
        return obj("distance", 0, "count", 0, "duration", 0, "vertical_gain", 0, "avg_speed", 0, "unit", unit);
    }

    /** The climb along a trace, from the elevations of the graph nodes nearest to its points. */
    long verticalGain(JsonObject trace) {
        long gain = 0;
        Double previous = null;
        if (!trace.has("geometry") || trace.get("geometry").isJsonNull()) return 0;
        for (JsonElement c : trace.getAsJsonObject("geometry").getAsJsonArray("coordinates")) {
            double lon = c.getAsJsonArray().get(0).getAsDouble(), lat = c.getAsJsonArray().get(1).getAsDouble();
            double ele = router.nodes.get(router.nearestNode(lat, lon))[2];
            if (previous != null && ele > previous) gain += Math.round(ele - previous);
            previous = ele;
        }
        return gain;
    }

    /**
     * Predictions are only case-insensitive substring matches on the names in the data file,
     * ordered by distance to location and carrying only description and place_id. Any key, radius
     * or language parameter is ignored, so a request is never refused for a missing key, unlike
     * the Google Places service.
     */
    JsonObject autocomplete(String input, String location) {
        String[] center = location != null ? location.split(",") : null;
        TreeMap<Double, JsonObject> found = new TreeMap<>();
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonArray place = e.getAsJsonArray();
            if (!place.get(1).getAsString().toLowerCase().contains(input.toLowerCase())) continue;
            JsonObject prediction = obj("description", place.get(1), "place_id", place.get(0));
            double d = center == null ? found.size() : Router.distance(Double.parseDouble(center[0]), Double.parseDouble(center[1]),
                    place.get(2).getAsDouble(), place.get(3).getAsDouble());
            found.put(d, prediction);
        }
        return obj("predictions", array(found.values()), "status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    /**
     * The result has only formatted_address and geometry.location. An unknown id gives HTTP 404
     * with a status body here, whereas the Google service answers HTTP 200 and reports the error
     * in its status field.
     */
    JsonObject placeDetails(String placeId) {
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonArray place = e.getAsJsonArray();
            if (!place.get(0).getAsString().equals(placeId)) continue;
            return obj("result", obj("formatted_address", place.get(1), "geometry", obj("location", obj("lat", place.get(2), "lng", place.get(3)))),
                    "status", "OK");
        }
        return null;
    }

    /** The address of a point: the nearest street of the graph, with its city. */
    JsonObject reverseGeocode(double lat, double lon) {
        // Only points within 500 m of a street in the data file get an address, as a single result
        // holding nothing but formatted_address. The Google geocoding service returns results that
        // also carry address components and geometry. Its required key is not checked here.
        Router.Way nearest = null;
        double best = Double.MAX_VALUE;
        for (Router.Way w : router.ways) {
            double d = nearestOnWay(w, lat, lon)[2];
            if (d < best) { best = d; nearest = w; }
        }
        JsonArray results = new JsonArray();
        if (best < 500) results.add(obj("formatted_address", nearest.name + ", " + nearest.city + ", France"));
        return obj("results", results, "status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
    }

    /** Now and in three hours, from the forecast table of the data file (by hour of the day). */
    JsonObject weather() {
        JsonArray list = new JsonArray();
        ZonedDateTime now = ZonedDateTime.now(PARIS);
        for (ZonedDateTime t : new ZonedDateTime[]{now, now.plusHours(3)}) {
            JsonArray slot = null;
            for (JsonElement e : data.getAsJsonArray("forecast")) if (e.getAsJsonArray().get(0).getAsInt() <= t.getHour()) slot = e.getAsJsonArray();
            list.add(obj("dt", t.toEpochSecond(), "main", obj("temp", slot.get(2)), "weather", array(Arrays.asList(obj("icon", slot.get(1))))));
        }
        return obj("list", list);
    }
}
