/*
 * Binds MapCenterToPositionView to the view_center_to_position layout and moves its work onto the
 * main thread. Each constructor registers this view with a private notifier. onFinishInflate
 * inflates the layout once and fires that notifier, and onViewChanged finds the button and lock
 * image, wires the click to centerToPosition and calls init. The bus handlers and refreshUi are
 * overridden to queue the parent's code through UiThreadExecutor, so events posted from other
 * threads still update the views on the main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.geolocation.events.LocationManagerProviderUpdateEvent;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapCenterToPositionView_ extends MapCenterToPositionView implements HasViews, OnViewChangedListener {

	/**
	 * Guards against a second inflation if onFinishInflate runs again.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MapCenterToPositionView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public MapCenterToPositionView_(Context context) {
		super(context);
		init_();
	}

	public MapCenterToPositionView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.view_center_to_position, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The global notifier is swapped in only for the registration and then restored, leaving
		// any enclosing view's notifier untouched.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);

	}

	@SuppressWarnings({"hiding", "SuspiciousMethodCalls"})
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast; a wrong target type fails with ClassCastException at the caller.
		return (T) findViewById(id);
	}

	public void onViewChanged(final HasViews hasViews) {
		// Both views are looked up before init, because init leads to refreshUi, which reads them.
		imgCenterToPosition = (FloatingActionButton) hasViews.internalFindViewById(R.id.imgCenterToPosition);
		imgCenterToPositionLock = (ImageView) hasViews.internalFindViewById(R.id.imgCenterToPositionLock);
		// The click listener is not attached if the layout has no button.
		if (imgCenterToPosition != null) {
			imgCenterToPosition.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					centerToPosition();
				}
			});
		}
		// init calls refreshUi, which here only queues the real refresh, so the first button state
		// appears on a later main-thread pass.
		init();
	}

	@Override
	public void showLoader() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MapCenterToPositionView_.super.showLoader();
			}
		}, 0L);
	}

	@Override
	public void hideLoader() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MapCenterToPositionView_.super.hideLoader();
			}
		}, 0L);
	}

	@Override
	public void displayToast(final String text) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MapCenterToPositionView_.super.displayToast(text);
			}
		}, 0L);
	}

	@Override
	@Subscribe
	public void onLocationManagerUpdate(final LocationManagerProviderUpdateEvent providerEvent) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MapCenterToPositionView_.super.onLocationManagerUpdate(providerEvent);
			}
		}, 0L);
	}

	@Override
	@Subscribe
	public void onLocationUpdate(final LocationUpdatedEvent event) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MapCenterToPositionView_.super.onLocationUpdate(event);
			}
		}, 0L);
	}

	@Override
	public void refreshUi() {
		// Every refreshUi call on this view goes through this override, including calls from the
		// parent's handlers and centerToPosition, so a refresh is queued rather than run
		// immediately.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MapCenterToPositionView_.super.refreshUi();
			}
		}, 0L);
	}

	@Override
	@Subscribe
	public void onMapScrolled(final OnScrollEvent event) {
		// Scroll events are queued too, so turning off follow mode and the refresh that follows
		// both run on the main thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MapCenterToPositionView_.super.onMapScrolled(event);
			}
		}, 0L);
	}

}
