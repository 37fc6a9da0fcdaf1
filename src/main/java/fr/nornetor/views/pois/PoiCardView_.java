/*
 * Subclass of PoiCardView that inflates the card layout, binds its child views, wires the click
 * and routes several base methods through UiThreadExecutor. Each constructor registers the card on
 * its own notifier. onFinishInflate inflates view_poi_card once and fires that notifier, which
 * calls onViewChanged to fill the fields and then call init. build serves cards created in code,
 * where no layout inflation calls onFinishInflate, by calling it by hand.
 */
package fr.nornetor.views.pois;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PoiCardView_ extends PoiCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate runs again, for example after
     * build has already called it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PoiCardView_(Context context) {
        super(context);
        init_();
    }

    public PoiCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PoiCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Returns a fully inflated and bound card. Its point can be given right away with setPoi.
     */
    public static PoiCardView build(Context context) {
        PoiCardView_ instance = new PoiCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_poi_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call targets whichever notifier is current. This card's notifier is
        // swapped in for the call and the previous one restored, so the listener lands here and
        // other views keep their notifiers.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. The clickable root is wired only
        // when it is found.
        layDate = ((ViewGroup) hasViews.internalFindViewById(R.id.layDate));
        txtDate = ((TextView) hasViews.internalFindViewById(R.id.txtDate));
        pgbWaiter = ((ProgressBar) hasViews.internalFindViewById(R.id.pgbWaiter));
        imgError = ((ImageView) hasViews.internalFindViewById(R.id.imgError));
        imgPoi = ((ImageView) hasViews.internalFindViewById(R.id.imgPoi));
        txtPoi = ((TextView) hasViews.internalFindViewById(R.id.txtPoi));
        imgLocation = ((ImageView) hasViews.internalFindViewById(R.id.imgLocation));
        txtDistanceFromLocation = ((TextView) hasViews.internalFindViewById(R.id.txtDistanceFromLocation));
        layPoiPhoto = ((ViewGroup) hasViews.internalFindViewById(R.id.layPoiPhoto));
        View view_viewPoiCard = hasViews.internalFindViewById(R.id.viewPoiCard);
        if (view_viewPoiCard != null) {
            view_viewPoiCard.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PoiCardView_.this.onCardClick();
                }

            }
            );
        }
        // Called after every field is assigned, so displayInformations can see bound views.
        init();
    }

    @Override
    public void showLoader() {
        // Handed to UiThreadExecutor with no delay, so it can be called from any thread. The same
        // pattern wraps hideLoader, displayToast and init.
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PoiCardView_.super.showLoader();
                }

            }
            , 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PoiCardView_.super.hideLoader();
                }

            }
            , 0L);
    }

    @Override
    public void displayToast(final String displayText) {
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PoiCardView_.super.displayToast(displayText);
                }

            }
            , 0L);
    }

    @Override
    public void init() {
        // Because init is routed through the executor too, the card may be drawn after
        // onViewChanged returns rather than during it.
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PoiCardView_.super.init();
                }

            }
            , 0L);
    }

}
