/*
 * One map button starts or stops live tracking through LiveTrackerManager, and its colour and icon
 * follow the manager's isRunning state. The state is read again in init and whenever the bus
 * delivers a tracker-started, tracker-stopped or navigation-stopped event. That way the button
 * also follows changes made elsewhere.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.activitytracker.events.OnLiveTrackerStartedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStoppedEvent;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.geovelotours.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import javax.inject.Inject;

/**
 * View to use live tracker on map.
 */
@EViewGroup(R.layout.view_map_live_tracker)
public class MapLiveTrackerView extends BaseFrameLayout {

	@ViewById(R.id.fabLiveTracker)
	protected FloatingActionButton	fabLiveTracker;

	@Inject
	protected Analytics 			analytics;

	@Inject
	protected LiveTrackerManager 	liveTrackerManager;


	public MapLiveTrackerView(Context context) {
		super(context);
	}

	public MapLiveTrackerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapLiveTrackerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@AfterViews
	public void init() {
		if (!isInEditMode()) {
			refresh();
		}
	}

	@Click({ R.id.fabLiveTracker })
	protected void startOrStopLiveTracking() {
		// The button is not redrawn here; its look changes when refresh runs from one of the
		// subscribed events.
		if (liveTrackerManager.isRunning()) {
			liveTrackerManager.stop();
		} else {
			// When tracking starts, the dialog helper runs and the click is recorded before the
			// manager is started.
			Dialogs.notifyUserTraceAvailable(uiContext, bus, analytics);
			analytics.click("LiveTrackerOnMap");
			liveTrackerManager.start();
		}
	}

	public void refresh() {
		// When running, the button has a red tint and a stop icon; otherwise it has a white tint
		// and a record icon.
		if (liveTrackerManager.isRunning()) {
			fabLiveTracker.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(appContext, R.color.nornetor_red)));
			fabLiveTracker.setImageResource(R.drawable.ic_stop);
		} else {
			fabLiveTracker.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(appContext, R.color.white)));
			fabLiveTracker.setImageResource(R.drawable.ic_fab_record);
		}
	}

	@Subscribe
	public void onLiveTrackerStarted(OnLiveTrackerStartedEvent event) {
		refresh();
	}

	@Subscribe
	public void onLiveTrackerStopped(OnLiveTrackerStoppedEvent event) {
		refresh();
	}

	@Subscribe
	public void onNavigationStopped(OnNavigationStoppedEvent event) {
		// All three events share one refresh, which reads the manager each time instead of the
		// event's contents.
		refresh();
	}
}
