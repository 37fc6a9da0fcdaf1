/*
 * Builds each event from a category, an action and an optional label and hands it to track, which
 * joins them with slashes. Instance methods label screen and click events with the code of the
 * GeoAgglo set last, read at each call, so events sent before setGeoAgglo carry no city. Static
 * methods never add a city and need no instance.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.geoagglos.GeoAgglo;

/**
 * Tracks what the user does (screens viewed, clicks, goals) for the city the map shows.
 * No analytics service is reachable here: the events are written to the log.
 */
public class Analytics {

    public enum TrackedObjectAction {View, GoTo, GoFrom, Website, Call}

    private final Context context;
    private final int configRes;
    /**
     * Null until setGeoAgglo is called; city() then returns null and track leaves the label out.
     */
    private GeoAgglo geoAgglo;

    public Analytics(Context context, int configRes) {
        this.context = context;
        this.configRes = configRes;
    }

    private static void track(String category, String action, Object label) {
        // Example: click("Search") with no city logs Click / Search; with city code X it logs
        // Click / Search / X.
        Logs.debug(Analytics.class, category + " / " + action + (label == null ? "" : " / " + label));
    }

    private String city() {
        return geoAgglo == null ? null : geoAgglo.code;
    }

    public void setGeoAgglo(GeoAgglo geoAgglo) {
        this.geoAgglo = geoAgglo;
    }

    public void view(String screen) {
        track("View", screen, city());
    }

    public void click(String button) {
        track("Click", button, city());
    }

    public void menuClick(String entry) {
        track("Menu", entry, city());
    }

    public void swipe(String page) {
        track("Swipe", page, city());
    }

    public void value(String name, Object value) {
        // value, the sign-in and sign-up methods and the object methods put their own data in the
        // label instead of the city.
        track("Value", name, value);
    }

    public void signIn(String provider) {
        track("SignIn", provider, "success");
    }

    public void signIn(String provider, ClientFailure failure) {
        track("SignIn", provider, failure);
    }

    public void bikeStation(TrackedObjectAction action, String label, Long id) {
        // A null id is printed as null in the label, as in Dock #null.
        track("BikeStation", action.name(), label + " #" + id);
    }

    public void poi(TrackedObjectAction action, String title, Long id) {
        track("Poi", action.name(), title + " #" + id);
    }

    public void ride(TrackedObjectAction action, String title, long id) {
        track("Ride", action.name(), title + " #" + id);
    }

    public static void goal(String goal) {
        track("Goal", goal, null);
    }

    public static void goalStart(String goal) {
        track("GoalStart", goal, null);
    }

    public static void signUp(String provider, boolean success) {
        track("SignUp", provider, success);
    }

    public static void share(String kind) {
        track("Share", kind, null);
    }
}
