/*
 * Wraps MapMainSlidingRideView so that its layout is inflated once, its child views are bound by
 * id, and several of its methods run on a chosen thread. Each constructor registers this object
 * with a private notifier. onFinishInflate inflates the layout and fires that notifier, which
 * calls onViewChanged to fill the view fields, attach click handlers and call init. The display,
 * loader, error, init and bus-driven goToRide overrides hand their superclass call to
 * UiThreadExecutor, and load hands it to BackgroundExecutor, so the inherited code runs on the UI
 * or a background thread whatever thread the caller is on.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.views.common.PhotoCardView;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideClickedEvent;

import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingRideView_ extends MapMainSlidingRideView implements HasViews, OnViewChangedListener {

	/**
	 * Guards against inflating the layout a second time if onFinishInflate is called again;
	 * without it the children would be added twice and the fields rebound to the copies.
	 */
	private boolean alreadyInflated_ = false;

	/**
	 * Per-instance notifier that holds this view as its only listener; onFinishInflate fires it
	 * once the layout exists, which is what triggers onViewChanged.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MapMainSlidingRideView_(Context context) {
		super(context);
		init_();
	}

	public MapMainSlidingRideView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public MapMainSlidingRideView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), fr.geovelotours.R.layout.view_map_sliding_ride, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * The static register call attaches the listener to whichever notifier is current, so the
	 * private notifier is swapped in first and the previous one is put back afterwards; skipping
	 * the restore would leave later registrations elsewhere pointing at this view's notifier.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	/**
	 * Unchecked cast: the caller picks T, and a wrong type fails only where the result is used,
	 * not here.
	 */
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	/**
	 * Runs after inflation, so every lookup below sees the inflated children; a view missing from
	 * the layout leaves its field null instead of throwing.
	 */
	public void onViewChanged(HasViews hasViews) {
		imgIcon = (ImageView) hasViews.internalFindViewById(fr.geovelotours.R.id.imgIcon);
		txtDescription = (TextView) hasViews.internalFindViewById(fr.geovelotours.R.id.txtDescription);
		txtDistance = (TextView) hasViews.internalFindViewById(fr.geovelotours.R.id.txtDistance);
		txtDuration = (TextView) hasViews.internalFindViewById(fr.geovelotours.R.id.txtDuration);
		txtTitle = (TextView) hasViews.internalFindViewById(fr.geovelotours.R.id.txtTitle);
		txtThemes = (TextView) hasViews.internalFindViewById(fr.geovelotours.R.id.txtThemes);
		layThemes = (ViewGroup) hasViews.internalFindViewById(fr.geovelotours.R.id.layThemes);
		laySteps = (ViewGroup) hasViews.internalFindViewById(fr.geovelotours.R.id.laySteps);
		layStepsList = (ViewGroup) hasViews.internalFindViewById(fr.geovelotours.R.id.layStepsList);
		layPhotos = (ViewGroup) hasViews.internalFindViewById(fr.geovelotours.R.id.layPhotos);
		layDescription = (ViewGroup) hasViews.internalFindViewById(fr.geovelotours.R.id.layDescription);
		viewPhoto1 = (PhotoCardView) hasViews.internalFindViewById(fr.geovelotours.R.id.viewPhoto1);
		viewPhoto2 = (PhotoCardView) hasViews.internalFindViewById(fr.geovelotours.R.id.viewPhoto2);
		btnSeeMorePhoto = (TextView) hasViews.internalFindViewById(fr.geovelotours.R.id.btnSeeMorePhoto);
		layPois = (ViewGroup) hasViews.internalFindViewById(fr.geovelotours.R.id.layPois);
		layMainCategories = (ViewGroup) hasViews.internalFindViewById(fr.geovelotours.R.id.layMainCategories);
		btnSeeMorePoi = (TextView) hasViews.internalFindViewById(fr.geovelotours.R.id.btnSeeMorePoi);
		layRideSets = (ViewGroup) hasViews.internalFindViewById(fr.geovelotours.R.id.layRideSets);
		txtRideSets = (TextView) hasViews.internalFindViewById(fr.geovelotours.R.id.txtRideSets);
		imgRideSetsPreviousStep = (ImageView) hasViews.internalFindViewById(fr.geovelotours.R.id.imgRideSetsPreviousStep);
		txtRideSetsPreviousStep = (TextView) hasViews.internalFindViewById(fr.geovelotours.R.id.txtRideSetsPreviousStep);
		imgRideSetsNextStep = (ImageView) hasViews.internalFindViewById(fr.geovelotours.R.id.imgRideSetsNextStep);
		txtRideSetsNextStep = (TextView) hasViews.internalFindViewById(fr.geovelotours.R.id.txtRideSetsNextStep);
		// These three views are looked up only to receive click handlers and are not stored in
		// fields.
		View imgRideSets = hasViews.internalFindViewById(fr.geovelotours.R.id.imgRideSets);
		View btnRidesList = hasViews.internalFindViewById(fr.geovelotours.R.id.btnRidesList);
		View txtItineraries = hasViews.internalFindViewById(fr.geovelotours.R.id.txtItineraries);
		// Each handler is attached only when its view was found, so layouts without a given
		// control still inflate. Pairs of views share a handler: the image and the text both open
		// the ride set, and both previous-step or both next-step controls move through its steps.
		if (imgRideSets != null) {
			imgRideSets.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					MapMainSlidingRideView_.this.showRideSet();
				}
			});
		}
		if (txtRideSets != null) {
			txtRideSets.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					MapMainSlidingRideView_.this.showRideSet();
				}
			});
		}
		if (imgRideSetsPreviousStep != null) {
			imgRideSetsPreviousStep.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					MapMainSlidingRideView_.this.showPreviousRideSetStep();
				}
			});
		}
		if (txtRideSetsPreviousStep != null) {
			txtRideSetsPreviousStep.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					MapMainSlidingRideView_.this.showPreviousRideSetStep();
				}
			});
		}
		if (imgRideSetsNextStep != null) {
			imgRideSetsNextStep.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					MapMainSlidingRideView_.this.showNextRideSetStep();
				}
			});
		}
		if (txtRideSetsNextStep != null) {
			txtRideSetsNextStep.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					MapMainSlidingRideView_.this.showNextRideSetStep();
				}
			});
		}
		if (btnRidesList != null) {
			btnRidesList.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					MapMainSlidingRideView_.this.showRideList();
				}
			});
		}
		if (btnSeeMorePhoto != null) {
			btnSeeMorePhoto.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					MapMainSlidingRideView_.this.showRidePhoto();
				}
			});
		}
		if (btnSeeMorePoi != null) {
			btnSeeMorePoi.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					MapMainSlidingRideView_.this.showRidePois();
				}
			});
		}
		if (txtItineraries != null) {
			txtItineraries.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					// Calls the no-argument goToRide inherited from the parent, not the
					// event-taking overload that this class overrides below.
					MapMainSlidingRideView_.this.goToRide();
				}
			});
		}
		// This calls the override below, so the parent's init runs through UiThreadExecutor only
		// after all fields and handlers above are set.
		init();
	}

	@Override
	public void showLoader() {
		// Hands the parent call to UiThreadExecutor with no delay; the caller returns without
		// waiting for the loader to appear.
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				MapMainSlidingRideView_.super.showLoader();
			}
		}, 0L);
	}

	@Override
	public void hideLoader() {
		// The parent call is handed over twice, the inner task being submitted from inside the
		// outer one, so it runs only after a second pass through the executor.
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				UiThreadExecutor.runTask("", new Runnable() {

					@Override
					public void run() {
						MapMainSlidingRideView_.super.hideLoader();
					}
				}, 0L);
			}
		}, 0L);
	}

	@Override
	public void init() {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				MapMainSlidingRideView_.super.init();
			}
		}, 0L);
	}

	@Override
	public void display(final List<RideTheme> rideThemes, final Map<PoiCategory, List<Poi>> poisByCategory) {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				MapMainSlidingRideView_.super.display(rideThemes, poisByCategory);
			}
		}, 0L);
	}

	/**
	 * Receives the bus event and moves the parent's handling onto the UI thread, since the bus can
	 * deliver on the thread that posted the event.
	 */
	@Subscribe
	@Override
	public void goToRide(final OnFabRideClickedEvent event) {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				MapMainSlidingRideView_.super.goToRide(event);
			}
		}, 0L);
	}

	@Override
	public void displayLoader() {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				MapMainSlidingRideView_.super.displayLoader();
			}
		}, 0L);
	}

	@Override
	public void displayError() {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				MapMainSlidingRideView_.super.displayError();
			}
		}, 0L);
	}

	@Override
	public void load() {
		// Runs the parent's load on a BackgroundExecutor task with no delay, so any view updates
		// it makes must go through the UI-thread overrides above.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

			@Override
			public void execute() {
				try {
					MapMainSlidingRideView_.super.load();
				} catch (Throwable e) {
					// Any Throwable from the load is handed to the thread's default
					// uncaught-exception handler rather than being lost inside the executor task.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

}
