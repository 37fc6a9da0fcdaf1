/*
 * Shows and updates system notifications during navigation. For each instruction index it keeps a
 * state in a LongSparseArray. The first progress update for an index may play a sound, and later
 * updates pass the stored builder to reuseBuilder. Two flags make the continue-on-next-section and
 * continue-on-next-itinerary prompts appear once, until the user moves on. Starting, a successful
 * recalculation and moving to a next section or itinerary all drop the stored states, because
 * instruction indices restart.
 */
package fr.nornetor.core.navigation;

import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.support.v4.util.LongSparseArray;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Notifications;
import fr.geovelotours.R;

public class InMemoryNavigationNotificationFeedBackManager implements NavigationNotificationFeedBackManager {

	/**
	 * Set once the next-section prompt is shown, so repeated end-of-section events do not show it
	 * again. It is cleared by reset and by onNavigationContinueOnNextSection.
	 */
	boolean continueUsingNextSectionDisplayed = false;
	boolean continueUsingNextItineraryDisplayed = false;

	protected Context context;
	/**
	 * Keyed by currentInstruction.index. A null value, stored while muted, reads back the same as
	 * no entry.
	 */
	protected LongSparseArray<InstructionNotificationState> notifiedInstructions;
	protected boolean isMuted = false;

	class InstructionNotificationState {
		boolean firstNotificationDone;
		NotificationCompat.Builder builder;

		public InstructionNotificationState() {
			firstNotificationDone = false;
			builder = null;
		}
	}

	public InMemoryNavigationNotificationFeedBackManager(Context context) {
		this.context = context;
		this.notifiedInstructions = new LongSparseArray<InstructionNotificationState>();
	}

	public void instruction(NavigationProgress state) {

		// Get the last notification we have for this instruction
		InstructionNotificationState notificationState = notifiedInstructions.get(state.currentInstruction.index);
		// A missing entry and an entry nulled while muted both start fresh, so after unmuting the
		// sound may play again for the same instruction.
		if (notificationState == null) {
			notificationState = new InstructionNotificationState();
		}

		// Prepare the notification
		Notifications.NavigationInstructionBuilder builder = new Notifications.NavigationInstructionBuilder(context, state);

		// This is not the first notification for this instruction so we reuse the previous builder
		if (notificationState.builder != null) {
			// Later updates for the same index reuse the stored builder.
			builder.reuseBuilder(notificationState.builder);
		}

		// This is the first notification for this instruction; if enabled in options, we play a sound
		if (!notificationState.firstNotificationDone) {

			// The sound preference is read on each first notification, not cached.
			if (Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_notifications_sounds_value))) {
				builder.enableSound();
			}

			notificationState.firstNotificationDone = true;
		}
		// Kept for reuse on the next update of this instruction.
		notificationState.builder = builder.build();

		// Keep track of the notification for this instruction
		notifiedInstructions.put(state.currentInstruction.index, notificationState);
	}

	public boolean isAvailable() {
		return AppFeature.NAVIGATION_NOTIFICATIONS.isAvailable(context);
	}

	@Override
	public boolean isEnabled() {
		// Needs both the feature flag and the user preference. The composite calls this before
		// each event.
		return isAvailable() && Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_notifications_value));
	}

	@Override
	public void setMute(boolean isMuted) {
		this.isMuted = isMuted;
	}

	private void reset() {
		// Replaces the map, so states stored for an earlier route cannot match the restarted
		// indices.
		this.notifiedInstructions = new LongSparseArray<InstructionNotificationState>();
		this.continueUsingNextSectionDisplayed = false;
		this.continueUsingNextItineraryDisplayed = false;
	}

	@Override
	public void onNavigationStarted(Itinerary itinerary, ItinerarySection section) {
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
		// Remove all notifications when navigation stopped
		Notifications.cancelDirection(context);
		Notifications.cancelContinueNavigationUsingNextSection(context);
	}

	@Override
	public void onNavigationReachedEndOfIntermediateSection(ItinerarySection currentSection, ItinerarySection nextSection) {
		// A null nextSection shows nothing and leaves the flag unset, so a later call with a
		// section still shows the prompt.
		if (nextSection != null && !continueUsingNextSectionDisplayed) {
			Notifications.displayContinueNavigationUsingNextSection(context, currentSection, nextSection);
			continueUsingNextSectionDisplayed = true;
		}
	}

	@Override
	public void onNavigationReachedEndOfIntermediateItinerary(Itinerary currentItinerary, Itinerary nextItinerary) {
		if (nextItinerary != null && !continueUsingNextItineraryDisplayed) {
			Notifications.displayContinueNavigationUsingNextItinerary(context, currentItinerary, nextItinerary);
			continueUsingNextItineraryDisplayed = true;
		}
	}

	@Override
	public void onNavigationReachedIntermediateWaypoint(Waypoint waypoint) {
	}

	@Override
	public void onNavigationReachedArrival(Itinerary currentItinerary, ItinerarySection currentSection) {
	}

	@Override
	public void onNavigationContinueOnNextSection(ItinerarySection section) {
		// Indices restart at 0 on each section, so old states would otherwise be reused for
		// unrelated instructions.
		notifiedInstructions = new LongSparseArray<InstructionNotificationState>();
		continueUsingNextSectionDisplayed = false;
		Notifications.cancelContinueNavigationUsingNextSection(context);
	}

	@Override
	public void onNavigationContinueOnNextItinerary(Itinerary itinerary) {
		notifiedInstructions = new LongSparseArray<InstructionNotificationState>();
		continueUsingNextItineraryDisplayed = false;
		Notifications.cancelContinueNavigationUsingNextItinerary(context);
	}

	@Override
	public void onNavigationProgressChanged(NavigationProgress progress) {
		// Do not notify if mute
		if (!isMuted) {
			try {
				// Exceptions are passed to ExceptionsHandler so they do not escape into the
				// composite's loop and block the managers after this one.
				instruction(progress);
			} catch (Exception e) {
				ExceptionsHandler.handle(e);
			}
		} else {
			// Remove notification if the user chose to mute
			notifiedInstructions.put(progress.currentInstruction.index, null);
			// The entry was nulled just above, so the first update after unmuting builds a new
			// notification and may sound again.
			Notifications.cancelDirection(context);
		}
	}

	@Override
	public void onNavigationOffTrack() {
	}

	@Override
	public void onNavigationStartRecalculating() {
		// Removed by both a successful and a failed recalculation.
		Notifications.displayRecalculating(context);
	}

	@Override
	public void onNavigationRecalculationSuccess(Itinerary itinerary) {
		// A recalculated route gets fresh instruction states and prompt flags.
		reset();
		Notifications.cancelReCalculating(context);
	}

	@Override
	public void onNavigationRecalculationFail() {
		Notifications.cancelReCalculating(context);
	}

}
