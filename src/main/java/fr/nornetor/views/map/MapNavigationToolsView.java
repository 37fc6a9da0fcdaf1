/*
 * Developer panel over the map that feeds a fake GPS track to the location manager. Button clicks
 * call start, pause, resume, stop, recalculate and go-off-track; each is gated on the is_developer
 * preference and switches which buttons are visible. start turns the current itinerary into a list
 * of interpolated points and hands it to a background AsyncTask, which pushes them one at a time
 * to GeoLocationManager. The fields isPaused, isStopped and pauseDurationInMillis are shared
 * between the UI thread and that task. Recalculation and next-itinerary events restart the replay
 * on the new route, while a navigation stop or detaching from the window ends it.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.navigation.ItinerarySegment;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.injects.base.BaseFrameLayout;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MapNavigationToolsView extends BaseFrameLayout
{
	/**
	 * The six button fields are bound by the subclass before init runs; this one is shown only
	 * while no replay is active.
	 */
	protected View fabNavigationToolsStart;

	protected View fabNavigationToolsResume;

	protected View fabNavigationToolsPause;

	protected View fabNavigationToolsStop;

	protected View fabNavigationToolsGoOffTrack;

	protected View fabNavigationToolsRecalculate;


	@Inject
	protected GeoLocationManager geoLocationManager;

	@Inject
	protected NavigationManager navigationManager;


	/**
	 * Replay task currently in use; each new list of points gets a new task stored here, replacing
	 * the old reference.
	 */
	private AsyncTask<List<GeoPoint>, GeoPoint, Void> mFakeGpsTask;
	/**
	 * Read by the background loop on every turn; while true the loop sleeps 2 seconds and checks
	 * again without advancing.
	 */
	private boolean isPaused = false;
	/**
	 * Ends the replay loop at its next check; start resets it to false before launching a task,
	 * otherwise the new task would exit at once.
	 */
	private boolean isStopped = false;
	/**
	 * Delay between two replayed points. faster and slower move it by 200, and the running loop
	 * picks up a change at its next sleep.
	 */
	private long pauseDurationInMillis = 1900;

