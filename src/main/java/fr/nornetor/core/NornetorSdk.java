package fr.nornetor.core;

import android.content.Context;

import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientOkHttp;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.utils.Strings;

/**
 * This class allows you to initialize the Nornetor SDK for Android and get required instances to use it.
 */
public class NornetorSdk {

    private static Context context;
    private static String apiKey;

    /**
     * @param appContext you application context
     * @param apiKey     your Nornetor API key
     */
    public static void setup(Context appContext, String apiKey) {
        if (appContext == null) {
            throw new IllegalArgumentException("Context given to NornetorSdk.setup() must not be null");
        }
        // A null or empty key, or any key containing a space, is rejected. The message quotes the
        // key so stray spaces show.
        if (Strings.isNullOrEmpty(apiKey) || apiKey.contains(" ")) {
            throw new IllegalArgumentException("Your Nornetor API key is invalid : " + (null == apiKey ? "null" : ("'" + apiKey + "'")));
        }
        // Both fields are assigned only after validation, so a rejected call keeps any earlier
        // setup. A later valid call overwrites it.
        NornetorSdk.context = appContext;
        NornetorSdk.apiKey = apiKey;
    }

    /**
     * @return a new ItineraryClient you can use to fetch itineraries
     */
    public static ItineraryClient getItineraryClient() {
        // Every call builds a new client and nothing is cached.
        return new ItineraryClientOkHttp();
    }

    /**
     * @return Your Nornetor API key
     * @throws RuntimeException if the Nornetor SDK has not been properly initialized with {@link NornetorSdk#setup(Context, String)}
     */
    public static String getApiKey() {
        // Setup never stores an empty key, so an empty value here means setup has not succeeded
        // yet.
        if (Strings.isNullOrEmpty(apiKey)) {
            throw new RuntimeException("Nornetor SDK has not been initialized, please call NornetorSdk.setup(your Nornetor API key)");
        }
        return apiKey;
    }

    /**
     * @return NavigationManager you can use to start Nornetor bike navigation
     */
    public static NavigationManager getNavigationManager() {
        return getNavigationManager(getItineraryClient());
    }

    /**
     * @param itineraryClient the itinerary client used for navigation
     * @return NavigationManager you can use to start Nornetor bike navigation
     */
    public static NavigationManager getNavigationManager(ItineraryClient itineraryClient) {
        // Unlike getApiKey, there is no initialization check here. The context is still null if
        // setup was never called.
        return NavigationManager.getInstance(context, itineraryClient);
    }
}
