/*
 * Subclass of MapNavigationToolsView that inflates its layout, binds its button fields and routes
 * some calls to the UI thread. Each constructor registers this view as a listener on a private
 * notifier. onFinishInflate then inflates the layout into the view once and fires that notifier,
 * which calls onViewChanged to look up the buttons, attach click listeners and finally call init.
 * The loader, toast, fake-position and bus-handler overrides run the parent method through
 * UiThreadExecutor, so callers on other threads, such as the replay task, reach views and managers
 * only on the UI thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationToolsView_
		extends MapNavigationToolsView
		implements HasViews, OnViewChangedListener
{

	/**
	 * Guards against inflating the layout a second time if onFinishInflate is called again.
	 */
	private boolean alreadyInflated_ = false;

	/**
	 * Held per instance, so its notification reaches only this view's listener.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MapNavigationToolsView_(Context context)
	{
		super(context);
		init_();
	}

	public MapNavigationToolsView_(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init_();
	}

	public MapNavigationToolsView_(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init_();
	}

	@Override
	public void onFinishInflate()
	{
		if (!alreadyInflated_)
		{
			alreadyInflated_ = true;
			// Inflates into this view; the fields stay null until the notify below runs
			// onViewChanged.
			inflate(getContext(), R.layout.view_map_navigation_tools, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		// The parent's onFinishInflate runs only after the fields have been bound.
		super.onFinishInflate();
	}

	private void init_()
	{
		// Registration goes to whichever notifier is current, so the private one is swapped in,
		// used, and the previous one restored, leaving other registrations where they were.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id)
	{
		// Unchecked cast; a wrong target type fails where the result is assigned, not here.
		return (T) findViewById(id);
	}


	@Override
	public void onViewChanged(HasViews hasViews)
	{
		// A lookup returns null if the layout lacks that id, and the matching click listener is
		// then skipped below.
		fabNavigationToolsStart = hasViews.internalFindViewById(R.id.fabNavigationToolsStart);
		fabNavigationToolsResume = hasViews.internalFindViewById(R.id.fabNavigationToolsResume);
		fabNavigationToolsPause = hasViews.internalFindViewById(R.id.fabNavigationToolsPause);
		fabNavigationToolsStop = hasViews.internalFindViewById(R.id.fabNavigationToolsStop);
		fabNavigationToolsGoOffTrack = hasViews.internalFindViewById(R.id.fabNavigationToolsGoOffTrack);
		fabNavigationToolsRecalculate = hasViews.internalFindViewById(R.id.fabNavigationToolsRecalculate);

		// The speed and hide buttons have no fields; they are looked up only to attach listeners.
		View view_fabNavigationToolsSpeedFaster = hasViews.internalFindViewById(R.id.fabNavigationToolsSpeedFaster);
		View view_fabNavigationToolsSpeedSlower = hasViews.internalFindViewById(R.id.fabNavigationToolsSpeedSlower);
		View view_fabNavigationToolsHide = hasViews.internalFindViewById(R.id.fabNavigationToolsHide);
		if (fabNavigationToolsStart != null)
		{
			fabNavigationToolsStart.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					MapNavigationToolsView_.this.start();
				}
			});
		}
		if (fabNavigationToolsStop != null)
		{
			fabNavigationToolsStop.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					MapNavigationToolsView_.this.stop();
				}
			});
		}
		if (fabNavigationToolsPause != null)
		{
			fabNavigationToolsPause.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					MapNavigationToolsView_.this.pause();
				}
			});
		}
		if (fabNavigationToolsResume != null)
		{
			fabNavigationToolsResume.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					MapNavigationToolsView_.this.resume();
				}
			});
		}
		if (fabNavigationToolsRecalculate != null)
		{
			fabNavigationToolsRecalculate.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					MapNavigationToolsView_.this.recalculate();
				}
			});
		}
		if (fabNavigationToolsGoOffTrack != null)
		{
			fabNavigationToolsGoOffTrack.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					MapNavigationToolsView_.this.goOffTrack();
				}
			});
		}
		if (view_fabNavigationToolsSpeedFaster != null)
		{
			view_fabNavigationToolsSpeedFaster.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					MapNavigationToolsView_.this.faster();
				}
			});
		}
		if (view_fabNavigationToolsSpeedSlower != null)
		{
			view_fabNavigationToolsSpeedSlower.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					MapNavigationToolsView_.this.slower();
				}
			});
		}
		if (view_fabNavigationToolsHide != null)
		{
			view_fabNavigationToolsHide.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					MapNavigationToolsView_.this.hide();
				}
			});
		}
		// init runs last, once every field is bound, because it sets the visibility of all six
		// buttons.
		init();
	}

	@Override
	public void showLoader()
	{
		// Empty id and zero delay: the parent method is handed to the UI thread with no grouping
		// and no wait.
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				MapNavigationToolsView_.super.showLoader();
			}
		}, 0L);
	}

	@Override
	public void hideLoader()
	{
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				MapNavigationToolsView_.super.hideLoader();
			}
		}, 0L);
	}

	@Override
	public void displayToast(final String message)
	{
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				MapNavigationToolsView_.super.displayToast(message);
			}
		}, 0L);
	}

	@Override
	public void setFakePosition(final double latitude, final double longitude)
	{
		// Called from the replay task's background thread, so geoLocationManager.fakeLocation runs
		// on the UI thread.
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				MapNavigationToolsView_.super.setFakePosition(latitude, longitude);
			}
		}, 0L);
	}

	@Override
	@Subscribe
	public void onNavigationRecalculated(final OnNavigationRecalculSuccessEvent event)
	{
		// Otto delivers on the posting thread, and the parent calls stop and start, which change
		// button visibility, so the handler is moved to the UI thread.
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				MapNavigationToolsView_.super.onNavigationRecalculated(event);
			}
		}, 0L);
	}

	@Override
	@Subscribe
	public void onNavigationContinueOnNextItinerary(final OnNavigationContinuedUsingNextItineraryEvent event)
	{
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				MapNavigationToolsView_.super.onNavigationContinueOnNextItinerary(event);
			}
		}, 0L);
	}

	@Override
	@Subscribe
	public void onNavigationStopped(final OnNavigationStoppedEvent event)
	{
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				MapNavigationToolsView_.super.onNavigationStopped(event);
			}
		}, 0L);
	}
}
