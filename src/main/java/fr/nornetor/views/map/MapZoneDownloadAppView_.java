/*
 * Map overlay view that, on its first onFinishInflate, inflates view_map_zone_download_app into
 * itself, binds txtMessage and txtZoneName, wires btnSeeMore to seeMore() and then calls init().
 * The constructor installs this instance's notifier, registers the view as its listener and loads
 * the in and out animations, so onViewChanged runs once the layout exists. The display methods
 * override the base ones only to post the base behaviour to the UI thread through
 * UiThreadExecutor, with a 100 ms delay for the two ensure methods and none for the rest.
 * waitBeforeHide instead runs the base method on a background thread after a 5000 ms delay.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import fr.nornetor.core.utils.Zone;
import fr.geovelotours.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapZoneDownloadAppView_
    extends MapZoneDownloadAppView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that a repeated call neither inflates the layout a
     * second time, which would add duplicate children, nor binds the views again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Constructor in the form used for inflation from XML; children do not exist yet here, so only
     * the notifier registration and animation loading happen.
     */
    public MapZoneDownloadAppView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as root attaches the layout's children directly to this view.
            inflate(getContext(), R.layout.view_map_zone_download_app, this);
            // Calls onViewChanged, because init_ registered this view with this notifier.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs after binding, so the base class's onFinishInflate already sees txtMessage and
        // txtZoneName set.
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is swapped for this instance's own so that the registration below
        // lands on it, and the previous one is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        animIn = AnimationUtils.loadAnimation(getContext(), R.anim.translate_in_top);
        animOut = AnimationUtils.loadAnimation(getContext(), R.anim.translate_out_top);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of the wrong type fails with ClassCastException where the
        // caller assigns it.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, which would leave the field
        // null; only the button is checked before use.
        TextView view_txtMessage_ = ((TextView) hasViews.internalFindViewById(R.id.txtMessage));
        TextView view_txtZoneName_ = ((TextView) hasViews.internalFindViewById(R.id.txtZoneName));
        txtMessage = view_txtMessage_;
        txtZoneName = view_txtZoneName_;
        View view_btnSeeMore_ = hasViews.internalFindViewById(R.id.btnSeeMore);
        if (view_btnSeeMore_ != null) {
            view_btnSeeMore_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    seeMore();
                }
            });
        }
        // Called last because it needs the bound fields; the override below only posts it, so the
        // base init runs after this method returns.
        init();
    }

    @Override
    public void showLoader() {
        // Posting with an empty id and delay 0 queues the base method on the main looper, so it
        // runs later even when called from the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Qualified super call: calling showLoader() here would reenter this override and
                // post again without end.
                MapZoneDownloadAppView_.super.showLoader();
            }
        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapZoneDownloadAppView_.super.hideLoader();
            }
        }
        , 0);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapZoneDownloadAppView_.super.displayToast(message);
            }
        }
        , 0);
    }

    @Override
    public void show() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapZoneDownloadAppView_.super.show();
            }
        }
        , 0);
    }

    @Override
    public void hide() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapZoneDownloadAppView_.super.hide();
            }
        }
        , 0);
    }

    @Override
    public void ensureViewIsShown() {
        // Delayed by 100 ms, unlike the other UI methods in this view, which post with delay 0.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapZoneDownloadAppView_.super.ensureViewIsShown();
            }
        }
        , 100);
    }

    @Override
    public void ensureViewIsHidden() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapZoneDownloadAppView_.super.ensureViewIsHidden();
            }
        }
        , 100);
    }

    @Override
    public void init() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapZoneDownloadAppView_.super.init();
            }
        }
        , 0);
    }

    @Override
    public void displayAvailability(final Zone zone) {
        // zone is final so the runnable can capture it; the base method receives the same
        // reference when it runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapZoneDownloadAppView_.super.displayAvailability(zone);
            }
        }
        , 0);
    }

    @Override
    public void waitBeforeHide() {
        // Task arguments are an empty id, a 5000 ms delay and an empty serial; the base
        // waitBeforeHide then runs off the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 5000, "") {
            @Override
            public void execute() {
                try {
                    MapZoneDownloadAppView_.super.waitBeforeHide();
                } catch (Throwable e) {
                    // Throwables are handed to the default uncaught-exception handler instead of
                    // ending silently in the executor's thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
