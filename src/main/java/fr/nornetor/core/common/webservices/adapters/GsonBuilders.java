package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fr.nornetor.core.engine.GeoPoint;

/**
 * The Gson shared by Retrofit, the preferences and the database converters
 */
public class GsonBuilders {

    /**
     * Built lazily and then reused; synchronized so concurrent first calls still create only one
     * instance.
     */
    private static Gson instance;

    public static synchronized Gson getInstance() {
        if (instance == null) {
            // GeoPoint goes through its own converter instead of Gson's default field-by-field
            // form.
            instance = new GsonBuilder()
                    .registerTypeAdapter(GeoPoint.class, new GeoPointGsonConverter())
                    .create();
        }
        return instance;
    }
}
