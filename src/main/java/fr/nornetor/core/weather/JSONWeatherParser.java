package fr.nornetor.core.weather;

import fr.nornetor.core.weather.model.Weather;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a forecast in OpenWeatherMap's JSON form: {"list": [{"weather": [{"icon": "10d", ...}], ...}, ...]},
 * one {@link Weather} per entry of "list" (the map wants two: now and later).
 */
public class JSONWeatherParser {

    private static final String ICON_URL = "https://openweathermap.org/img/w/";

    public static List<Weather> getWeather(String data) throws JSONException {
        List<Weather> weathers = new ArrayList<>();

        // A missing "list" or malformed data throws JSONException; an empty list gives an empty
        // result.
        JSONArray list = new JSONObject(data).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            // Only the first condition of each entry is read; an entry without one throws.
            JSONObject condition = list.getJSONObject(i).getJSONArray("weather").getJSONObject(0);
            Weather weather = new Weather();
            // Icon code "10d" gives ICON_URL + "10d.png".
            weather.currentCondition.setIcon(ICON_URL + condition.getString("icon") + ".png");
            weathers.add(weather);
        }

        return weathers;
    }
}
