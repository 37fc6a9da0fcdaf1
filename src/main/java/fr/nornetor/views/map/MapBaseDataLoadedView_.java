/*
 * Wraps MapBaseDataLoadedView so its layout is attached once and its view work runs on the right
 * thread. The constructor loads the two slide animations and registers this view with its own
 * OnViewChangedNotifier. onFinishInflate then inflates view_base_data_loaded and fires that
 * notifier, which leads to onViewChanged and then init. Each UI-facing method queues the parent's
 * version on the main thread through UiThreadExecutor. waitBeforeHide instead runs the parent's
 * version on a background thread after 5000 ms.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import fr.geovelotours.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapBaseDataLoadedView_ extends MapBaseDataLoadedView implements HasViews, OnViewChangedListener

{


    /**
     * Guards against inflating the layout twice; the children are added and the notification sent
     * only on the first onFinishInflate call.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Private notifier whose only registered listener is this view, so notifying it binds this
     * view and no enclosing one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapBaseDataLoadedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_base_data_loaded, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in globally only around the registration, and the previous one
        // is restored afterwards. This keeps the notifier of any view being built around this one
        // intact for its own registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Animations are loaded here, before inflation, so they already exist when init runs from
        // onViewChanged.
        animIn = AnimationUtils.loadAnimation(getContext(), R.anim.translate_in_top);
        animOut = AnimationUtils.loadAnimation(getContext(), R.anim.translate_out_top);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @SuppressWarnings({
            "hiding", "SuspiciousMethodCalls"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns; a wrong type fails with
        // ClassCastException at the call site, not here.
        return (T) findViewById(id);
    }

    public void onViewChanged(final HasViews hasViews) {
        // init is overridden below, so the parent's init is queued on the main thread rather than
        // run inside onFinishInflate.
        init();
    }

    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapBaseDataLoadedView_.super.showLoader();
            }
        }, 0L);
    }

    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapBaseDataLoadedView_.super.hideLoader();
            }
        }, 0L);
    }

    public void displayToast(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapBaseDataLoadedView_.super.displayToast(text);
            }
        }, 0L);
    }

    public void show() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapBaseDataLoadedView_.super.show();
            }
        }, 0L);
    }

    public void hide() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapBaseDataLoadedView_.super.hide();
            }
        }, 0L);
    }

    public void ensureViewIsShown() {
        // Unlike most wrappers here, this waits 100 ms before the parent's method runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapBaseDataLoadedView_.super.ensureViewIsShown();
            }
        }, 100L);
    }

    public void ensureViewIsHidden() {
        // Same 100 ms wait as ensureViewIsShown.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapBaseDataLoadedView_.super.ensureViewIsHidden();
            }
        }, 100L);
    }

    public void init() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapBaseDataLoadedView_.super.init();
            }
        }, 0L);
    }

    public void waitBeforeHide() {
        // The parent's method runs on a background thread, 5000 ms after this call returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 5000L, "") {
            public void execute() {
                try {
                    MapBaseDataLoadedView_.super.waitBeforeHide();
                } catch (Throwable e) {
                    // Any throwable from the parent is handed to the default uncaught-exception
                    // handler, as if it had escaped the thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
