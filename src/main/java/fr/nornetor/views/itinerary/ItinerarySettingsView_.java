/*
 * Connects ItinerarySettingsView to its layout. The first onFinishInflate inflates the settings
 * layout and fires the view's own notifier. Its onViewChanged callback binds the three text views,
 * makes the average-speed, profile and bike-type rows open the matching update dialog on click,
 * and then calls init. showLoader, hideLoader, init and displaySettings are overridden so that the
 * superclass method is queued on the main thread through UiThreadExecutor.
 */
package fr.nornetor.views.itinerary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import fr.geovelotours.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItinerarySettingsView_
    extends ItinerarySettingsView
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this view: init_ registers only this view on it, so
     * onFinishInflate's notification reaches only this view's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    public ItinerarySettingsView_(Context context) {
        super(context);
        init_();
    }

    public ItinerarySettingsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ItinerarySettingsView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation and binding to a single pass even if onFinishInflate is called
        // again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_itinerary_settings, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes through a static current notifier, so it points at this view's own
        // notifier for the one registration and is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtAverageSpeed = ((TextView) hasViews.internalFindViewById(R.id.txtAverageSpeed));
        txtBikeType = ((TextView) hasViews.internalFindViewById(R.id.txtBikeType));
        txtProfile = ((TextView) hasViews.internalFindViewById(R.id.txtProfile));
        View layAverageSpeed = hasViews.internalFindViewById(R.id.layAverageSpeed);
        View layProfile = hasViews.internalFindViewById(R.id.layProfile);
        View layBikeType = hasViews.internalFindViewById(R.id.layBikeType);
        // Each row gets its click handler only if the layout contains it, while the text views
        // above are assigned without such checks.
        if (layAverageSpeed!= null) {
            layAverageSpeed.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ItinerarySettingsView_.this.updateAverageSpeed();
                }

            });
        }
        if (layProfile!= null) {
            layProfile.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ItinerarySettingsView_.this.updateProfile();
                }

            });
        }
        if (layBikeType!= null) {
            layBikeType.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ItinerarySettingsView_.this.updateBikeType();
                }

            });
        }
        // init runs after binding and goes through the override below. The superclass init is
        // queued, and its own call to displaySettings is queued once more, so the text appears on
        // a later main-thread pass.
        init();
    }

    @Override
    public void showLoader() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ItinerarySettingsView_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ItinerarySettingsView_.super.hideLoader();
            }

        }
        , 0);
    }

    @Override
    public void init() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ItinerarySettingsView_.super.init();
            }

        }
        , 0);
    }

    @Override
    public void displaySettings() {
        // The superclass dialog callbacks also reach this method, so every text refresh happens on
        // the main thread, whichever thread asks for it.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ItinerarySettingsView_.super.displaySettings();
            }

        }
        , 0);
    }

}
