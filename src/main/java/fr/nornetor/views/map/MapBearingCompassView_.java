/*
 * Gives MapBearingCompassView its layout, view binding and threading. Each constructor loads the
 * fade-out animation and registers this view with a private notifier. onFinishInflate inflates
 * view_map_bearing_compass once, and onViewChanged binds imgBearing, wires its click to
 * onBearingClicked and calls init. UI methods are queued on the main thread. waitBeforeHide waits
 * 3000 ms on a background thread before the parent's version calls hideWithAnimation, which this
 * class then moves back to the main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import fr.geovelotours.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapBearingCompassView_ extends MapBearingCompassView implements HasViews, OnViewChangedListener {

	/**
	 * Guards against inflating the layout twice; binding happens only on the first
	 * onFinishInflate.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MapBearingCompassView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public MapBearingCompassView_(Context context) {
		super(context);
		init_();
	}

	public MapBearingCompassView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.view_map_bearing_compass, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The global notifier is replaced only for the registration and then restored, so views
		// built around this one keep their own notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// animOut is loaded before inflation, so it exists by the time init leads to
		// hideWithAnimation.
		animOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);

	}

	@SuppressWarnings({"hiding", "SuspiciousMethodCalls"})
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast; a mismatched type fails with ClassCastException at the caller.
		return (T) findViewById(id);
	}

	public void onViewChanged(final HasViews hasViews) {
		imgBearing = (ImageView) hasViews.internalFindViewById(R.id.imgBearing);
		// Binding of the click listener is skipped when the layout has no imgBearing.
		if (imgBearing != null) {
			imgBearing.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					onBearingClicked();
				}
			});
		}
		// init is not overridden here, so it runs directly: it sets layCompass and, outside edit
		// mode, schedules the first delayed hide.
		init();
	}

	@Override
	public void showLoader() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MapBearingCompassView_.super.showLoader();
			}
		}, 0L);
	}

	@Override
	public void hideLoader() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MapBearingCompassView_.super.hideLoader();
			}
		}, 0L);
	}

	@Override
	public void displayToast(final String text) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MapBearingCompassView_.super.displayToast(text);
			}
		}, 0L);
	}

	@Override
	public void onBearingChanged(final float newBearing) {
		// Bearing updates may come from any thread; queuing keeps the rotation and visibility
		// changes on the main thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MapBearingCompassView_.super.onBearingChanged(newBearing);
			}
		}, 0L);
	}

	@Override
	public void hideWithAnimation() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MapBearingCompassView_.super.hideWithAnimation();
			}
		}, 0L);
	}

	@Override
	public void hide() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MapBearingCompassView_.super.hide();
			}
		}, 0L);
	}

	@Override
	public void waitBeforeHide() {
		// For example, init calls this at time 0. At 3000 ms the background thread calls the
		// parent's waitBeforeHide, whose hideWithAnimation call lands on the override above and is
		// queued on the main thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 3000L, "") {
			@Override
			public void execute() {
				try {
					MapBearingCompassView_.super.waitBeforeHide();
				} catch (Throwable e) {
					// Any throwable is passed to the default uncaught-exception handler, as if it
					// had escaped the thread.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

}
