/*
 * Reads and writes boolean, int and long values by key. Each method passes its arguments unchanged
 * to the matching Prefs method, so the storage and the default for a missing key are whatever
 * Prefs applies.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.nornetor.Prefs;

/**
 * The preferences of the incentive pop-ups, in the application's preferences
 */
public class SharedPrefs {

    public static boolean getBoolean(Context context, String key) {
        return Prefs.getBoolean(context, key);
    }

    public static void editBoolean(Context context, String key, boolean value) {
        Prefs.editBoolean(context, key, value);
    }

    public static int getInt(Context context, String key) {
        return Prefs.getInt(context, key);
    }

    public static void editInt(Context context, String key, int value) {
        Prefs.editInt(context, key, value);
    }

    public static long getLong(Context context, String key) {
        return Prefs.getLong(context, key);
    }

    public static void editLong(Context context, String key, long value) {
        Prefs.editLong(context, key, value);
    }
}
