/*
 * Subclass that inflates the view_ride_set_card layout into the card, binds its widgets to the
 * parent's fields, wires the card click to onCardClick and then calls init. Each constructor
 * registers the instance as a listener on its own notifier; onFinishInflate inflates once and
 * notifies that notifier, which leads to onViewChanged. Here init is overridden to run the
 * parent's init on the UI thread, while displayInformations, and so setRideSet, runs directly on
 * the caller's thread.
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

public final class RideSetCardView_
        extends RideSetCardView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is reached both from build
     * and from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public RideSetCardView_(Context context) {
        super(context);
        init_();
    }

    public RideSetCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RideSetCardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Cards created in code must go through build, since only onFinishInflate triggers the
     * inflation and binding.
     */
    public static RideSetCardView build(Context context) {
        RideSetCardView_ instance = new RideSetCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_ride_set_card, this);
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
        imgRideSet = hasViews.internalFindViewById(R.id.imgRideSet);
        txtRideSet = hasViews.internalFindViewById(R.id.txtRideSet);
        txtNbSteps = hasViews.internalFindViewById(R.id.txtNbSteps);
        txtDistance = hasViews.internalFindViewById(R.id.txtDistance);
        txtDistanceFromLocation = hasViews.internalFindViewById(R.id.txtDistanceFromLocation);
        imgLocation = hasViews.internalFindViewById(R.id.imgLocation);
        layRideSetPhoto = hasViews.internalFindViewById(R.id.layRideSetPhoto);
        View view_viewRideSetCard = hasViews.internalFindViewById(R.id.viewRideSetCard);
        // If the layout has no viewRideSetCard, no click handler is attached and onCardClick is
        // never called from here.
        if (view_viewRideSetCard!= null) {
            view_viewRideSetCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RideSetCardView_.this.onCardClick();
                }
            });
        }
        // init runs only after every widget field is assigned; through the override below it is
        // queued rather than run at once.
        init();
    }

    @Override
    public void init() {
        // The parent's init, which hides the card and renders it, is scheduled on the UI thread
        // with an empty id and no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RideSetCardView_.super.init();
            }
        }

        , 0L);
    }
}
