package fr.nornetor;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import fr.nornetor.core.activitytracker.managers.SimpleActivityRecognitionManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.geolocation.GooglePlayServicesGeoLocationManager;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.services.ActivityRecognitionService;
import fr.nornetor.services.BikeStationAvailabilityUpdaterService;
import fr.nornetor.services.LiveTrackerService;
import fr.nornetor.services.NavigationGuideService;
import fr.nornetor.services.RefreshDataService;
import fr.nornetor.services.ReportUploaderService;
import fr.nornetor.services.UserTraceUploaderService;
import fr.nornetor.stubs.backend.BackendServer;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.SplashScreenActivity_;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the host does, for the tests of its jobs: the backend stand-in on localhost with the
 * nornetor_server setting pointing at it, the launcher, the services that the app starts, the main screen.
 */
public class AppRun {

    public final Application app = RuntimeEnvironment.getApplication();
    public final BackendServer server;
    private ActivityController<MainActivity_> main;

    public AppRun() throws IOException {
        server = BackendServer.start();
        // The server address is stored before anything starts, so the app reads it on its first
        // request.
        Prefs.editString(app, "nornetor_server", server.url());
    }

    /**
     * @return the main screen that the launcher opens once the base data is loaded (a later start leaves the
     * previous main screen first)
     */
    public MainActivity_ start() throws InterruptedException {
        // The previous main screen is destroyed so that two main screens never react together.
        if (this.main != null) this.main.pause().stop().destroy();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity_.class).setup().get();
        Intent main = null;
        // This waits up to 600 rounds of 50 ms, about 30 s, for the splash to open the main
        // screen.
        for (int i = 0; i < 600 && main == null; i++) {
            // Services the splash asks for are run on each round, since loading the base data may
            // go through them.
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(splash).getNextStartedActivity();
            // Real sleeping gives the app's background threads time to progress.
            if (main == null) Thread.sleep(50);
        }
        assertNotNull("the splash opens the main screen", main);
        this.main = Robolectric.buildActivity(MainActivity_.class, main).setup();
        // The main screen gets about 4 s to finish its own loading.
        idle(4000);
        return this.main.get();
    }

    /**
     * Sends the main screen to the background and brings it back, as the host does when the rider switches apps.
     */
    public void leaveAndComeBack() throws InterruptedException {
        main.pause().stop().start().resume();
        idle(500);
    }

    /**
     * Lets the app's threads, requests and posted work run for about that long.
     */
    public void idle(long millis) throws InterruptedException {
        // Works in 100 ms steps of both looper time and real time. Asking for 250 ms runs 3 steps,
        // about 300 ms.
        for (long t = 0; t < millis; t += 100) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /**
     * Creates and starts the services that the app asked the host for.
     */
    public void runStartedServices() {
        Intent intent;
        // Drains the queue, so services started while another is being created are run as well.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(service, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                // An intent whose class cannot be loaded fails the test.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Leaves the app as the host does (the main screen stops and leaves the app's bus, which outlives the test), and
     * stops the backend; the app's singletons, whose handlers post on this run's main looper, go with its process.
     */
    public void stop() {
        try { // the data refresh's writes would land in the next run
            Field refreshing = RefreshDataService.class.getDeclaredField("instance");
            refreshing.setAccessible(true);
            // Waits up to 100 rounds of 100 ms, about 10 s, for the refresh to clear its instance.
            for (int i = 0; i < 100 && refreshing.get(null) != null; i++) idle(100);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        // The main screen is null when start never ran or failed before building it.
        if (main != null) main.pause().stop().destroy();
        server.stop();
        // Clears each class's static "instance" so the next run builds new singletons on its own
        // looper. A class without that field fails the test.
        for (Class<?> type : new Class<?>[]{AppBusOtto.class, NavigationManager.class, SimpleActivityRecognitionManager.class,
                GooglePlayServicesGeoLocationManager.class, NavigationGuideService.class, LiveTrackerService.class,
                ActivityRecognitionService.class, RefreshDataService.class, BikeStationAvailabilityUpdaterService.class,
                ReportUploaderService.class, UserTraceUploaderService.class}) {
            try {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Depth-first search with the root first, so index 0 is the outermost match.
     */
    public static <T> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) root;
            for (int i = 0; i < parent.getChildCount(); i++) found.addAll(views(parent.getChildAt(i), type));
        }
        return found;
    }
}
