/*
 * Developer tool that walks a list of points one at a time through GeoLocationManager.fakeLocation
 * from an AsyncTask, starting from the current location. The route comes from Distances. The click
 * handlers switch four buttons (start, pause, resume, stop) between states. They share isPaused,
 * isStopped and pauseDurationInMillis with the background loop, which reads them again on each
 * step. stop also runs on detach; it turns off the fake location and cancels the task.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;

import fr.nornetor.Prefs;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.geovelotours.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * View to use live tracker on map.
 */
@EViewGroup(R.layout.view_map_livetracker_tools)
public class MapLiveTrackerToolsView extends BaseFrameLayout {

	@Inject
	protected GeoLocationManager	geoLocationManager;

	@Inject
	protected LiveTrackerManager	liveTrackerManager;

	@ViewById(R.id.fabLiveTrackerToolsStart)
	protected View				fabLiveTrackerToolsStart;

	@ViewById(R.id.fabLiveTrackerToolsResume)
	protected View				fabLiveTrackerToolsResume;

	@ViewById(R.id.fabLiveTrackerToolsPause)
	protected View				fabLiveTrackerToolsPause;

	@ViewById(R.id.fabLiveTrackerToolsStop)
	protected View				fabLiveTrackerToolsStop;

	/**
	 * Set by pause and resume on the UI thread. While it is true, the loop sleeps in two-second
	 * steps and does not move to the next point.
	 */
	private boolean				isPaused					= false;
	/**
	 * The loop checks this before each step, so start must clear it, or a restarted walk would end
	 * before its first point.
	 */
	private boolean				isStopped					= false;
	/**
	 * Delay after each point. The loop reads it after every point, so a speed change takes effect
	 * from the next sleep.
	 */
	private long				pauseDurationInMillis		= 1900;


	/**
	 * The walk that is running or ran last; start replaces it and stop cancels it.
	 */
	private AsyncTask<List<GeoPoint>, GeoPoint, Void> mFakeGpsTask;

	public MapLiveTrackerToolsView(Context context)
	{
		super(context);
	}

	public MapLiveTrackerToolsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MapLiveTrackerToolsView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@AfterViews
	public void init() {
		// Skipped in the layout editor; otherwise only the start button is shown at first.
		if (!isInEditMode()) {
			fabLiveTrackerToolsStart.setVisibility(View.VISIBLE);
			fabLiveTrackerToolsResume.setVisibility(View.GONE);
			fabLiveTrackerToolsPause.setVisibility(View.GONE);
			fabLiveTrackerToolsStop.setVisibility(View.GONE);
		}
	}

	@Click(R.id.fabLiveTrackerToolsStart)
	protected void start() {
		// start, stop, pause and resume all do nothing unless the "is_developer" preference is
		// true.
		if (Prefs.getBoolean(appContext, "is_developer")) {
			isStopped = false;
			isPaused = false;

			geoLocationManager.enableFakeLocation();
			// goSomeWhere reads this location's latitude directly, so it must not be null.
			goSomeWhere(geoLocationManager.getCurrentLocation());

			fabLiveTrackerToolsStart.setVisibility(View.GONE);
			fabLiveTrackerToolsResume.setVisibility(View.GONE);
			fabLiveTrackerToolsPause.setVisibility(View.VISIBLE);
			fabLiveTrackerToolsStop.setVisibility(View.VISIBLE);
		}
	}

	@Click(R.id.fabLiveTrackerToolsStop)
	protected void stop() {
		if (Prefs.getBoolean(appContext, "is_developer")) {

			geoLocationManager.disableFakeLocation();
			isStopped = true;
			if (mFakeGpsTask != null) {
				// cancel(true) interrupts the worker thread, so a loop asleep in Thread.sleep
				// exits at once; isStopped covers a loop that is awake.
				mFakeGpsTask.cancel(true);
			}

			fabLiveTrackerToolsStart.setVisibility(View.VISIBLE);
			fabLiveTrackerToolsResume.setVisibility(View.GONE);
			fabLiveTrackerToolsPause.setVisibility(View.GONE);
			fabLiveTrackerToolsStop.setVisibility(View.GONE);
		}
	}

	@Click(R.id.fabLiveTrackerToolsPause)
	protected void pause() {
		if (Prefs.getBoolean(appContext, "is_developer")) {

			// The current point's sleep finishes first, and the index is kept, so resume carries
			// on from the same point.
			isPaused = true;

			fabLiveTrackerToolsStart.setVisibility(View.GONE);
			fabLiveTrackerToolsResume.setVisibility(View.VISIBLE);
			fabLiveTrackerToolsPause.setVisibility(View.GONE);
			fabLiveTrackerToolsStop.setVisibility(View.VISIBLE);
		}
	}

