/*
 * Adds three bike itinerary requests to SharedPrefsItineraryRequestHistoryRepository. It then
 * reads the history back through a new instance, so the result comes from preferences and not from
 * memory. The history is expected to keep only the two most recent requests, newest first, along
 * with their waypoint titles and coordinates.
 */
package fr.nornetor.core.itinerary.repositories;

import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.ItineraryRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsItineraryRequestHistoryRepositoryTest {

    @Test
    public void recentRequestsNewestFirst() throws Exception {
        ItineraryRequestHistoryRepository repository = new SharedPrefsItineraryRequestHistoryRepository(RuntimeEnvironment.getApplication());
        // Every request shares the same first waypoint and coordinates. They differ only in the
        // destination title, which shows their order in the history.
        for (String destination : Arrays.asList("Gare", "Cathédrale", "Prébendes")) {
            repository.add(new ItineraryRequest.Builder()
                    .waypoints(Arrays.asList(new Waypoint("Home", 47.39, 0.69), new Waypoint(destination, 47.4, 0.7)))
                    .transportModes(Arrays.asList("BIKE")).build());
        }
        List<ItineraryRequest> recent = new SharedPrefsItineraryRequestHistoryRepository(RuntimeEnvironment.getApplication()).all();
        // Three requests were added and only two are expected back, so the oldest ("Gare") is
        // dropped.
        assertEquals(2, recent.size());
        assertEquals("Prébendes", recent.get(0).waypoints.get(1).title);
        // The older entry that was kept ("Cathédrale") is second, and its destination latitude
        // survives storage.
        assertEquals(47.4, recent.get(1).waypoints.get(1).latitude, 0);
    }
}
