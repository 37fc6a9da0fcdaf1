/*
 * Adds layout inflation, view binding and main-thread event handling to
 * MapNavigationInstructionsPageView. build creates a page in code and runs onFinishInflate itself,
 * which inflates view_map_navigation_steps_page once and fires the instance notifier. That calls
 * onViewChanged, which binds the six child views, attaches the facility icon's click handler and
 * runs init. Progress events and loader or toast calls are passed to the base class on the main
 * thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationInstructionsPageView_
    extends MapNavigationInstructionsPageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents the page layout from being inflated twice when onFinishInflate runs again after
     * build already called it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationInstructionsPageView_(Context context) {
        super(context);
        init_();
    }

    /**
     * The page is created in code rather than from XML, so onFinishInflate is called here by hand.
     * The returned view already has its children bound and can take setDeparture, setArrival or
     * setInstruction straight away.
     */
    public static MapNavigationInstructionsPageView build(Context context) {
        MapNavigationInstructionsPageView_ instance = new MapNavigationInstructionsPageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_navigation_steps_page, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration happens while the instance notifier is current; the previous notifier is
        // then restored, so outer registrations are unaffected.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgArrowLeft = ((ImageView) hasViews.internalFindViewById(R.id.imgArrowLeft));
        imgArrowRight = ((ImageView) hasViews.internalFindViewById(R.id.imgArrowRight));
        // init and the progress handler use txtDistance without a null check, so the layout needs
        // this id.
        txtDistance = ((TextView) hasViews.internalFindViewById(R.id.txtDistance));
        txtDirection = ((TextView) hasViews.internalFindViewById(R.id.txtDirection));
        imgDirection = ((ImageView) hasViews.internalFindViewById(R.id.imgDirection));
        imgFacility = ((ImageView) hasViews.internalFindViewById(R.id.imgFacility));
        // Tapping the facility icon opens the facilities explanation dialog. The listener is
        // skipped if the layout has no such view.
        if (imgFacility!= null) {
            imgFacility.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationInstructionsPageView_.this.showFacilityExplanations();
                }
            });
        }
        // No departure, arrival or instruction is set yet at this point, so this call draws
        // nothing; each setter calls init again.
        init();
    }

    @Override
    public void showLoader() {
        // Loader calls use the same zero-delay hand-off to the main thread as the event handler
        // below.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationInstructionsPageView_.super.showLoader();
            }
        }, 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationInstructionsPageView_.super.hideLoader();
            }
        }, 0);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationInstructionsPageView_.super.displayToast(message);
            }
        }, 0);
    }

    @Subscribe
    @Override
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        // Bus delivery can happen off the main thread, so the base handler, which writes
        // txtDistance, is posted to the main thread with no delay. The event is captured as final
        // for the Runnable.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationInstructionsPageView_.super.onNavigationStateUpdated(event);
            }
        }, 0);
    }

}