	@Click(R.id.fabLiveTrackerToolsResume)
	protected void resume() {
		if (Prefs.getBoolean(appContext, "is_developer")) {

			// The loop may still be in its two-second pause sleep, so the next point can take up
			// to two seconds to arrive.
			isPaused = false;

			fabLiveTrackerToolsStart.setVisibility(View.GONE);
			fabLiveTrackerToolsResume.setVisibility(View.GONE);
			fabLiveTrackerToolsStop.setVisibility(View.VISIBLE);
			fabLiveTrackerToolsPause.setVisibility(View.VISIBLE);
		}
	}

	@Click(R.id.fabLiveTrackerToolsSpeedFaster)
	protected void faster() {

		// Keep a minmum
		if (pauseDurationInMillis > 300) {
			// Starting from 1900, eight presses give 1700, 1500 … 300; at 300 the test fails, so
			// 300 is the lowest value.
			pauseDurationInMillis -= 200;
		}
	}

	@Click(R.id.fabLiveTrackerToolsSpeedSlower)
	protected void slower() {
		// The test allows one step past ten seconds: the value climbs to 9900, which still passes
		// and becomes 10100, where it stops.
		if (pauseDurationInMillis <= TimeUnit.SECONDS.toMillis(10)) {
			pauseDurationInMillis += 200;
		}
	}

	@Click(R.id.fabLiveTrackerToolsHide)
	protected void hide() {
		// Only alpha changes, so the view keeps its place and still takes touches, which lets the
		// same button show it again.
		setAlpha((getAlpha() == 0.0f) ? 1.0f : 0.0f);
	}

	/**
	 * Called from the background loop. In MapLiveTrackerToolsView_ the override posts this to the
	 * main thread, so the call returns before fakeLocation runs.
	 */
	@UiThread
	public void setFakePosition(double latitude, double longitude)
	{
		geoLocationManager.fakeLocation(new GeoPoint(latitude, longitude));
	}

	private void startGpsWithInstructions(List<GeoPoint> instructions) {

		// Only a task in RUNNING status is cancelled; otherwise the reference is simply replaced.
		if (mFakeGpsTask != null && mFakeGpsTask.getStatus() == AsyncTask.Status.RUNNING) {
			mFakeGpsTask.cancel(true);
		}

		mFakeGpsTask = new AsyncTask<List<GeoPoint>, GeoPoint, Void>() {

			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
			}

			@Override
			protected final Void doInBackground(List<GeoPoint>... params)
			{
				// Only the first argument is used. An empty list ends the loop at once, and no
				// point is sent.
				List<GeoPoint> fakeGpsInstruction = params[0];
				int numInstruction = 0;

				// An unpaused walk over 3 points with the default 1900 ms delay takes about 5.7
				// seconds.
				while (!isStopped && numInstruction < fakeGpsInstruction.size()) {

					try {
						if (isPaused) {
							Thread.sleep(TimeUnit.SECONDS.toMillis(2));
						} else {
							GeoPoint nextMove = fakeGpsInstruction.get(numInstruction);
							setFakePosition(nextMove.getLatitude(), nextMove.getLongitude());
							publishProgress(nextMove);

							Thread.sleep(pauseDurationInMillis);
							numInstruction++;
						}
					} catch (InterruptedException e) {
						// An interrupt from cancel(true) ends the walk; the index is lost, so the
						// next start begins a new list.
						break;
					}
				}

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

		mFakeGpsTask.execute(instructions);
	}


	public void goSomeWhere(Location lastKnownLocation) {
		// The route depends only on this location and the fixed arguments passed to Distances
		// below.
		GeoPoint currentGeoPoint = new GeoPoint(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
		GeoPoint newTargetPoint = Distances.calculatedestinationPoint(currentGeoPoint, 10000, 90);

		List<GeoPoint> allIntermediatesPointsBetweenStartAndEnd = Distances.getAllIntermediatesPointsBetweenStartAndEnd(currentGeoPoint, newTargetPoint, 7);
		startGpsWithInstructions(allIntermediatesPointsBetweenStartAndEnd);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// stop is gated by the developer preference, so for developers detaching also turns off
		// the fake location and interrupts the walk.
		stop();
        super.onDetachedFromWindow();
	}
}
