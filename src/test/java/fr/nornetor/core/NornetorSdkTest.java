/*
 * Exercises the public SDK without the app's screens, against a local backend started for each
 * test. The SDK is set up with the application and a key, and a bike itinerary is requested
 * between two waypoints. The callback's result is handed to the test thread through a blocking
 * queue. The navigation manager then gets proxy listeners that record each callback in heard.
 * Location updates at the first and last points of the first section drive it. The test checks the
 * order of the callbacks and the progress values.
 */
package fr.nornetor.core;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.itinerary.webservices.NornetorApiUrlBuilder;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.stubs.backend.BackendServer;
import okhttp3.Response;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The public SDK as a host app uses it: setup, an itinerary from its client, a navigation along it from its manager.
 */
@RunWith(RobolectricTestRunner.class)
public class NornetorSdkTest {

    private BackendServer server;
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        // The proxy implements whichever listener interface it is given. A progress callback
        // records its NavigationProgress argument, and any other callback records its method name.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            heard.add(method.getName().equals("onNavigationProgressChanged") ? args[0] : method.getName());
            return null;
        });
    }

    private List<Object> kinds() {
        List<Object> kinds = new ArrayList<>();
        // Progress objects are replaced by their class, so the recorded sequence can be compared
        // with equals.
        for (Object o : heard) kinds.add(o instanceof String ? o : o.getClass());
        return kinds;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aHostComputesAnItineraryAndNavigatesAlongIt() throws Exception {
        NornetorSdk.setup(RuntimeEnvironment.getApplication(), "host-key");
        // The instance is discarded, so only the effect of its constructor, which is given the
        // local server's URL, matters here.
        new NornetorApiUrlBuilder(server.url());
        ItineraryRequest request = new ItineraryRequest.Builder()
                .waypoints(Arrays.asList(new Waypoint("Pont Wilson", 47.3958, 0.689), new Waypoint("Gare", 47.3871, 0.6948)))
                .transportModes(Collections.singletonList("BIKE")).build();
        // The callback may run on another thread. The queue hands its result over, and poll waits
        // up to 20 seconds and returns null on timeout.
        final LinkedBlockingQueue<Object> answer = new LinkedBlockingQueue<>();
        NornetorSdk.getItineraryClient().loadItineraries(request, new ItineraryClientCallback<List<Itinerary>>() {
            @Override public void success(List<Itinerary> itineraries) { answer.add(itineraries); }
            @Override public void failure(Response response, Throwable error) { answer.add(error); }
        });
        Object result = answer.poll(20, TimeUnit.SECONDS);
        // On failure the queued Throwable is printed as the assertion message. On a timeout the
        // message is "null".
        assertTrue(String.valueOf(result), result instanceof List);
        Itinerary itinerary = ((List<Itinerary>) result).get(0);
        ItinerarySection section = itinerary.sections.get(0);

        NavigationManager navigation = NornetorSdk.getNavigationManager();
        navigation.setLifecycleListener(listener(NavigationManager.NavigationLifecycleListener.class));
        navigation.setProgressListener(listener(NavigationManager.NavigationProgressListener.class));
        navigation.startNavigation(Collections.singletonList(itinerary), new ArrayList<Itinerary>(), new ArrayList<Itinerary>(), itinerary, false);
        // The first and the last geometry points of the first section stand for the rider at the
        // departure and at the arrival.
        navigation.updateLocation(section.geometry.get(0));
        navigation.updateLocation(section.geometry.get(section.geometry.size() - 1));
        navigation.stopNavigation();
        // Idling the main looper delivers any listener callbacks posted there before the sequence
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onNavigationStarted", NavigationProgress.class, NavigationProgress.class, "onNavigationReachedArrival", "onNavigationStopped"), kinds());
        NavigationProgress atStart = (NavigationProgress) heard.get(1), atEnd = (NavigationProgress) heard.get(2);
        // At the start the distance to arrival must match the itinerary's total within 10. At the
        // end the last instruction must be reached with less than 1 left.
        assertEquals(itinerary.distances.total, atStart.distanceToArrival, 10);
        assertTrue(atEnd.isLastSectionInstruction && atEnd.distanceToArrival < 1);
    }
}
