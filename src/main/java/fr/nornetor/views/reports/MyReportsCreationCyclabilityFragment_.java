/*
 * Concrete subclass, created by builder(), that supplies the wiring the parent's annotations
 * describe. onCreate registers it for view notifications and copies the bundle arguments into
 * bounds and itinerary. onViewCreated triggers onViewChanged, which looks up the views, attaches
 * the click handlers and then calls baseAfterView and init. UI-thread methods are overridden to
 * post the parent's body through UiThreadExecutor with the same delay, and the two fetch methods
 * run the parent's body on BackgroundExecutor.
 */
package fr.nornetor.views.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.views.common.spinnerwheel.AbstractWheel;
import fr.geovelotours.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReportsCreationCyclabilityFragment_
  extends MyReportsCreationCyclabilityFragment
  implements HasViews, OnViewChangedListener
{

	/**
	 * Root view searched by internalFindViewById; it is null before onCreateView and after
	 * onDestroyView.
	 */
	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swap in this instance's notifier so the registration in init_ lands on
		// onViewChangedNotifier_, then restore the previous notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
	@Override
	public <T extends View> T internalFindViewById(int id) {
		// With no root view every lookup returns null, so onViewChanged leaves the view fields
		// null and attaches no handlers.
		if (contentView_ == null) {
			return null;
		}
		return (T) contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Keep the parent's view if it returns one; otherwise inflate the cyclability layout
		// without attaching it to the container.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.frg_reports_cyclability_creation, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		// Clear the root and every bound view after the view is destroyed so no field still points
		// into the old hierarchy.
		super.onDestroyView();
		contentView_ = null;
		layMap = null;
		whlSpinner = null;
		btnSwitchStreetsAndIntersections = null;
		pgbLoader = null;
		txtNoResults = null;
		imgVoteUp = null;
		imgVoteDown = null;
	}

	/**
	 * Registers for view notifications, loads the arguments and enables the options menu; onCreate
	 * calls it before super.onCreate.
	 */
	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectFragmentArguments_();
		setHasOptionsMenu(true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires onViewChanged on this instance now that the root view exists.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static MyReportsCreationCyclabilityFragment_.FragmentBuilder_ builder() {
		return new MyReportsCreationCyclabilityFragment_.FragmentBuilder_();
	}

	/**
	 * Binds each view field by id, then wires clicks to the parent's handlers; a view that is
	 * missing gets no handler.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		layMap = ((ViewGroup) hasViews.internalFindViewById(R.id.layMap));
		whlSpinner = ((AbstractWheel) hasViews.internalFindViewById(R.id.whlSpinner));
		btnSwitchStreetsAndIntersections = ((Button) hasViews.internalFindViewById(R.id.btnSwitchStreetsAndIntersections));
		pgbLoader = ((ProgressBar) hasViews.internalFindViewById(R.id.pgbLoader));
		txtNoResults = ((TextView) hasViews.internalFindViewById(R.id.txtNoResults));
		imgVoteUp = ((ImageView) hasViews.internalFindViewById(R.id.imgVoteUp));
		imgVoteDown = ((ImageView) hasViews.internalFindViewById(R.id.imgVoteDown));
		View view_btnSend = hasViews.internalFindViewById(R.id.btnSend);
		if (btnSwitchStreetsAndIntersections!= null) {
			btnSwitchStreetsAndIntersections.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					displayIntersectionsOrStreets();
				}

			});
		}
		if (imgVoteUp!= null) {
			imgVoteUp.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					voteUp();
				}

			});
		}
		if (imgVoteDown!= null) {
			imgVoteDown.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					voteDown();
				}

			});
		}
		if (view_btnSend!= null) {
			view_btnSend.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					send();
				}

			});
		}
		// Runs last so that baseAfterView and init see the view fields already bound, since init
		// uses layMap and whlSpinner.
		baseAfterView();
		init();
	}

	private void injectFragmentArguments_() {
		Bundle args = getArguments();
		// Only keys present in the bundle are copied; a missing key leaves the field null, which
		// the parent treats as no bounds or no itinerary.
		if (args!= null) {
			if (args.containsKey("extra_bounds")) {
				bounds = ((Bounds) args.getParcelable("extra_bounds"));
			}
			if (args.containsKey("extra_itinerary")) {
				itinerary = ((Itinerary) args.getParcelable("extra_itinerary"));
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.menu_reports_cyclability_creation, menu);
		super.onCreateOptionsMenu(menu, menuInflater);
	}

	/**
	 * Posts the parent's method to the UI thread with no delay; the other overrides below use the
	 * same pattern.
	 */
	@Override
	public void showWaiter() {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.showWaiter();
			}

		}, 0);
	}

	@Override
	public void hideWaiter() {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.hideWaiter();
			}

		}, 0);
	}

	@Override
	protected void hideKeyboard() {
		// Delayed by 100 ms before the parent's hideKeyboard runs.
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.hideKeyboard();
			}

		}, 100);
	}

	@Override
	public void alert(final int message) {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.alert(message);
			}

		}, 0);
	}

	@Override
	public void inform(final int message) {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.inform(message);
			}

		}, 0);
	}

	@Override
	public void showStreet(final CyclabilityStreet street) {
		// Uses the 100 ms delay from the parent's annotation, as do showIntersection, showNoResult
		// and hideNoResult.
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.showStreet(street);
			}

		}, 100);
	}

	@Override
	public void showIntersection(final CyclabilityIntersection intersection) {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.showIntersection(intersection);
			}

		}, 100);
	}

	@Override
	public void showNoResult() {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.showNoResult();
			}

		}, 100);
	}

	@Override
	public void hideNoResult() {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.hideNoResult();
			}

		}, 100);
	}

	@Override
	public void displayStreets() {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.displayStreets();
			}

		}, 0);
	}

	@Override
	public void showLoader() {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.showLoader();
			}

		}, 0);
	}

	@Override
	public void hideLoader() {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.hideLoader();
			}

		}, 0);
	}

	@Override
	public void displayIntersections() {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.displayIntersections();
			}

		}, 0);
	}

	@Override
	public void onReportSent() {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.onReportSent();
			}

		}, 0);
	}

	@Override
	public void onLongPress(final GeoPoint geoPoint) {
		// A long press is posted to the UI thread before being handled like a tap.
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MyReportsCreationCyclabilityFragment_.super.onLongPress(geoPoint);
			}

		}, 0);
	}

	@Override
	public void setUpStreets() {
		// Runs the parent's fetch on a background executor; any Throwable it raises goes to the
		// default uncaught-exception handler on the current thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


			@Override
			public void execute() {
				try {
					MyReportsCreationCyclabilityFragment_.super.setUpStreets();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		});
	}

	@Override
	public void setUpIntersections() {
		// Runs the parent's intersection fetch in the background, reporting any Throwable the same
		// way as setUpStreets.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


			@Override
			public void execute() {
				try {
					MyReportsCreationCyclabilityFragment_.super.setUpIntersections();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		});
	}

	/**
	 * Collects the arguments under the same keys that injectFragmentArguments_ reads; build
	 * creates the subclass and attaches the bundle.
	 */
	public static class FragmentBuilder_
		extends FragmentBuilder<MyReportsCreationCyclabilityFragment_.FragmentBuilder_, MyReportsCreationCyclabilityFragment>
	{


		@Override
		public MyReportsCreationCyclabilityFragment build() {
			MyReportsCreationCyclabilityFragment_ fragment_ = new MyReportsCreationCyclabilityFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		public MyReportsCreationCyclabilityFragment_.FragmentBuilder_ bounds(Bounds bounds) {
			args.putParcelable("extra_bounds", bounds);
			return this;
		}

		public MyReportsCreationCyclabilityFragment_.FragmentBuilder_ itinerary(Itinerary itinerary) {
			args.putParcelable("extra_itinerary", itinerary);
			return this;
		}

	}

}
