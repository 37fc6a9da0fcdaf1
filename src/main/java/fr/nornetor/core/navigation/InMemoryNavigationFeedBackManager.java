/*
 * Fans each navigation event out to four managers held in a fixed-order list built by the
 * constructor: notification, voice, vibration and popup. Every event except stop is forwarded in
 * that order, and only to managers whose isEnabled returns true at that moment.
 * onNavigationStopped reaches all four regardless of isEnabled. The composite reports itself
 * always enabled and ignores setMute, so mute state has to be set on each manager directly.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;

import java.util.ArrayList;
import java.util.List;

public class InMemoryNavigationFeedBackManager implements NavigationFeedBackManager {

	protected Context context;
	/**
	 * Insertion order is the call order for every event.
	 */
	protected List<NavigationFeedBackManager> feedBackManagers;

	public InMemoryNavigationFeedBackManager(Context context, NavigationNotificationFeedBackManager notificationManager, NavigationVoiceFeedBackManager voiceGuideManager,
			NavigationVibrationFeedBackManager vibrationManager, NavigationPopupFeedBackManager popupFeedBackManager) {
		this.context = context;
		this.feedBackManagers = new ArrayList<NavigationFeedBackManager>();

		// Arguments are added as given. A null one would throw NullPointerException in the loops
		// at the first event.
		this.feedBackManagers.add(notificationManager);
		this.feedBackManagers.add(voiceGuideManager);
		this.feedBackManagers.add(vibrationManager);
		this.feedBackManagers.add(popupFeedBackManager);
	}

	@Override
	public void onNavigationProgressChanged(NavigationProgress state) {
		// isEnabled is read again on each event rather than cached, so a preference change takes
		// effect at the next update.
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			if (feedBackManager.isEnabled()) {
				// Nothing is caught here: an exception from one manager stops delivery to the
				// managers after it in the list.
				feedBackManager.onNavigationProgressChanged(state);
			}
		}
	}

	@Override
	public void onNavigationOffTrack() {
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			if (feedBackManager.isEnabled()) {
				feedBackManager.onNavigationOffTrack();
			}
		}
	}

	@Override
	public void onNavigationStopped() {
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			// No isEnabled check here, so a manager disabled during navigation still receives the
			// stop.
			feedBackManager.onNavigationStopped();
		}
	}

	@Override
	public boolean isEnabled() {
		// Always true; the per-manager checks inside each method do the filtering.
		return true;
	}

	@Override
	public void setMute(boolean isMuted) {
	}

	@Override
	public void onNavigationStartRecalculating() {
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			if (feedBackManager.isEnabled()) {
				feedBackManager.onNavigationStartRecalculating();
			}
		}
	}

	@Override
	public void onNavigationStarted(Itinerary itinerary, ItinerarySection section) {
		// Only managers enabled now get the start, so one enabled later never sees this call.
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			if (feedBackManager.isEnabled()) {
				feedBackManager.onNavigationStarted(itinerary, section);
			}
		}
	}

	@Override
	public void onNavigationResumed() {
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			if (feedBackManager.isEnabled()) {
				feedBackManager.onNavigationResumed();
			}
		}
	}

	@Override
	public void onNavigationPaused() {
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			if (feedBackManager.isEnabled()) {
				feedBackManager.onNavigationPaused();
			}
		}
	}

	@Override
	public void onNavigationContinueOnNextSection(ItinerarySection section) {
		// A new section restarts instruction indices at 0, and forwarding this lets managers drop
		// per-instruction state.
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			if (feedBackManager.isEnabled()) {
				feedBackManager.onNavigationContinueOnNextSection(section);
			}
		}
	}

	@Override
	public void onNavigationContinueOnNextItinerary(Itinerary itinerary) {
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			if (feedBackManager.isEnabled()) {
				feedBackManager.onNavigationContinueOnNextItinerary(itinerary);
			}
		}
	}

	@Override
	public void onNavigationReachedEndOfIntermediateSection(ItinerarySection currentSection, ItinerarySection nextSection) {
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			if (feedBackManager.isEnabled()) {
				// Each enabled manager decides for itself how often to react. The notification
				// manager shows its prompt once, and the popup manager posts on every call.
				feedBackManager.onNavigationReachedEndOfIntermediateSection(currentSection, nextSection);
			}
		}
	}

	@Override
	public void onNavigationReachedEndOfIntermediateItinerary(Itinerary currentItinerary, Itinerary nextItinerary) {
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			if (feedBackManager.isEnabled()) {
				feedBackManager.onNavigationReachedEndOfIntermediateItinerary(currentItinerary, nextItinerary);
			}
		}
	}

	@Override
	public void onNavigationReachedIntermediateWaypoint(Waypoint waypoint) {
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			if (feedBackManager.isEnabled()) {
				feedBackManager.onNavigationReachedIntermediateWaypoint(waypoint);
			}
		}
	}

	@Override
	public void onNavigationReachedArrival(Itinerary currentItinerary, ItinerarySection currentSection) {
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			if (feedBackManager.isEnabled()) {
				// Forwarded with the current itinerary and section.
				feedBackManager.onNavigationReachedArrival(currentItinerary, currentSection);
			}
		}
	}

	@Override
	public void onNavigationRecalculationSuccess(Itinerary itinerary) {
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			if (feedBackManager.isEnabled()) {
				// Forwarded with the newly computed itinerary.
				feedBackManager.onNavigationRecalculationSuccess(itinerary);
			}
		}
	}

	@Override
	public void onNavigationRecalculationFail() {
		for (NavigationFeedBackManager feedBackManager : feedBackManagers) {
			if (feedBackManager.isEnabled()) {
				// Failure carries no data; managers only learn that recalculation ended.
				feedBackManager.onNavigationRecalculationFail();
			}
		}
	}

}
