/*
 * Subclass that inflates the view_ride_card layout into the card, binds its widgets to the
 * parent's fields, wires the card click to onCardClick and then calls init. Each constructor
 * registers the instance as a listener on its own notifier; onFinishInflate inflates once and
 * notifies that notifier, which leads to onViewChanged. displayInformations is overridden to post
 * the parent's rendering to the UI thread, so calls from init or setRide render asynchronously.
 */
package fr.nornetor.views.rides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RideCardView_
        extends RideCardView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is reached both from build
     * and from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public RideCardView_(Context context) {
        super(context);
        init_();
    }

    public RideCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RideCardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Cards created in code must go through build, since only onFinishInflate triggers the
     * inflation and binding.
     */
    public static RideCardView build(Context context) {
        RideCardView_ instance = new RideCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_ride_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is swapped in as the current one only while registering, then
        // the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pgbWaiter = hasViews.internalFindViewById(R.id.pgbWaiter);
        imgRide = hasViews.internalFindViewById(R.id.imgRide);
        txtRide = hasViews.internalFindViewById(R.id.txtRide);
        imgLocation = hasViews.internalFindViewById(R.id.imgLocation);
        txtDistanceFromLocation = hasViews.internalFindViewById(R.id.txtDistanceFromLocation);
        txtDuration = hasViews.internalFindViewById(R.id.txtDuration);
        layRidePhoto = hasViews.internalFindViewById(R.id.layRidePhoto);
        View view_viewRideCard = hasViews.internalFindViewById(R.id.viewRideCard);
        // If the layout has no viewRideCard, no click handler is attached and onCardClick is never
        // called from here.
        if (view_viewRideCard!= null) {
            view_viewRideCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RideCardView_.this.onCardClick();
                }
            });
        }
        // init runs only after every widget field is assigned, so the rendering it starts sees
        // bound widgets.
        init();
    }

    @Override
    public void displayInformations() {
        // The parent's rendering is scheduled on the UI thread with an empty id and no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RideCardView_.super.displayInformations();
            }
        }

        , 0L);
    }
}
