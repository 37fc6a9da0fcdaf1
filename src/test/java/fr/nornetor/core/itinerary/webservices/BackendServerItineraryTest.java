/*
 * Checks bike itineraries end to end against the in-process BackendServer. setUp starts the
 * server, sets up the SDK and stores the server's URL under the "nornetor_server" setting. Each
 * test then calls load, which builds a two-waypoint bike request, hands it to the client that
 * WebServicesModule provides and blocks until the callback answers. The regular bike is checked
 * for its geometry, timing and instructions, and the shared bike for a walk, ride, walk itinerary
 * that also goes through a Parcel and back. tearDown stops the server so that the next setUp can
 * bind the same fixed ports again.
 */
package fr.nornetor.core.itinerary.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Parcel;

import fr.nornetor.Prefs;
import fr.nornetor.core.NornetorSdk;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.injects.modules.WebServicesModule;
import fr.nornetor.stubs.backend.BackendServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Itineraries computed by the backend stand-in, requested and parsed by the app's ItineraryClientOkHttp (from WebServicesModule). */
@RunWith(RobolectricTestRunner.class)
public class BackendServerItineraryTest {

    private BackendServer server;

    @Before public void setUp() throws Exception {
        server = BackendServer.start();
        NornetorSdk.setup(RuntimeEnvironment.getApplication(), "test-key");
        Prefs.editString(RuntimeEnvironment.getApplication(), "nornetor_server", server.url());
    }

    @After public void tearDown() {
        server.stop();
    }

    private List<Itinerary> load(String bikeType) throws Exception {
        ItineraryRequest request = new ItineraryRequest.Builder()
                .waypoints(Arrays.asList(new Waypoint("Quai", 47.3961, 0.6801), new Waypoint("Gare", 47.3871, 0.6949)))
                .transportModes(Collections.singletonList("BIKE")).bikeType(bikeType).bikeAverageSpeed(18).build();
        // The callback puts either the list or the error into this queue. poll waits up to 20
        // seconds and gives null on timeout, which load then returns unchanged.
        final LinkedBlockingQueue<Object> result = new LinkedBlockingQueue<>();
        new WebServicesModule(RuntimeEnvironment.getApplication()).provideItineraryClient().loadItineraries(request, new ItineraryClientCallback<List<Itinerary>>() {
            @Override public void success(List<Itinerary> itineraries) { result.add(itineraries); }
            @Override public void failure(Response response, Throwable error) { result.add(error); }
        });
        Object answer = result.poll(20, TimeUnit.SECONDS);
        // AssertionError built from a Throwable keeps it as its cause, so the test fails with the
        // client's error instead of casting it to a list.
        if (answer instanceof Throwable) throw new AssertionError(answer);
        return (List<Itinerary>) answer;
    }

    @Test public void computesABikeItineraryAlongTheStreets() throws Exception {
        List<Itinerary> itineraries = load("REGULAR");
        assertEquals(2, itineraries.size());
        Itinerary itinerary = itineraries.get(0);
        assertEquals("RECOMMENDED", itinerary.type);
        ItinerarySection section = itinerary.sections.get(0);
        assertEquals("BIKE", section.transportMode);
        GeoPoint first = section.geometry.get(0), last = section.geometry.get(section.geometry.size() - 1);
        assertEquals(47.3961, first.getLatitude(), 1e-6);
        assertEquals(0.6949, last.getLongitude(), 1e-6);
        // At 18 km/h the rider covers 18 / 3.6 = 5 m per second, so a total of 1500 m must give a
        // duration of 300 s, give or take one.
        assertEquals(Math.round(itinerary.distances.total / (18 / 3.6)), itinerary.duration, 1);
        // Duration is in seconds and the two dates are in milliseconds, hence the factor of 1000.
        assertEquals(itinerary.duration * 1000L, itinerary.estimatedDateOfArrival.getTime() - itinerary.estimatedDateOfDeparture.getTime());
        List<String> steps = new ArrayList<>();
        // Each instruction is flattened to its type, road name and index in the section geometry,
        // so one list comparison checks all three fields together.
        for (ItineraryInstruction instruction : section.bikeDetails.instructions) steps.add(instruction.type + " " + instruction.roadName + " " + instruction.indexInGeometry);
        // The turn is at geometry point 4 and the arrival at point 8, both on the same street.
        assertEquals(Arrays.asList("HEAD_ON Quai du Pont Neuf 0", "TURN_RIGHT Rue de Buffon 4", "REACHED_YOUR_DESTINATION Rue de Buffon 8"), steps);
        assertEquals(section.geometry.size(), section.bikeDetails.elevations.size());
    }

    @Test public void sharedBikeGoesThroughStations() throws Exception {
        Itinerary itinerary = load("SHARED").get(0);
        List<String> modes = new ArrayList<>();
        for (ItinerarySection section : itinerary.sections) modes.add(section.transportMode);
        assertEquals(Arrays.asList("PEDESTRIAN", "BIKE", "PEDESTRIAN"), modes);
        assertNotNull(itinerary.sections.get(1).bikeDetails.bikeStations);
        assertEquals("Vélociti", itinerary.sections.get(1).bikeSharingSystemName);
        assertEquals(new Bounds(itinerary.sections.get(0).geometry).toString(), itinerary.sections.get(0).bounds.toString()); // not grown into the itinerary's
        Parcel parcel = Parcel.obtain();
        itinerary.writeToParcel(parcel, 0);
        // Rewinding to 0 lets CREATOR read from where writeToParcel began; without it the read
        // would start after the written data.
        parcel.setDataPosition(0);
        ItinerarySection bike = Itinerary.CREATOR.createFromParcel(parcel).sections.get(1);
        assertEquals(itinerary.sections.get(1).bounds.toString(), bike.bounds.toString());
        // The bike section read back starts after the first walking section, so its offset from
        // the itinerary start equals that section's total distance.
        assertEquals(itinerary.sections.get(0).getDistances().total, bike.distanceFromItineraryStart);
    }
}
