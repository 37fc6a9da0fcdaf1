/*
 * Concrete resume view that inflates its layout once, wires the tap target to resumeNavigation,
 * and runs loader and toast calls on the UI thread. Construction registers this object as listener
 * on a private OnViewChangedNotifier. onFinishInflate fires that notifier after inflating, so
 * onViewChanged can find the child view. Unlike the recalculate banner, binding here does not hide
 * the view.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationResumeView_
    extends MapNavigationResumeView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that repeated calls neither inflate the layout again nor
     * rebind the click listener.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationResumeView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationResumeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapNavigationResumeView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_navigation_resume, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping the current notifier in and back out makes the registration target this
        // instance's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        View txtNavigationResume = hasViews.internalFindViewById(R.id.txtNavigationResume);
        // A missing txtNavigationResume id leaves the view without a click handler rather than
        // failing.
        if (txtNavigationResume!= null) {
            txtNavigationResume.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationResumeView_.this.resumeNavigation();
                }
            }
            );
        }
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super reaches the inherited version; an unqualified call would
                // re-enter this override in a loop.
                MapNavigationResumeView_.super.showLoader();
            }
        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationResumeView_.super.hideLoader();
            }
        }
        , 0);
    }

    @Override
    public void displayToast(final String message) {
        // The message is captured as final so the queued Runnable passes the same text to the
        // inherited displayToast on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationResumeView_.super.displayToast(message);
            }
        }
        , 0);
    }

}
