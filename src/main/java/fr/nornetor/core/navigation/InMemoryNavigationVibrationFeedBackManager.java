/*
 * Turns navigation progress into phone vibrations. For each instruction it gives at most one short
 * warning vibration while the turn is still beyond a speed-dependent distance threshold, and at
 * most one direction vibration once inside it. Per-instruction flags are held in a LongSparseArray
 * keyed by instruction index. The map is replaced on start, on moving to the next section or
 * itinerary, and after a successful recalculation, so indexes from an old route never suppress new
 * cues. The mute flag silences only progress cues, and no callback here checks isEnabled.
 */
package fr.nornetor.core.navigation;

import android.content.Context;
import android.support.v4.util.LongSparseArray;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.navigation.Utils.NavigationFeedbackManagers;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Vibrators;
import fr.geovelotours.R;

public class InMemoryNavigationVibrationFeedBackManager implements NavigationVibrationFeedBackManager {

    protected Context                               context;
    /**
     * Keyed by instruction index; each value records which of the two cues has already fired for
     * that instruction.
     */
    protected LongSparseArray<InstructionVibrationState> notifiedInstructions;
    protected boolean                               isMuted = false;


    
    public InMemoryNavigationVibrationFeedBackManager(Context context) {
        this.context = context;
        this.notifiedInstructions = new LongSparseArray<>();
    }

    public boolean isAvailable() {
        return AppFeature.NAVIGATION_VIBRATIONS.isAvailable(context);
    }

    @Override
    public boolean isEnabled() {
        // Both the feature flag and the user preference must be true; when the feature is
        // unavailable the preference is not read.
        return isAvailable() && Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_vibrations_value));
    }

    @Override
    public void setMute(boolean mute) {
        this.isMuted = mute;
    }
    
    

    private void reset() {
        this.notifiedInstructions = new LongSparseArray<>();
    }



    @Override
    public void onNavigationStarted(Itinerary itinerary, ItinerarySection startSection) {
        reset();
    }

    @Override
    public void onNavigationResumed() {
        
    }

    @Override
    public void onNavigationPaused() {

    }

    @Override
    public void onNavigationStopped() {
    }

    @Override
    public void onNavigationReachedEndOfIntermediateSection(ItinerarySection previousSection, ItinerarySection nextSection) {
    }

    @Override
    public void onNavigationReachedEndOfIntermediateItinerary(Itinerary currentItinerary, Itinerary nextItinerary) {
    }

    @Override
    public void onNavigationReachedIntermediateWaypoint(Waypoint wp) {
    }

    @Override
    public void onNavigationReachedArrival(Itinerary currentItinerary, ItinerarySection wpSection) {
    }

    @Override
    public void onNavigationContinueOnNextSection(ItinerarySection section) {
        notifiedInstructions = new LongSparseArray<>();
    }

    @Override
    public void onNavigationContinueOnNextItinerary(Itinerary nextItinerary) {
        notifiedInstructions = new LongSparseArray<>();
    }

    @Override
    public void onNavigationProgressChanged(NavigationProgress navProgress) {

        if (!isMuted) {
            // A missing entry means no cue has fired yet for this instruction, so a fresh state
            // with both flags false is used.
            InstructionVibrationState notificationState = notifiedInstructions.get(navProgress.currentInstruction.index);
            if (notificationState == null) {
                notificationState = new InstructionVibrationState();
            }

            // A direction feedback must be given to the cyclist
            if (navProgress.distanceToNextInstruction < NavigationFeedbackManagers.getMetersBeforeLastDirectionFeedback(navProgress.speed)) {

                // The threshold comes from the current speed. With a threshold of 50, a first
                // update at 300 gives the short warning and a later update at 40 gives the
                // direction cue once; after that, updates for the same instruction stay silent.
                if (!notificationState.directionNotificationDone) {
                    Logs.debug(this, "Vibrate DIRECTION, instruction n°" + navProgress.currentInstruction.index);

                    // Direction feedback
                    if (Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_vibrations_directions_value))) {
                        // With the directions preference on, the pattern is built from the
                        // progress data; otherwise a plain short vibration is used.
                        Vibrators.vibrateWithPattern(context, Vibrators.getNavigationDirectionPattern(navProgress));
                    }
                    else {
                        Vibrators.vibrateShort(context);
                    }

                    notificationState.directionNotificationDone = true;
                }
                // Marking the first cue done here means no separate warning follows the direction
                // cue. This holds if the first update already arrives inside the threshold, or if
                // jitter pushes the distance back over it.
                notificationState.firstNotificationDone = true;
            }
            else if (!notificationState.firstNotificationDone) {
                Logs.debug(this, "Vibrate FIRST_TIME, instruction n°" + navProgress.currentInstruction.index);

                // First vibration to be sure the cyclist is aware of the next instruction
                Vibrators.vibrateShort(context);

                notificationState.firstNotificationDone = true;
            }

            // Stores a newly created state; for an existing entry it puts back the same object
            // mutated above.
            notifiedInstructions.put(navProgress.currentInstruction.index, notificationState);
        }
    }

    @Override
    public void onNavigationOffTrack() {
    }

    @Override
    public void onNavigationStartRecalculating() {

        // Not gated by the mute flag, so this vibrates even while progress cues are silenced.
        Vibrators.vibrateWithPattern(context, Vibrators.getDefault());
    }


    @Override
    public void onNavigationRecalculationSuccess(Itinerary newItinerary) {
        reset();
    }

    @Override
    public void onNavigationRecalculationFail() {
    }




    class InstructionVibrationState {
        public boolean firstNotificationDone = false;
        public boolean directionNotificationDone = false;
        public InstructionVibrationState() {
        }
    }
}
