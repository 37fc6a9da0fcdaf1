/*
 * Connects the report-creation fragment to its layout and its platform callbacks. onCreate reads
 * the optional serialized location argument and registers for view binding. Once the view exists,
 * onViewChanged looks up the views, hooks up the send button and calls init, and onDestroyView
 * drops those view references. Several overridden UI methods, including the ones reached from the
 * network callback, are re-posted to the UI thread through UiThreadExecutor.
 */
package fr.nornetor.views.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReportsCreationCartographyFragment_ extends MyReportsCreationCartographyFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ attaches to whichever notifier is current, so this fragment's
        // notifier is swapped in first and the previous one is restored afterwards. Reversing the
        // order would register the fragment with another notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so every lookup in
        // onViewChanged yields null at those times.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent's view is used when it returns one. Only otherwise is the fragment's own
        // layout inflated, without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_reports_cartography_creation, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view fields stops the destroyed view hierarchy being held while the
        // fragment instance lives on; they are bound again in the next onViewChanged.
        contentView_ = null;
        layMap = null;
        edtDescription = null;
        layExplanation = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Allows onCreateOptionsMenu to add this screen's menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged through the notifier registered in onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layMap = hasViews.internalFindViewById(R.id.layMap);
        edtDescription = hasViews.internalFindViewById(R.id.edtDescription);
        layExplanation = hasViews.internalFindViewById(R.id.layExplanation);
        View view_btnSend = hasViews.internalFindViewById(R.id.btnSend);
        // The send button may be absent from the layout, in which case no click handler is set.
        if (view_btnSend != null) {
            view_btnSend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    send();
                }
            });
        }
        // baseAfterView runs before init, and both run after the lookups because init adds the map
        // into layMap.
        baseAfterView();
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing key leaves geoAddress null, so the map centers on the zone and send needs
            // a tap first.
            if (args_.containsKey("extra_geoaddress")) {
                geoAddress = ((GeoAddress) args_.getSerializable("extra_geoaddress"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_reports_cartography_creation, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void showWaiter() {
        // Posting to the UI thread lets this be called from the report client's callback, which
        // may run on another thread; the delay is 0 ms.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsCreationCartographyFragment_.super.showWaiter();
            }
        }, 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsCreationCartographyFragment_.super.hideWaiter();
            }
        }, 0);
    }

    @Override
    protected void hideKeyboard() {
        // Hiding the keyboard is delayed by 100 ms, unlike the other posted calls, which use 0 ms.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsCreationCartographyFragment_.super.hideKeyboard();
            }
        }, 100);
    }

    @Override
    public void alert(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsCreationCartographyFragment_.super.alert(message);
            }
        }, 0);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsCreationCartographyFragment_.super.inform(message);
            }
        }, 0);
    }

    @Override
    public void onReportSent() {
        // Posted so that the toast and the pop event happen on the UI thread even when this is
        // reached from the success callback.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsCreationCartographyFragment_.super.onReportSent();
            }
        }, 0);
    }

    @Override
    public void onLongPress(final GeoPoint geoPoint) {
        // Posted so that a long press updates the marker and geoAddress on the UI thread; a single
        // tap calls through directly because onSingleTap is not overridden here.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsCreationCartographyFragment_.super.onLongPress(geoPoint);
            }
        }, 0);
    }
}
