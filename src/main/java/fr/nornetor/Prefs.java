/*
 * Static helpers that read and write preference values by key. Getters fall back to false, 0 or
 * null when a key is absent. Every write goes through apply(), which updates the in-memory values
 * at once and saves to disk in the background. Objects are stored as JSON text from the shared
 * Gson instance and DateTimes as their ISO string, so both go through editString and getString.
 */
package fr.nornetor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import fr.nornetor.core.common.webservices.adapters.GsonBuilders;

import org.joda.time.DateTime;

import java.lang.reflect.Type;

/**
 * Application preferences, kept in the default SharedPreferences (the settings screens edit the same keys)
 */
public class Prefs {

    private static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key) {
        return get(context).getBoolean(key, false);
    }

    public static void editBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return get(context).getInt(key, 0);
    }

    public static void editInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return get(context).getLong(key, 0);
    }

    public static void editLong(Context context, String key, long value) {
        get(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return get(context).getString(key, null);
    }

    public static void editString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    /**
     * @param type the class or the generic type of the stored object
     * @return the object stored as JSON under the key, or null
     */
    public static <T> T getObject(Context context, String key, Type type) {
        String json = getString(context, key);
        // A null string means the key is absent or was cleared, so parsing is skipped. Passing a
        // generic Type, such as a TypeToken list type, lets Gson build typed elements instead of
        // maps.
        return json == null ? null : GsonBuilders.getInstance().<T>fromJson(json, type);
    }

    public static void editObject(Context context, String key, Object value) {
        // A null value stores null, which removes the key, so getObject then returns null;
        // editDateTime does the same for null dates.
        editString(context, key, value == null ? null : GsonBuilders.getInstance().toJson(value));
    }

    public static DateTime getDateTime(Context context, String key) {
        String value = getString(context, key);
        // Parses the ISO 8601 text that editDateTime stores through DateTime.toString, offset
        // included.
        return value == null ? null : new DateTime(value);
    }

    public static void editDateTime(Context context, String key, DateTime value) {
        editString(context, key, value == null ? null : value.toString());
    }
}
