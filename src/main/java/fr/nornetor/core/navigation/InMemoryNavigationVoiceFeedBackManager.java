/*
 * Turns navigation events into spoken guidance through a Speecher. On start it resets state and
 * speaks an itinerary summary, built by replacing the [TIME], [DISTANCE] and [ETA] placeholders in
 * a string resource. On progress it speaks the previous instruction's cardinal direction once per
 * reset. For each instruction index it speaks an early distance announcement while beyond a
 * speed-dependent threshold and a final direction announcement once inside it, tracked in a
 * LongSparseArray. State is cleared on start, on moving to the next section or itinerary, and
 * after a successful recalculation; muting silences only progress speech.
 */
package fr.nornetor.core.navigation;

import android.content.Context;
import android.support.v4.util.LongSparseArray;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionUtils;
import fr.nornetor.core.navigation.Utils.NavigationFeedbackManagers;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.DateUtils;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Logs;
import fr.geovelotours.R;

import java.util.Date;

public class InMemoryNavigationVoiceFeedBackManager implements NavigationVoiceFeedBackManager {

    protected Context                               context;
    /**
     * Keyed by instruction index; each value records whether the early and the final announcements
     * were already spoken.
     */
    protected LongSparseArray<InstructionSpeechState> instructionSpeechStates;
    protected Speecher                              speecher;
    protected boolean                               isMuted = false;
    
    /**
     * Guards the opening cardinal-direction speech so it is spoken on the first unmuted progress
     * update after each reset and not again.
     */
    protected boolean                               isFirstInstructionDone = false;
    

    
    public InMemoryNavigationVoiceFeedBackManager(Context ctx, Speecher speecher) {
        this.context = ctx;
        this.speecher = speecher;
        reset();
    }


    public boolean isAvailable() {
        return AppFeature.NAVIGATION_SPEECHER.isAvailable(context);
    }

