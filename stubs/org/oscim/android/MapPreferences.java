package org.oscim.android;

import android.content.Context;
import android.content.SharedPreferences;

import org.oscim.core.MapPosition;
import org.oscim.map.Map;

/**
 * Stand-in for vtm-android's MapPreferences (vtm-android is served only at versions that don't match vtm
 * core 0.9.2): the map's position kept in the shared preferences of the given name.
 */
public class MapPreferences {

    private final SharedPreferences prefs;

    public MapPreferences(String name, Context context) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public void save(Map map) {
        MapPosition pos = map.getMapPosition();
        prefs.edit()
                .putLong("x", Double.doubleToLongBits(pos.x))
                .putLong("y", Double.doubleToLongBits(pos.y))
                .putLong("scale", Double.doubleToLongBits(pos.scale))
                .putFloat("bearing", pos.bearing)
                .putFloat("tilt", pos.tilt)
                .apply();
    }

    public void load(Map map) {
        if (!prefs.contains("scale")) {
            return;
        }
        MapPosition pos = map.getMapPosition();
        pos.x = Double.longBitsToDouble(prefs.getLong("x", 0));
        pos.y = Double.longBitsToDouble(prefs.getLong("y", 0));
        pos.setScale(Double.longBitsToDouble(prefs.getLong("scale", 0)));
        pos.bearing = prefs.getFloat("bearing", 0);
        pos.tilt = prefs.getFloat("tilt", 0);
        map.setMapPosition(pos);
    }
}
