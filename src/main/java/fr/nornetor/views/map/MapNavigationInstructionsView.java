/*
 * Shows a swipeable pager of itinerary instructions that follows live navigation and lets the user
 * preview other steps. When navigation starts, continues onto a next itinerary or is recalculated,
 * a background task flattens the itinerary's instructions. It then installs a new adapter and page
 * listener and selects page 1. Progress events move the pager to the current instruction's page,
 * or to the last page when distanceToArrival is below 30. displayInstruction clears
 * shouldHandlePageChanged until its posted page change has run, so moves made by code are not
 * taken as swipes. A real swipe posts pause, map focus, bearing and preview events on the bus.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressPreviewEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.navigation.events.PauseNavigationEvent;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.adapters.NavigationInstructionsAdapter;
import fr.nornetor.views.map.events.ShowItineraryInstructionEvent;
import fr.nornetor.views.map.events.UpdateMapBearingEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class MapNavigationInstructionsView extends BaseFrameLayout {

	/**
	 * Bound by the subclass after inflation; while it is null, displayInstruction does nothing.
	 */
	protected ViewPager vpgNavigationSteps;

	@Inject
	protected Analytics analytics;

	@Inject
	protected GeoLocationManager geoLocationManager;

	@Inject
	protected NavigationManager navigationManager;

	/**
	 * Replaced on every load and null until the first load finishes, which is why
	 * onNavigationStateUpdated checks it.
	 */
	protected NavigationInstructionsAdapter adapter;
	/**
	 * Flattened instructions of all sections; page 0 is the start and the last page is the end, so
	 * a page p between them maps to index p - 1.
	 */
	protected List<ItineraryInstruction> allSectionsInstructions;
	/**
	 * Latest instruction from progress updates; a swipe that lands on this instruction while
	 * navigation is running posts nothing.
	 */
	protected ItineraryInstruction currentInstruction;

	/**
	 * Starts false, so swipes before the first displayInstruction run are ignored; it is cleared
	 * while a page change made by code is pending and set again once that change has run.
	 */
	protected boolean shouldHandlePageChanged = false;

	protected ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		public void onPageSelected(int position) {

			try {
				Logs.debug(this, "position:" + position);

				if (!shouldHandlePageChanged) {
					Logs.debug(this, "Page has not been changed for real");
					return;
				}

				// With no navigation started or no itinerary, a swipe only logs and posts nothing.
				if (!navigationManager.isNavigationStarted() || navigationManager.getCurrentItinerary() == null) {
                    Logs.debug(this, "itinerary is not started or itinerary is null");
				} else {
					analytics.swipe("NavigationStep");					
					NavigationProgress navInfos;
					// Page 0 previews the start, the last page previews the end, and any other
					// page p previews instruction p - 1; with 5 pages, page 3 uses
					// allSectionsInstructions.get(2).
					if (position == 0) {
						navInfos = navigationManager.getNavigationProgressPreviewAtStart();
					} else if (position == adapter.getCount() - 1) {
						navInfos = navigationManager.getNavigationProgressPreviewAtEnd();
					} else {
						navInfos = navigationManager.getNavigationProgressPreview(allSectionsInstructions.get(position - 1));
					}
					// Events are posted only when the previewed instruction differs from the
					// current one or navigation is not running, so swiping back to the live step
					// while running leaves navigation alone.
					if (!navInfos.currentInstruction.equals(currentInstruction) || !navigationManager.isNavigationRunning()) {
						bus.post(new PauseNavigationEvent());
						bus.post(new ShowItineraryInstructionEvent(navInfos.realLocation));
						// The int cast truncates the start-to-end bearing of the current segment.
						bus.post(new UpdateMapBearingEvent((int) navInfos.currentSegment.start.bearingTo(navInfos.currentSegment.end)));
						bus.post(new OnNavigationProgressPreviewEvent(navInfos));
					}
				}
			} catch (Exception e) {
				// Any failure while building the preview, such as an index outside
				// allSectionsInstructions, is printed and the swipe is otherwise ignored.
				e.printStackTrace();
			}
		}
	};

	public MapNavigationInstructionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void displayInstruction(final int numInstruction) {
		try {
			if (vpgNavigationSteps != null) {
				// The flag is cleared now, but the page change is posted to the pager's queue;
				// onPageSelected raised by setCurrentItem inside run still sees false, and only
				// after that is the flag set back.
				shouldHandlePageChanged = false;
				vpgNavigationSteps.post(new Runnable() {
					@Override
					public void run() {
						vpgNavigationSteps.setCurrentItem(numInstruction);
						shouldHandlePageChanged = true;
					}
				});
			}
		} catch (Exception e) {
			ExceptionsHandler.handle(e);
		}
	}

	@Subscribe
	public void onNavigationResumed(ResumeNavigationEvent resumeEvent) {

		if (currentInstruction != null) {
			// A POSITION_NONE result leaves the pager on its current page.
			final int numInstruction = adapter.getItemPosition(currentInstruction);
			if (numInstruction != PagerAdapter.POSITION_NONE) {
				displayInstruction(numInstruction);
			}
		}
	}

	@Subscribe
	public void onNavigationStateUpdated(OnNavigationProgressUpdatedEvent event) {
		if (event != null && event.state != null && adapter != null) {

			currentInstruction = event.state.currentInstruction;

			// Close to arrival: show the last page
			if (event.state.distanceToArrival < 30) {
				// Under 30 to arrival the last page is shown whatever the current instruction is;
				// with 12 pages and a distance of 25, page 11 is selected.
				displayInstruction(adapter.getCount() - 1);
			} else {
				final int numInstruction = adapter.getItemPosition(event.state.currentInstruction);
				displayInstruction(numInstruction);
			}
		}
	}

	@Subscribe
	public void onNavigationStarted(OnNavigationStartedEvent event) {
		// The task captures uiContext and the pager now; the adapter is replaced only when the
		// task finishes.
		new LoadInstructionsAsyncTask(uiContext, vpgNavigationSteps, event.itinerary).execute();
	}

	 @Subscribe
	 public void onNavigationContinuedUsingNextItinerary(OnNavigationContinuedUsingNextItineraryEvent event) {
		 
		 new LoadInstructionsAsyncTask(uiContext, vpgNavigationSteps, event.currentItinerary).execute();
	 }

	@Subscribe
	public void onNavigationRecalculated(OnNavigationRecalculSuccessEvent event) {
		new LoadInstructionsAsyncTask(uiContext, vpgNavigationSteps, event.itinerary).execute();
	}

	@Subscribe
	public void onNavigationStopped(OnNavigationStoppedEvent event) {
		// Detaching the listener stops swipes from posting preview events after navigation ends;
		// the adapter and its pages stay in place.
		vpgNavigationSteps.clearOnPageChangeListeners();
	}

	/**
	 * Builds the flattened instruction list off the UI thread and installs it on the pager in
	 * onPostExecute, which AsyncTask runs on the UI thread.
	 */
	private class LoadInstructionsAsyncTask extends AsyncTask<String, Void, List<ItineraryInstruction>> {

		private final Context uiContext;
		private final WeakReference<ViewPager> vpgNavigationStepsReference;
		private final Itinerary itinerary;

		// only retain a weak reference to the view pager
		public LoadInstructionsAsyncTask(Context uiContext, ViewPager vgpNavigationSteps, Itinerary itinerary) {
			super();
			this.uiContext = uiContext;
			vpgNavigationStepsReference = new WeakReference<ViewPager>(vgpNavigationSteps);
			this.itinerary = itinerary;
		}

		@Override
		protected List<ItineraryInstruction> doInBackground(String... params) {
			return ItineraryUtils.getAllSectionsInstructions(itinerary);

		}

		@Override
		protected void onPostExecute(List<ItineraryInstruction> instructions) {
			// get reference to the view pager if it is still there
			ViewPager vpgNavigationSteps = vpgNavigationStepsReference.get();
			// If the pager has been collected, the result is dropped and the previous adapter and
			// instruction list remain.
			if (vpgNavigationSteps == null)
				return;
			allSectionsInstructions = instructions;
			adapter = new NavigationInstructionsAdapter(uiContext, itinerary, instructions);
			// Clearing before adding keeps repeated loads from stacking the listener; page 1 then
			// shows instruction 0, the first step after the start page.
			vpgNavigationSteps.clearOnPageChangeListeners();
			vpgNavigationSteps.addOnPageChangeListener(onPageChangeListener);
			vpgNavigationSteps.setAdapter(adapter);
			displayInstruction(1);
		}
	}
}
