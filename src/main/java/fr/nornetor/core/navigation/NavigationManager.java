/*
 * Runs one navigation session around a NavigationEngine, which tracks the position along main,
 * optional and variant itineraries. Control methods change the engine state and the
 * start/paused/recalculating flags, then tell the lifecycle listener. updateLocation feeds each
 * location to the engine, forwards the resulting progress, and fires one-shot milestone events,
 * each guarded by a flag. recalculate builds a waypoint request from the current position and the
 * waypoints still ahead, sends it through ItineraryClient, and moves the engine onto the first
 * itinerary returned. All listener calls pass through wrappers that post them to the main thread,
 * so they run after the manager has already moved on.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.navigation.exceptions.NavigationNotReadyException;
import fr.nornetor.core.navigation.exceptions.NavigationOffTrackException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class NavigationManager{

    /**
     * Receives one call per accepted location from updateLocation: either the new progress, or an
     * off-track signal when the engine rejects the location.
     */
    public static interface NavigationProgressListener {
        public void onNavigationProgressChanged(NavigationProgress progress);
        public void onNavigationOffTrack();
    }

    /**
     * Control methods fire started, paused, resumed, stopped and continue. The reached-* callbacks
     * come from updateLocation and fire once until their guard flag or waypoint set is reset.
     */
    public static interface NavigationLifecycleListener {
        public void onNavigationStarted(Itinerary currentItinerary, ItinerarySection currentSection);
        public void onNavigationPaused();
        public void onNavigationResumed();
        public void onNavigationStopped();
        public void onNavigationContinueOnNextSection(ItinerarySection nextSection);
        public void onNavigationContinueOnNextItinerary(Itinerary nextItinerary);
        public void onNavigationReachedEndOfIntermediateSection(ItinerarySection currentSection, ItinerarySection nextSection);
        public void onNavigationReachedEndOfIntermediateItinerary(Itinerary currentItinerary, Itinerary nextItinerary);
        public void onNavigationReachedArrival(Itinerary currentItinerary, ItinerarySection currentSection);
        public void onNavigationReachedIntermediateWaypoint(Waypoint waypoint);
    }

    /**
     * For each recalculation that actually begins, the listener gets one start call followed by
     * either a success or a fail.
     */
    public static interface NavigationRecalculateListener {
        public void onNavigationStartRecalculating();
        public void onNavigationRecalculationSuccess(Itinerary itinerary);
        public void onNavigationRecalculationFail();
    }

    // ----------------------------------------------------------------------------
    //         VARIABLES
    // ----------------------------------------------------------------------------

    private static NavigationManager instance = null;

    private Context context;
    private NavigationEngine navigationEngine;
    private ItineraryClient itineraryClient;
    /**
     * Holds the indices into the current itinerary's waypoint list that were already reported as
     * reached. It is null until the first startNavigation. It is replaced on start, on moving to
     * the next itinerary and after a recalculation, because the indices then refer to a different
     * list.
     */
    private Set<Integer> reachedWaypointNotified;
    private NavigationProgressListenerWrapper progressListener;
    private NavigationLifecycleListenerWrapper lifecycleListener;
    private NavigationRecalculateListenerWrapper recalculateListener;
    /**
     * Holds the pending HTTP call of a recalculation. The request callbacks clear it, and
     * updateLocation cancels it once the engine accepts a new location.
     */
    private Call recalculateRequestCall = null;

    // The overall status of navigation (started/paused)
    private boolean isNavigationStarted;
    private boolean isNavigationPaused;
    /**
     * Blocks overlapping recalculations. It is set before the request is sent and cleared only in
     * the request callbacks, in the build-failure handler or by startNavigation.
     */
    private boolean isRecalculating;

    // Events hit (note : reset this value at each navigation start)
    private boolean reachedEndOfSectionNotified;
    /**
     * Besides startNavigation, continueOnNextItinerary also resets this flag, so the
     * end-of-itinerary event can fire again for the new itinerary.
     */
    private boolean reachedEndOfItineraryNotified;
    private boolean reachedArrivalNotified;

    // ----------------------------------------------------------------------------
    //         CONSTRUCTOR
    // ----------------------------------------------------------------------------

    public static NavigationManager getInstance(Context context, ItineraryClient itineraryClient) {
        // Lazily creates the shared instance. Later calls ignore their arguments and return the
        // first instance, along with its context and client.
        if (instance == null) {
            instance = new NavigationManager(context, new NavigationEngine(), itineraryClient);
        }
        return instance;
    }

    /**
     * Package-private so code in this package can supply its own engine instead of a new one.
     */
    NavigationManager(Context context, NavigationEngine navigationEngine, ItineraryClient itineraryClient) {
        this.context = context;
        this.navigationEngine = navigationEngine;
        this.itineraryClient = itineraryClient;

        // Wrappers
        lifecycleListener = new NavigationLifecycleListenerWrapper(context);
        // Each wrapper builds a Handler on the context's main looper, so listener callbacks always
        // run on the main thread.
        progressListener = new NavigationProgressListenerWrapper(context);
        recalculateListener = new NavigationRecalculateListenerWrapper(context);
    }

    // ----------------------------------------------------------------------------
    //     PUBLIC METHODS : NAVIGATION INIT & CONTROL
    // ----------------------------------------------------------------------------

    /**
     * Starts a new navigation.
     *
     * @param  mainItineraries all main itineraries (as one single itinerary can be splitted into
     *         many pieces, the parameter can have more than one itinerary)
     */
    public void startNavigation(List<Itinerary> mainItineraries,
            List<Itinerary> optionalItineraries, List<Itinerary> variantItineraries,
            Itinerary currentItinerary, boolean isNavigationAfterRecalculation) {
        // Restarting a running navigation stops it first, so listeners get onNavigationStopped
        // before the new onNavigationStarted.
        if (isNavigationStarted) {
            stopNavigation();
        }
        navigationEngine.startNavigation(mainItineraries, optionalItineraries, variantItineraries,
                currentItinerary, isNavigationAfterRecalculation);
        // Clearing the flag here means a recalculation flagged earlier no longer blocks a new one
        // after a restart.
        isRecalculating = false;
        isNavigationStarted = true;
        isNavigationPaused = false;

        // Reset events notification
        reachedEndOfSectionNotified = false;
        reachedEndOfItineraryNotified = false;
        reachedArrivalNotified = false;
        // A fresh set, because waypoint indices from an earlier navigation do not apply to the new
        // current itinerary.
        reachedWaypointNotified = new HashSet<>();

        // Inform listeners
        lifecycleListener.onNavigationStarted(navigationEngine.getCurrentItinerary(),
                navigationEngine.getCurrentSection());
    }

    /**
     * Only the listener inside the wrapper is swapped. A callback already posted delivers to
     * whichever listener is set when it runs, or to nobody if it is null.
     */
    public void setProgressListener(NavigationProgressListener progressListener) {
        this.progressListener.setListener(progressListener);
    }

    public void setLifecycleListener(NavigationLifecycleListener lifecycleListener) {
        this.lifecycleListener.setListener(lifecycleListener);
    }

    public void setRecalculateListener(NavigationRecalculateListener recalculateListener) {
        this.recalculateListener.setListener(recalculateListener);
    }

    /**
     * Pauses the navigation
     */
    public void pauseNavigation() {
        // Pausing only sets the flag, which makes updateLocation drop locations. The engine keeps
        // its position and state.
        if (isNavigationStarted) {
            isNavigationPaused = true;
            lifecycleListener.onNavigationPaused();
        }
    }

    /**
     * Resumes the navigation
     */
    public void resumeNavigation() {
        if (isNavigationStarted) {
            isNavigationPaused = false;
            lifecycleListener.onNavigationResumed();
        }
    }

    /**
     * Stops the navigation
     */
    public void stopNavigation() {
        // Stopping depends on the engine having a current itinerary, not on isNavigationStarted.
        // Setting paused to true makes updateLocation ignore locations after a stop.
        if (navigationEngine.getCurrentItinerary() != null) {
            navigationEngine.stopNavigation();
            isNavigationStarted = false;
            isNavigationPaused = true;
            lifecycleListener.onNavigationStopped();
        }
    }

    /**
     * Continues the navigation on the next section
     */
    public void continueOnNextSection() {
        // The next section is read before the engine advances, so the listener receives the
        // section being switched to. Resetting the flag lets the end-of-section event fire for the
        // new section.
        if (isNavigationStarted && navigationEngine.hasNextSection()) {
            ItinerarySection nextSection = navigationEngine.getNextSection();
            navigationEngine.continueNavigationUsingNextSection();
            reachedEndOfSectionNotified = false;
            lifecycleListener.onNavigationContinueOnNextSection(nextSection);
        }
    }

    /**
     * Continues the navigation on the next itinerary
     */
    public void continueOnNextItinerary() {
        // The waypoint set is reset because its indices pointed into the previous itinerary's
        // waypoint list.
        if (isNavigationStarted && navigationEngine.hasNextItinerary()) {
            Itinerary nextItinerary = navigationEngine.getNextItinerary();
            navigationEngine.continueNavigationUsingNextItinerary();
            reachedEndOfItineraryNotified = false;
            reachedWaypointNotified = new HashSet<>();
            lifecycleListener.onNavigationContinueOnNextItinerary(nextItinerary);
        }
    }

    /**
     * Returns true if the navigation is started
     */
    public boolean isNavigationStarted() {
        return isNavigationStarted;
    }

    /**
     * Returns true if the navigation is started and running (not paused)
     */
    public boolean isNavigationRunning() {
        return isNavigationStarted && !isNavigationPaused;
    }

    /**
     * Gets the current NavigationProgress
     *
     * @return current NavigationProgress
     */
    public NavigationProgress getCurrentProgress() {
        return navigationEngine.getCurrentProgress();
    }

    /**
     * Gets all main itineraries
     *
     * @return a list of main itineraries
     */
    public List<Itinerary> getMainItineraries() {
        return navigationEngine.getMainItineraries();
    }

    /**
     * Returns the current main itinerary
     *
     * @return current main itinerary
     */
    public Itinerary getCurrentItinerary() {
        return navigationEngine.getCurrentItinerary();
    }

    /**
     * Returns the current section
     *
     * @return current section
     */
    public ItinerarySection getCurrentSection() {
        return navigationEngine.getCurrentSection();
    }

    /**
     * Gets all optional itineraries
     *
     * @return a list of optional itineraries
     */
    public List<Itinerary> getOptionalItineraries() {
        return navigationEngine.getOptionalItineraries();
    }

    /**
     * Gets all variant itineraries
     *
     * @return a list of variant itineraries
     */
    public List<Itinerary> getVariantItineraries() {
        return navigationEngine.getVariantItineraries();
    }

    /**
     * Recalculates itineraries from the current location
     *
     * @param currentLocation current location
     */
    public void recalculate(final Waypoint currentLocation) {
        try {
            // Only one recalculation runs at a time. A call made while another is pending is
            // ignored and produces no listener callback.
            if (!isRecalculating) {
                isRecalculating = true;
                recalculateListener.onNavigationStartRecalculating();

                Itinerary currentItinerary = this.getCurrentItinerary();
                ItinerarySection currentSection = this.getCurrentSection();
                NavigationProgress navigationProgress = this.getCurrentProgress();
                List<Waypoint> waypoints;

                // With no progress yet, every itinerary waypoint is kept and only the first, the
                // start, is replaced by the current location. For example, [A, B, C] becomes
                // [current, B, C]. This needs at least one waypoint.
                if (navigationProgress == null) {
                    waypoints = new ArrayList<>(currentItinerary.waypoints);
                    waypoints.remove(0);
                    waypoints.add(0, currentLocation);
                } else {
                    // Create list of waypoints
                    waypoints = new ArrayList<>();
                    // The request always starts at the current location, followed by the waypoints
                    // still ahead, taken section by section from the current one.
                    waypoints.add(0, currentLocation);

                    // For each section (starting from the current section)
                    for (int numSection = currentSection.index; numSection < currentItinerary.sections.size(); numSection++) {
                        ItinerarySection section = currentItinerary.sections.get(numSection);

                        // For each waypoint in that section
                        for (int numWaypointOfSection = 0; numWaypointOfSection < section.waypoints.size(); numWaypointOfSection++) {
                            Waypoint waypointOfSection = section.waypoints.get(numWaypointOfSection);

                            // For each waypoint in full current itinerary
                            for (int numWaypoint = 1; numWaypoint < currentItinerary.waypoints.size(); numWaypoint++) {
                                Waypoint waypointOfItinerary = currentItinerary.waypoints.get(numWaypoint);

                                // Section waypoints are matched to itinerary waypoints by
                                // location, skipping itinerary index 0, the start. Every match in
                                // a later section is kept. In the current section, only waypoints
                                // whose geometry index is beyond the current instruction are kept.
                                // For example, with waypoints at geometry indices [0, 40, 95] and
                                // the instruction at 50, only the one at 95 is kept.
                                if (waypointOfItinerary.hasSameLocation(waypointOfSection)) {
                                    if (section.index == currentSection.index) {
                                        // If this waypoint hasn't been reached yet
                                        int indexOfWaypointInSectionGeometry = section.indicesOfWaypointsInGeometry[numWaypointOfSection];
                                        // The comparison is strict, so a waypoint located exactly
                                        // at the current instruction's geometry index counts as
                                        // already reached.
                                        if (indexOfWaypointInSectionGeometry > navigationProgress.currentInstruction.indexInGeometry) {
                                            waypoints.add(waypointOfItinerary);
                                        }
                                    } else {
                                        waypoints.add(waypointOfItinerary);
                                    }
                                }
                            }
                        }
                    }

                }

                // Creation of request builder
                ItineraryRequest.Builder requestBuilder = new ItineraryRequest.Builder()
                        .waypoints(waypoints)
                        .transportModes(ItineraryUtils.getTransportModes(currentItinerary))
                        .bikeAverageSpeed(ItineraryUtils.getBikeAverageSpeed(currentItinerary))
                        .bikeType(ItineraryUtils.getBikeType(currentItinerary))
                        .bikeProfile(ItineraryUtils.getBikeProfile(currentItinerary));
                // Passes the transport mode of the section being travelled to the request. The
                // option is omitted when there is no current section.
                if (getCurrentSection() != null) {
                    String currentTransportMode = getCurrentSection().transportMode;
                    requestBuilder = requestBuilder.currentTransportModeDuringNavigation(currentTransportMode);
                }

                // Request
                recalculateRequestCall = itineraryClient.loadItineraries(requestBuilder.build(),
                        new ItineraryClientCallback<List<Itinerary>>() {
                            @Override
                            public void success(List<Itinerary> list) {
                                // Only the first returned itinerary is used. An empty list is
                                // reported as a failure.
                                if (list.size() > 0) {
                                    Itinerary newCurrentItinerary = list.get(0);
                                    // Note : pause the navigation so that location updates
                                    // are ignored during the replace
                                    boolean wasNavigationPaused = isNavigationPaused;
                                    // Pauses temporarily so that updateLocation returns early
                                    // while the engine swaps itineraries. The previous value is
                                    // restored afterwards, so a navigation the user had paused
                                    // stays paused.
                                    isNavigationPaused = true;
                                    navigationEngine.continueNavigationUsingRecalculatedItinerary(newCurrentItinerary);
                                    // A fresh set, because the recalculated itinerary has its own
                                    // waypoint list and indices.
                                    reachedWaypointNotified = new HashSet<>();
                                    isNavigationPaused = wasNavigationPaused;

                                    recalculateListener.onNavigationRecalculationSuccess(newCurrentItinerary);
                                } else {
                                    recalculateListener.onNavigationRecalculationFail();
                                }
                                // Both outcomes end by clearing the flag and the call reference,
                                // which allows the next recalculate to proceed.
                                isRecalculating = false;
                                recalculateRequestCall = null;
                            }

                            @Override
                            public void failure(Response response, Throwable error) {
                                // A network or server failure ends the recalculation exactly like
                                // an empty result.
                                isRecalculating = false;
                                recalculateRequestCall = null;
                                recalculateListener.onNavigationRecalculationFail();
                            }
                        });
            }
        } catch (RequestBuidlerException e) {
            // When the request cannot be built, the recalculation still ends with a fail callback,
            // matching the start callback already sent.
            e.printStackTrace();
            isRecalculating = false;
            recalculateRequestCall = null;
            recalculateListener.onNavigationRecalculationFail();
        }
    }

    /**
     * Tells if we can continue the navigation on the next section immediately
     *
     * @return a boolean : true if we can continue, false otherwise
     */
    public boolean canContinueOnNextSection() {
        if (isNavigationStarted && navigationEngine.hasNextSection()) {
            ItinerarySection nextSection = navigationEngine.getNextSection();
            NavigationProgress currentProgress = navigationEngine.getCurrentProgress();
            // Returns true as soon as any point of the next section's geometry is closer than 100
            // to the real location. It returns false when there is no progress yet.
            for (GeoPoint point : nextSection.geometry) {
                if (currentProgress != null && currentProgress.realLocation.distanceTo(point) < 100) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tells if we can continue the navigation on the next itinerary immediately
     *
     * @return a boolean : true if we can continue, false otherwise
     */
    public boolean canContinueOnNextItinerary() {
        if (isNavigationStarted && navigationEngine.hasNextItinerary()) {
            Itinerary nextItinerary = navigationEngine.getNextItinerary();
            // Unlike the section check, only the first point of the next itinerary's first section
            // is compared against the 100 limit.
            GeoPoint firstNextItineraryPoint = nextItinerary.getFirstSection().geometry.get(0);
            NavigationProgress currentProgress = navigationEngine.getCurrentProgress();
            if (currentProgress != null && currentProgress.realLocation.distanceTo(firstNextItineraryPoint) < 100) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets preview of navigation progress from a given instruction
     *
     * @param instruction itinerary instruction
     * @return preview of navigation progress at the given instruction
     */
    public NavigationProgress getNavigationProgressPreview(
            ItineraryInstruction instruction) throws NavigationOffTrackException, NavigationNotReadyException {
        return navigationEngine.getNavigationProgressPreview(instruction);
    }

    /**
     * Gets preview of navigation progress at start
     *
     * @return preview of navigation progress at start
     * @throws NavigationNotReadyException
     */
    public NavigationProgress getNavigationProgressPreviewAtStart() throws NavigationNotReadyException {
        return navigationEngine.getNavigationProgressPreviewAtStart();
    }

    /**
     * Gets preview of navigation progress at end
     *
     * @return preview of navigation progress at end
     * @throws NavigationNotReadyException
     */
    public NavigationProgress getNavigationProgressPreviewAtEnd() throws NavigationNotReadyException {
        return navigationEngine.getNavigationProgressPreviewAtEnd();
    }

    /**
     * Updates the user location.
     *
     * @param realLocation user location
     */
    public void updateLocation(GeoPoint realLocation) {

        // While paused, and also after a stop, locations are dropped before reaching the engine.
        if (isNavigationPaused) {
            return;
        }
        try {
            NavigationProgress progress = navigationEngine.updateLocation(realLocation);
            // Reached only when the engine accepted the location without throwing. In that case
            // any pending recalculation request is cancelled and its reference cleared.
            if (recalculateRequestCall != null) {
                recalculateRequestCall.cancel();
                recalculateRequestCall = null;
            }

            this.progressListener.onNavigationProgressChanged(progress);

            // Each milestone fires once, using a limit of 20. The end-of-section event needs a
            // next section to exist, and its flag is reset by continueOnNextSection or a restart.
            boolean entersWhithinSectionZone = (progress.distanceToNextSection < 20.0);
            boolean isLastParcour = progress.nextSection == null;
            if (entersWhithinSectionZone && !isLastParcour && !reachedEndOfSectionNotified) {
                this.lifecycleListener.onNavigationReachedEndOfIntermediateSection(
                        progress.currentSection, progress.nextSection);
                reachedEndOfSectionNotified = true;
            }

            boolean entersWhithinItineraryZone = (progress.distanceToNextItinerary < 20.0);
            boolean isLastItinerary = (progress.nextItinerary == null);
            if (entersWhithinItineraryZone && !isLastItinerary && !reachedEndOfItineraryNotified) {
                this.lifecycleListener.onNavigationReachedEndOfIntermediateItinerary(
                        progress.currentItinerary, progress.nextItinerary);
                reachedEndOfItineraryNotified = true;
            }

            boolean entersWhithinArrivalZone = (progress.distanceToArrival < 20.0);
            // Arrival is considered only on the last itinerary, meaning there is no next
            // itinerary. Its flag is reset only by startNavigation.
            boolean isNavigationFinished = isLastItinerary;
            if (entersWhithinArrivalZone && isNavigationFinished && !reachedArrivalNotified) {
                this.lifecycleListener.onNavigationReachedArrival(
                        progress.currentItinerary, progress.currentSection);
                reachedArrivalNotified = true;
            }

            // Notifies the listener when an intermediate waypoint is reached
            List<Waypoint> waypoints = this.getCurrentItinerary().waypoints;
            // Note : discard the first waypoint (start of current itinerary)
            // and last waypoint (end of current itinerary)
            for (int numWaypoint = 1; numWaypoint < waypoints.size() - 1; numWaypoint++) {
                Waypoint waypoint = waypoints.get(numWaypoint);
                // Uses the snapped location, and checks only the intermediate waypoints: for [S,
                // W1, W2, E], only W1 and W2. Recording the index in the set makes each one fire
                // once per itinerary.
                boolean reached = (progress.snappedLocation.distanceTo(waypoint.toGeoPoint()) < 20.0);
                if (reached && !this.reachedWaypointNotified.contains(numWaypoint)) {
                    this.lifecycleListener.onNavigationReachedIntermediateWaypoint(waypoint);
                    this.reachedWaypointNotified.add(numWaypoint);
                }
            }

        } catch (NavigationOffTrackException e) {
            // Off-track means the engine produced no progress, so only the listener is told and no
            // milestones are checked. A not-ready engine is silently ignored.
            this.progressListener.onNavigationOffTrack();
        } catch (NavigationNotReadyException e) {
        }
    }

}