// CONSTRUCTORS

	public MapNavigationToolsView(Context context)
	{
		super(context);
	}

	public MapNavigationToolsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MapNavigationToolsView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}


	/**
	 * Idle state with only Start visible. Skipped in edit mode (layout preview).
	 */
	public void init()
	{
		if (!isInEditMode())
		{
			fabNavigationToolsStart.setVisibility(VISIBLE);
			fabNavigationToolsResume.setVisibility(GONE);
			fabNavigationToolsPause.setVisibility(GONE);
			fabNavigationToolsGoOffTrack.setVisibility(GONE);
			fabNavigationToolsRecalculate.setVisibility(GONE);
			fabNavigationToolsStop.setVisibility(GONE);
		}
	}


	// ACTIONS


	protected void start()
	{
		// Fake location is enabled before the task starts pushing points, then the in-replay
		// buttons are shown.
		if (Prefs.getBoolean(appContext, "is_developer"))
		{
			isStopped = false;
			geoLocationManager.enableFakeLocation();
			startFakeGps(navigationManager.getCurrentItinerary());
			fabNavigationToolsStart.setVisibility(GONE);
			fabNavigationToolsResume.setVisibility(GONE);
			fabNavigationToolsPause.setVisibility(VISIBLE);
			fabNavigationToolsGoOffTrack.setVisibility(VISIBLE);
			fabNavigationToolsRecalculate.setVisibility(VISIBLE);
			fabNavigationToolsStop.setVisibility(VISIBLE);
		}
	}

	protected void stop()
	{
		if (Prefs.getBoolean(appContext, "is_developer"))
		{
			// The flag is set before the cancel, so a loop that is not interrupted still exits on
			// its next turn.
			geoLocationManager.disableFakeLocation();
			isStopped = true;
			if (mFakeGpsTask != null)
				mFakeGpsTask.cancel(true);
			fabNavigationToolsStart.setVisibility(VISIBLE);
			fabNavigationToolsResume.setVisibility(GONE);
			fabNavigationToolsPause.setVisibility(GONE);
			fabNavigationToolsStop.setVisibility(GONE);
			fabNavigationToolsGoOffTrack.setVisibility(GONE);
			fabNavigationToolsRecalculate.setVisibility(GONE);
		}
	}

	protected void pause()
	{
		if (Prefs.getBoolean(appContext, "is_developer"))
		{
			// Only the flag changes; the task keeps running and idles in 2-second sleeps until
			// resume clears it.
			isPaused = true;
			fabNavigationToolsStart.setVisibility(GONE);
			fabNavigationToolsResume.setVisibility(VISIBLE);
			fabNavigationToolsGoOffTrack.setVisibility(GONE);
			fabNavigationToolsRecalculate.setVisibility(GONE);
			fabNavigationToolsPause.setVisibility(GONE);
			fabNavigationToolsStop.setVisibility(VISIBLE);
		}
	}

	protected void resume()
	{
		if (Prefs.getBoolean(appContext, "is_developer"))
		{
			isPaused = false;
			fabNavigationToolsStart.setVisibility(GONE);
			fabNavigationToolsResume.setVisibility(GONE);
			fabNavigationToolsStop.setVisibility(VISIBLE);
			fabNavigationToolsPause.setVisibility(VISIBLE);
			fabNavigationToolsGoOffTrack.setVisibility(VISIBLE);
			fabNavigationToolsRecalculate.setVisibility(VISIBLE);

		}
	}

	protected void recalculate()
	{
		if (Prefs.getBoolean(appContext, "is_developer"))
		{
			// Asks for a new route from the current position; on success onNavigationRecalculated
			// restarts the replay on it.
			navigationManager.recalculate(new Waypoint(null, geoLocationManager.getCurrentLocationAsGeoPoint()));
		}
	}

	protected void goOffTrack()
	{
		if (Prefs.getBoolean(appContext, "is_developer"))
		{
			// Replaces the current replay with a detour perpendicular to the current segment.
			goInWrongDirection(geoLocationManager.getCurrentLocation(), navigationManager.getCurrentProgress());
		}
	}

	protected void faster()
	{
			// Example: from 1900, eight taps give 300; at 300 the test fails, so 300 is the lowest
			// value.
			if (pauseDurationInMillis > 300)
				pauseDurationInMillis -= 200;
	}

	protected void slower()
	{
			// From 1900, taps reach 9900, then one more gives 10100, which is above 10 seconds, so
			// 10100 is the highest value.
			if (pauseDurationInMillis <= TimeUnit.SECONDS.toMillis(10))
				pauseDurationInMillis += 200;
	}

	protected void hide()
	{
		// Toggles between fully transparent and opaque; alpha does not disable touch, so the
		// buttons stay clickable while hidden.
		setAlpha( getAlpha() == 0f ? 1f : 0f );
	}

	///////////
	// FAKE GPS
	///////////

	public void startFakeGps(Itinerary itinerary)
	{
		// Concatenates the geometry of every section, in section order.
		List<GeoPoint> itineraryPoints = new ArrayList<GeoPoint>();
		for (ItinerarySection section : itinerary.sections)
		{
			itineraryPoints.addAll(section.geometry);
		}

		List<Map.Entry<GeoPoint, GeoPoint>> section = new ArrayList<Map.Entry<GeoPoint, GeoPoint>>();
		// Pairs each point with the next: n points give n-1 pairs. Fewer than two points give
		// none, so the replay list is empty and the task ends at once.
		for (int i = 0; i < itineraryPoints.size() - 1; i++)
		{
			section.add(new AbstractMap.SimpleEntry<GeoPoint, GeoPoint>(itineraryPoints.get(i), itineraryPoints.get(i + 1)));
		}

		List<GeoPoint> fakeGpsInstruction = new ArrayList<GeoPoint>();
		for (int i = 0; i < section.size(); i++)
		{
			// Each pair is expanded by Distances with 7 as its last argument, and the results are
			// appended in route order.
			fakeGpsInstruction.addAll(Distances.getAllIntermediatesPointsBetweenStartAndEnd(section.get(i).getKey(), section.get(i).getValue(), 7));
		}

		startGpsWithInstructions(fakeGpsInstruction);

	}

	public void setFakePosition(double latitude, double longitude)
	{
		geoLocationManager.fakeLocation(new GeoPoint(latitude, longitude));
	}

	private void startGpsWithInstructions(final List<GeoPoint> fakeGpsInstruction)
	{
		// cancel(true) interrupts the thread, so a loop blocked in sleep ends at once through
		// InterruptedException; a task that has already finished is left alone.
		if (mFakeGpsTask != null && mFakeGpsTask.getStatus() == AsyncTask.Status.RUNNING)
		{
			mFakeGpsTask.cancel(true);
		}

		mFakeGpsTask = new AsyncTask<List<GeoPoint>, GeoPoint, Void>()
		{
			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
			}

			@Override
			protected final Void doInBackground(List<GeoPoint>... params)
			{
				// Replays the points one by one until stopped or interrupted, waiting while paused
				try
				{
					int numInstruction = 0;
					List<GeoPoint> fakeGpsInstruction = params[0];
					// isStopped and pauseDurationInMillis are read live here, so stop, faster and
					// slower act on the running replay.
					while (!isStopped && numInstruction < fakeGpsInstruction.size())
					{
						if (isPaused)
						{
							// While paused the index does not move, so resume continues from the
							// same point.
							Thread.sleep(TimeUnit.SECONDS.toMillis(2));
							continue;
						}
						GeoPoint nextMove = fakeGpsInstruction.get(numInstruction);
						// The subclass runs setFakePosition on the UI thread, so this call only
						// hands the point over and does not wait for it.
						setFakePosition(nextMove.getLatitude(), nextMove.getLongitude());
						publishProgress(nextMove);
						Thread.sleep(pauseDurationInMillis);
						numInstruction++;
					}
				}
				catch (InterruptedException e)
				{
				}
				// Reached both when the list is exhausted and after an interruption, which the
				// empty catch absorbs; the result is not used.
				return null;
			}

			@Override
			protected void onProgressUpdate(GeoPoint... values)
			{
				super.onProgressUpdate(values);
			}

			@Override
			protected void onPostExecute(Void aVoid)
			{
				super.onPostExecute(aVoid);
			}
		};


		mFakeGpsTask.execute(fakeGpsInstruction);
	}

	public void goInWrongDirection(Location lastKnownLocation, NavigationProgress currentProgress)
	{
		// The segment supplies only a direction; the detour starts from lastKnownLocation.
		ItinerarySegment currentSegment = currentProgress.currentSegment;

		Location currentLocation = new Location("startSegment");
		currentLocation.setLatitude(currentSegment.start.getLatitude());
		currentLocation.setLongitude(currentSegment.start.getLongitude());

		Location nextLocation = new Location("endSegment");
		nextLocation.setLatitude(currentSegment.end.getLatitude());
		nextLocation.setLongitude(currentSegment.end.getLongitude());


		// bearingTo gives degrees east of true north, and adding 90 turns right. Example: a
		// segment heading north (0) gives 90, so the detour heads east.
		double wrongBearing = currentLocation.bearingTo(nextLocation) + 90 ;
		GeoPoint currentGeoPoint = new GeoPoint(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
		// The target lies 500 along that bearing from the current position, in the units Distances
		// uses; the points in between are replayed like a route.
		GeoPoint newTargetPoint = Distances.calculatedestinationPoint(currentGeoPoint, 500, (float) wrongBearing);
		List<GeoPoint> allIntermediatesPointsBetweenStartAndEnd = Distances.getAllIntermediatesPointsBetweenStartAndEnd(currentGeoPoint,
				newTargetPoint, 7);
		startGpsWithInstructions(allIntermediatesPointsBetweenStartAndEnd);
	}

// EVENT HANDLERS


	@Subscribe
	public void onNavigationRecalculated(OnNavigationRecalculSuccessEvent event)
	{
		// Restarts only when already faking: stop cancels the old replay, and start replays the
		// new current itinerary from its first point.
		if (geoLocationManager.isFakingLocation() && Prefs.getBoolean(appContext, "is_developer"))
		{
			stop();
			start();
		}
	}

	@Subscribe
	public void onNavigationContinueOnNextItinerary(OnNavigationContinuedUsingNextItineraryEvent event)
	{
		if (geoLocationManager.isFakingLocation() && Prefs.getBoolean(appContext, "is_developer"))
		{
			stop();
			start();
		}
	}

	@Subscribe
	public void onNavigationStopped(OnNavigationStoppedEvent event)
	{
		if (Prefs.getBoolean(appContext, "is_developer"))
		{
			// No isFakingLocation check here: any navigation stop ends the replay.
			stop();
		}
	}


	@Override
	protected void onDetachedFromWindow()
	{
		// Cancels the replay task when the view leaves the window. This happens only when the
		// developer preference is on, because stop checks it.
		stop();
		super.onDetachedFromWindow();
	}


	public void reset()
	{
		// Only disables fake location; it does not cancel the replay task or change which buttons
		// are visible.
		geoLocationManager.disableFakeLocation();
	}


}