    @Override
    public boolean isEnabled() {
        return isAvailable() && Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_voice_guide_value));
    }

    @Override
    public void setMute(boolean mute) {
        this.isMuted = mute;
    }
    
    
    
    
    
    private void reset() {
        this.instructionSpeechStates = new LongSparseArray<>();
        this.isFirstInstructionDone = false;
    }


    @Override
    public void onNavigationStarted(Itinerary itinerary, ItinerarySection startSection) {
        reset();
        
        // Start time
        String startInformation = context.getString(R.string.navigation_start_itinerary);
        
        // Duration
        startInformation = startInformation.replace("[TIME]", Durations.formatForVoice(context, itinerary.duration));
        
        // Distance
        startInformation = startInformation.replace("[DISTANCE]", Distances.formatForVoice(context, itinerary.distances.total));
        
        // Arrival time
        startInformation = startInformation.replace("[ETA]", DateUtils.formatForVoice(context, DateUtils.plusSeconds(new Date(), itinerary.duration)));
        
        // The spoken ETA is the current time plus itinerary.duration taken as seconds, so a
        // duration of 1800 gives now plus 30 minutes.
        speecher.say(startInformation);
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
        
        boolean previousSectionIsFoot = previousSection.transportMode.equals("PEDESTRIAN");
        boolean previousSectionIsCycling = previousSection.transportMode.equals("BIKE");
        boolean previousSectionIsBss = (previousSectionIsCycling && previousSection.bikeDetails.bikeType.equals("SHARED"));

        boolean nextSectionIsCycling = nextSection.transportMode.equals("BIKE");
        boolean nextSectionIsBss = (nextSectionIsCycling && nextSection.bikeDetails.bikeType.equals("SHARED"));
         
        // Only logs, and only when the previous section's total distance is 20 or less; nothing is
        // spoken for reaching an intermediate section.
        boolean nextSectionIsLongEnough = (previousSection.getDistances().total > 20);
        
        if (!nextSectionIsLongEnough) {
            Logs.debug(this, "Section is not long enougth to say reach of intermediate section");
        }
    }

    @Override
    public void onNavigationReachedEndOfIntermediateItinerary(Itinerary previousItinerary, Itinerary nextItinerary) {
        // The message comes from the core module's R class rather than the app's, and it is spoken
        // without any distance check.
        speecher.say(context.getString(fr.nornetor.core.R.string.gv_navigation_reached_destination_next_itinerary));
    }

    @Override
    public void onNavigationReachedIntermediateWaypoint(Waypoint wp) {
    }

    @Override
    public void onNavigationReachedArrival(Itinerary itinerary, ItinerarySection section) {
        
        // Arrival is announced only when the section's total distance exceeds 20; a section of 20
        // or less ends silently.
        boolean nextSectionIsLongEnough = (section.getDistances().total > 20);
        
        if (nextSectionIsLongEnough) {
            speecher.say(context.getString(R.string.gv_navigation_reached_destination));
        }
    }

    @Override
    public void onNavigationContinueOnNextSection(ItinerarySection section) {
        // Same effect as reset(): each instruction index in the new section starts with no spoken
        // state, and the opening direction is spoken again on the next update.
        instructionSpeechStates = new LongSparseArray<>();
        isFirstInstructionDone = false;
    }

    @Override
    public void onNavigationContinueOnNextItinerary(Itinerary nextItinerary) {
        instructionSpeechStates = new LongSparseArray<>();
        isFirstInstructionDone = false;
    }

    @Override
    public void onNavigationProgressChanged(NavigationProgress navProgress) {

        if (!isMuted) {
            InstructionSpeechState notificationState = instructionSpeechStates.get(navProgress.currentInstruction.index);
            if (notificationState == null) {
                notificationState = new InstructionSpeechState();
            }
            
            boolean currentSectionIsFoot = navProgress.currentSection.transportMode.equals("PEDESTRIAN");
            boolean currentSectionIsCycling = navProgress.currentSection.transportMode.equals("BIKE");
            // The && short-circuits, so bikeDetails is read only for BIKE sections, and the
            // next-section flags stay false when there is no next section.
            boolean currentSectionIsBss = (currentSectionIsCycling && navProgress.currentSection.bikeDetails.bikeType.equals("SHARED"));

            boolean nextSectionExists = (navProgress.nextSection != null);
            boolean nextSectionIsCycling = (nextSectionExists && navProgress.nextSection.transportMode.equals("BIKE"));
            boolean nextSectionIsBss = (nextSectionExists && nextSectionIsCycling && navProgress.nextSection.bikeDetails.bikeType.equals("SHARED"));
            
            
            // First instruction: say the current direction
            if (!isFirstInstructionDone) {
                // Set before speaking so later updates skip this. The checks below run in the same
                // update, so say may be called twice in one update.
                isFirstInstructionDone = true;
                
                // First say the direction
                String firstInstruction = ItineraryInstructionUtils.toReadableCardinalDirectionString(context, navProgress.previousInstruction);
                
                // Then announce that another instruction follows
                if (!navProgress.isLastItineraryInstruction) {
                    // The common_then word signals that another instruction follows; it is left
                    // out when the current instruction is the last of the itinerary.
                    firstInstruction += ", ";
                    firstInstruction += context.getString(R.string.common_then);
                }
                speecher.say(firstInstruction);
            }
            
            
            // A direction feedback must be given to the cyclist
            if (!notificationState.lastSpeechDone && navProgress.distanceToNextInstruction < NavigationFeedbackManagers.getMetersBeforeLastDirectionFeedback(navProgress.speed)) {

                // Close consecutive instructions are announced together
                if (navProgress.currentInstruction != null && navProgress.nextInstruction != null && 
                        navProgress.currentInstruction.distanceToNextInstruction < 30 && !navProgress.nextInstruction.type.equals("GO_STRAIGHT")) {
                    // Reached only when the current instruction is under 30 from the next one and
                    // the next is not GO_STRAIGHT. For example, a turn 20 before another turn
                    // becomes one phrase: first instruction, a comma, the common_then word, then
                    // the second instruction.
                    String firstInstruction  = ItineraryInstructionUtils.toReadableString(context, navProgress.currentInstruction);
                    String secondInstruction = ItineraryInstructionUtils.toReadableString(context, navProgress.nextInstruction);
                    
                    String fullDirection = "";
                    fullDirection += firstInstruction;
                    fullDirection += ", ";
                    fullDirection += context.getString(R.string.common_then);
                    fullDirection += " ";
                    fullDirection += secondInstruction;

                    speecher.say(fullDirection);
                }
                else {
                    String direction = ItineraryInstructionUtils.toReadableString(context, navProgress.currentInstruction);
                    speecher.say(direction);
                }
                
                
                notificationState.lastSpeechDone = true;
                // Setting firstSpeechDone as well blocks the early distance announcement if the
                // first update already arrives inside the threshold or the distance later rises
                // above it.
                notificationState.firstSpeechDone = true;
            }
            else if (!notificationState.firstSpeechDone) {
                Logs.debug(this, "Say FIRST, instruction n°" + navProgress.currentInstruction.index);
                
                // Say: In [DISTANCE], [TURN RIGHT - Name of street, towards ...]
                String fullInstructionSpeech = "";
                
                // Spoken on the first update for an instruction still beyond the threshold. With a
                // threshold of 60, an update at 400 speaks the navigation_in text, 400 formatted
                // for voice and the instruction; an update at 50 later speaks the final direction.
                // For the last instruction only the destination distance is given.
                if (navProgress.isLastItineraryInstruction) {
                    fullInstructionSpeech += context.getString(R.string.navigation_destination_is_in);
                    fullInstructionSpeech += " ";
                    fullInstructionSpeech += Distances.formatForVoice(context, navProgress.distanceToNextInstruction);
                    
                } else {
                    fullInstructionSpeech += context.getString(R.string.navigation_in);
                    fullInstructionSpeech += " ";
                    fullInstructionSpeech += Distances.formatForVoice(context, navProgress.distanceToNextInstruction);
                    fullInstructionSpeech += ", ";
                    fullInstructionSpeech += ItineraryInstructionUtils.toReadableString(context, navProgress.currentInstruction);
                }
                
                speecher.say(fullInstructionSpeech);
                
                
                notificationState.firstSpeechDone = true;
            }

            // Stores a newly created state; an existing entry is put back as the same object.
            instructionSpeechStates.put(navProgress.currentInstruction.index, notificationState);
        }
    }

    @Override
    public void onNavigationOffTrack() {
    }

    @Override
    public void onNavigationStartRecalculating() {
        // Not gated by the mute flag, unlike progress speech.
        speecher.say(context.getString(R.string.navigation_recalculate_in_progress));
    }

    @Override
    public void onNavigationRecalculationSuccess(Itinerary newItinerary) {
        // Clearing isFirstInstructionDone makes the next update speak the opening direction for
        // the new route.
        reset();
    }

    @Override
    public void onNavigationRecalculationFail() {
    }
    

   

    class InstructionSpeechState {
        public boolean firstSpeechDone = false;
        public boolean lastSpeechDone = false;
        public InstructionSpeechState() {
        }
    }
}
