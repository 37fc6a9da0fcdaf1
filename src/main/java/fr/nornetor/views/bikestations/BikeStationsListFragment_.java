/*
 * Generated subclass that ties the bike station list into the fragment lifecycle. builder()
 * creates instances, onCreateView supplies the layout, and onViewCreated fires a view-changed
 * notification that binds the search box, list and empty text and then calls baseAfterView() and
 * init(). onCreate registers this instance on its own notifier so only it is told. onDestroyView
 * clears the view fields, which are bound again when a new view comes. The UI helper overrides
 * re-post the parent's versions through UiThreadExecutor, and the station-selected handler is
 * declared again here with @Subscribe.
 */
package fr.nornetor.views.bikestations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.squareup.otto.Subscribe;
import fr.nornetor.core.bikestations.events.OnBikeStationSelectedInListEvent;

public final class BikeStationsListFragment_
        extends BikeStationsListFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that init_ registers on it, then puts the previous
        // one back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is kept; the list layout is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_bike_stations_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The view fields go with the view; onViewChanged binds them again for the next one.
        edtSearch = null;
        lstStations = null;
        txtEmpty = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The menu is filled from menu_empty in onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged, so the views are bound and init() runs every time a view is
        // created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before baseAfterView() and init(), which use them; a missing id leaves a field
        // null.
        edtSearch = hasViews.internalFindViewById(R.id.edtSearch);
        lstStations = hasViews.internalFindViewById(R.id.lstStations);
        txtEmpty = hasViews.internalFindViewById(R.id.txtEmpty);
        baseAfterView();
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter() {
        // Runs the parent's version on the UI thread with no delay; the caller does not wait for
        // it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BikeStationsListFragment_.super.showWaiter();
            }
        }, 0L);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BikeStationsListFragment_.super.hideWaiter();
            }
        }, 0L);
    }

    @Override
    protected void hideKeyboard() {
        // Posted like the others, but delayed by 100 ms, so the keyboard hides only after the
        // selection has been handled.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BikeStationsListFragment_.super.hideKeyboard();
            }
        }, 100L);
    }

    @Override
    public void alert(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BikeStationsListFragment_.super.alert(message);
            }
        }, 0L);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BikeStationsListFragment_.super.inform(message);
            }
        }, 0L);
    }

    /**
     * build() always returns the generated subclass, carrying the arguments set on the builder.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, BikeStationsListFragment> {

        @Override
        public BikeStationsListFragment build() {
            BikeStationsListFragment_ fragment_ = new BikeStationsListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    @Subscribe
    public void onBikeStationSelectedInList(OnBikeStationSelectedInListEvent event) {
        super.onBikeStationSelectedInList(event);
    }

}
