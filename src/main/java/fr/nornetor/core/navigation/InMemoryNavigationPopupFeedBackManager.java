/*
 * Turns the two end-of-intermediate events into question events posted on the app bus, asking
 * whether to continue with the next section or itinerary. Every other navigation event does
 * nothing. The manager counts as enabled whenever the speecher feature is available, with no
 * preference check. Posting is skipped while muted, and exceptions from posting go to
 * ExceptionsHandler instead of propagating.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextItineraryQuestionEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionQuestionEvent;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.bus.AppBus;

public class InMemoryNavigationPopupFeedBackManager implements NavigationPopupFeedBackManager {

	protected Context context;
	/**
	 * Set through setMute and checked only by the two question-posting methods.
	 */
	protected boolean isMuted = false;
	protected AppBus bus;

	public InMemoryNavigationPopupFeedBackManager(Context context, AppBus bus) {
		this.context = context;
		this.bus = bus;
	}

	public boolean isAvailable() {
		return AppFeature.NAVIGATION_SPEECHER.isAvailable(context);
	}

	@Override
	public boolean isEnabled() {
		return isAvailable();
	}

	@Override
	public void setMute(boolean isMuted) {
		this.isMuted = isMuted;
	}

	/**
	 * Holds no state to clear, so the calls on start and on recalculation success have no effect.
	 */
	private void reset() {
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
	}

	@Override
	public void onNavigationReachedEndOfIntermediateSection(ItinerarySection currentSection, ItinerarySection nextSection) {
		try {
			// There is no once-only flag here, so every unmuted end-of-section event posts a new
			// question. A null nextSection is passed on as is.
			if (!isMuted) {
				bus.post(new ContinueNavigationUsingNextSectionQuestionEvent(currentSection, nextSection));
			}
		} catch (Exception e) {
			ExceptionsHandler.handle(e);
		}
	}

	@Override
	public void onNavigationReachedEndOfIntermediateItinerary(Itinerary currentItinerary, Itinerary nextItinerary) {
		try {
			if (!isMuted) {
				// Same rule for itineraries: each unmuted call posts, and a null nextItinerary is
				// passed on.
				bus.post(new ContinueNavigationUsingNextItineraryQuestionEvent(currentItinerary, nextItinerary));
			}
		} catch (Exception e) {
			ExceptionsHandler.handle(e);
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
	}

	@Override
	public void onNavigationContinueOnNextItinerary(Itinerary itinerary) {
	}

	@Override
	public void onNavigationProgressChanged(NavigationProgress navigationProgress) {
	}

	@Override
	public void onNavigationOffTrack() {
	}

	@Override
	public void onNavigationStartRecalculating() {
	}

	@Override
	public void onNavigationRecalculationSuccess(Itinerary itinerary) {
		reset();
	}

	@Override
	public void onNavigationRecalculationFail() {
	}
}
