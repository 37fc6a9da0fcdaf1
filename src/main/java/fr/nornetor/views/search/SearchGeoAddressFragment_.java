/*
 * Adds the wiring that the search fragment depends on. It reads the geoAddress and isComingFromMap
 * arguments, turns on the options menu, binds 31 view fields and their click handlers from
 * frg_search, and moves several base methods onto the main thread or a background worker. Setup
 * runs in this order: onCreate reads the arguments and registers for view callbacks, onCreateView
 * keeps the root view, and onViewCreated fires onViewChanged, which binds the fields before
 * baseAfterView and init run. onDestroyView sets each bound field back to null, so those fields
 * hold views only between onViewCreated and onDestroyView. FragmentBuilder_ creates an instance
 * with its arguments.
 */
package fr.nornetor.views.search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.views.search.AutoCompleteResult;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteNoResultEvent;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteResultEvent;
import fr.nornetor.core.views.search.events.SearchAddressOnMapResult;
import fr.geovelotours.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchGeoAddressFragment_
    extends SearchGeoAddressFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. onCreate installs it as the static current notifier so that
     * the registration in init_ lands here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView. It is null before that call and after onDestroyView, and
     * in both of those windows internalFindViewById returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one. init_
        // registers this fragment on whatever notifier is current, so ours must be installed
        // first. Restoring the saved one afterwards leaves the static slot as it was before this
        // call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that the argument fields and the options-menu flag are
        // already set when the base onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. If an id is bound to the wrong view type, the ClassCastException
        // is thrown at the assignment in onViewChanged, not here.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own root view; frg_search is inflated only when it returns
        // null. attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_search, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The base onDestroyView runs first, while the fields still hold their views. After that,
        // the root and each bound view are released so the destroyed hierarchy is no longer
        // reachable from this fragment. Any code that reads these fields after this point sees
        // null until the next onViewChanged.
        contentView_ = null;
        layBackground = null;
        layCurrentPosition = null;
        layChooseOnMap = null;
        cdvChooseBikeStationOnMap = null;
        layHistoryAndFavorites = null;
        layUserPlacesHistoryAndFavorites = null;
        cdvUserPlacesHistory = null;
        layUserPlacesHistory = null;
        laySavedUserPlaces = null;
        layBikeStationsHistoryAndFavorites = null;
        cdvBikeStationsHistory = null;
        layBikeStationsHistory = null;
        cdvBikeStationsFavorites = null;
        layBikeStationsFavorites = null;
        layRidesHistoryAndFavorites = null;
        cdvRidesHistory = null;
        layRidesHistory = null;
        cdvRidesFavorites = null;
        layRidesFavorites = null;
        layResults = null;
        layNoResult = null;
        vpgSearchTypes = null;
        layUserPlacesMap = null;
        tabSearchTypes = null;
        lstAddresses = null;
        lstBikeStations = null;
        lstRides = null;
        txtHomeAddress = null;
        txtWorkAddress = null;
        txtInternetNotAvailable = null;
        pgbLoader = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on the notifier that onCreate installed, so onViewChanged fires on each
        // onViewCreated of this instance.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Makes the host call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base onViewCreated runs before any field is bound, so it sees null views. Binding,
        // baseAfterView and init all happen in the notify call below.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        // Use this instead of the constructor so that arguments go into the bundle that
        // injectFragmentArguments_ reads.
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when its id is absent from the inflated layout. The field then
        // stays null and the matching listener below is skipped.
        layBackground = ((ViewGroup) hasViews.internalFindViewById(R.id.layBackground));
        layCurrentPosition = ((ViewGroup) hasViews.internalFindViewById(R.id.layCurrentPosition));
        layChooseOnMap = ((ViewGroup) hasViews.internalFindViewById(R.id.layChooseOnMap));
        cdvChooseBikeStationOnMap = ((CardView) hasViews.internalFindViewById(R.id.cdvChooseBikeStationOnMap));
        layHistoryAndFavorites = ((ViewGroup) hasViews.internalFindViewById(R.id.layHistoryAndFavorites));
        layUserPlacesHistoryAndFavorites = ((ViewGroup) hasViews.internalFindViewById(R.id.layUserPlacesHistoryAndFavorites));
        cdvUserPlacesHistory = ((ViewGroup) hasViews.internalFindViewById(R.id.cdvUserPlacesHistory));
        layUserPlacesHistory = ((LinearLayout) hasViews.internalFindViewById(R.id.layUserPlacesHistory));
        laySavedUserPlaces = ((LinearLayout) hasViews.internalFindViewById(R.id.laySavedUserPlaces));
        layBikeStationsHistoryAndFavorites = ((ViewGroup) hasViews.internalFindViewById(R.id.layBikeStationsHistoryAndFavorites));
        cdvBikeStationsHistory = ((ViewGroup) hasViews.internalFindViewById(R.id.cdvBikeStationsHistory));
        layBikeStationsHistory = ((LinearLayout) hasViews.internalFindViewById(R.id.layBikeStationsHistory));
        cdvBikeStationsFavorites = ((ViewGroup) hasViews.internalFindViewById(R.id.cdvBikeStationsFavorites));
        layBikeStationsFavorites = ((ViewGroup) hasViews.internalFindViewById(R.id.layBikeStationsFavorites));
        layRidesHistoryAndFavorites = ((ViewGroup) hasViews.internalFindViewById(R.id.layRidesHistoryAndFavorites));
        cdvRidesHistory = ((ViewGroup) hasViews.internalFindViewById(R.id.cdvRidesHistory));
        layRidesHistory = ((LinearLayout) hasViews.internalFindViewById(R.id.layRidesHistory));
        cdvRidesFavorites = ((ViewGroup) hasViews.internalFindViewById(R.id.cdvRidesFavorites));
        layRidesFavorites = ((ViewGroup) hasViews.internalFindViewById(R.id.layRidesFavorites));
        layResults = ((ViewGroup) hasViews.internalFindViewById(R.id.layResults));
        layNoResult = ((ViewGroup) hasViews.internalFindViewById(R.id.layNoResult));
        vpgSearchTypes = ((ViewPager) hasViews.internalFindViewById(R.id.vpgSearchTypes));
        layUserPlacesMap = ((CardView) hasViews.internalFindViewById(R.id.layUserPlacesMap));
        tabSearchTypes = ((TabLayout) hasViews.internalFindViewById(R.id.tabSearchTypes));
        lstAddresses = ((ListView) hasViews.internalFindViewById(R.id.lstAddresses));
        lstBikeStations = ((ListView) hasViews.internalFindViewById(R.id.lstBikeStations));
        lstRides = ((ListView) hasViews.internalFindViewById(R.id.lstRides));
        txtHomeAddress = ((TextView) hasViews.internalFindViewById(R.id.txtHomeAddress));
        txtWorkAddress = ((TextView) hasViews.internalFindViewById(R.id.txtWorkAddress));
        txtInternetNotAvailable = ((TextView) hasViews.internalFindViewById(R.id.txtInternetNotAvailable));
        pgbLoader = ((ProgressBar) hasViews.internalFindViewById(R.id.pgbLoader));
        // These five views are looked up only to attach click handlers and are not kept in fields.
        View view_layChooseBikeStationOnMap = hasViews.internalFindViewById(R.id.layChooseBikeStationOnMap);
        View view_layHomeAddress = hasViews.internalFindViewById(R.id.layHomeAddress);
        View view_btnEditHome = hasViews.internalFindViewById(R.id.btnEditHome);
        View view_layWorkAddress = hasViews.internalFindViewById(R.id.layWorkAddress);
        View view_btnEditWork = hasViews.internalFindViewById(R.id.btnEditWork);
        // Each handler forwards to a base-class method with no arguments. The null checks let the
        // layout leave out any of these views.
        if (layCurrentPosition!= null) {
            layCurrentPosition.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.selectCurrentPosition();
                }

            }
            );
        }
        if (layChooseOnMap!= null) {
            layChooseOnMap.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.chooseOnMap();
                }

            }
            );
        }
        if (view_layChooseBikeStationOnMap!= null) {
            view_layChooseBikeStationOnMap.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.chooseBikeStationOnMap();
                }

            }
            );
        }
        if (view_layHomeAddress!= null) {
            view_layHomeAddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.selectHomeAddress();
                }

            }
            );
        }
        if (view_btnEditHome!= null) {
            view_btnEditHome.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.editHomeAddress();
                }

            }
            );
        }
        if (view_layWorkAddress!= null) {
            view_layWorkAddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.selectWorkAddress();
                }

            }
            );
        }
        if (view_btnEditWork!= null) {
            view_btnEditWork.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.editWorkAddress();
                }

            }
            );
        }
        if (layBackground!= null) {
            layBackground.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressFragment_.this.clickOnBackground();
                }

            }
            );
        }
        // Only the adapter position reaches the base method; the row view and the row id are
        // dropped.
        if (lstAddresses!= null) {
            lstAddresses.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchGeoAddressFragment_.this.onAddressSelected(position);
                }

            }
            );
        }
        if (lstBikeStations!= null) {
            lstBikeStations.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchGeoAddressFragment_.this.onBikeStationSelected(position);
                }

            }
            );
        }
        if (lstRides!= null) {
            lstRides.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchGeoAddressFragment_.this.onRideSelected(position);
                }

            }
            );
        }
        // Both calls run after all the fields above are bound, baseAfterView first and then init.
        baseAfterView();
        init();
    }

    private void injectFragmentArguments_() {
        // The keys match the ones FragmentBuilder_ writes. A missing key leaves its field at its
        // current value, and with no arguments bundle nothing is read.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("geoAddress")) {
                // For example, builder().geoAddress(a).build() sets geoAddress from a and leaves
                // isComingFromMap untouched.
                geoAddress = ((GeoAddress) args_.getSerializable("geoAddress"));
            }
            if (args_.containsKey("isComingFromMap")) {
                isComingFromMap = ((Boolean) args_.getSerializable("isComingFromMap"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflated before super so that the base method already finds these items in the menu.
        inflater.inflate(R.menu.menu_search_geoaddress, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter() {
        // runTask with delay 0 posts the base showWaiter to the main thread, so this method may be
        // called from any thread. The waiter appears after this call returns, not during it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.showWaiter();
            }

        }
        , 0);
    }

    @Override
    public void hideWaiter() {
        // Same main-thread hand-off as showWaiter.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.hideWaiter();
            }

        }
        , 0);
    }

    @Override
    protected void hideKeyboard() {
        // Posted with a 100 ms delay, so the keyboard hides a little after the call. Work posted
        // afterwards with delay 0 can run before it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.hideKeyboard();
            }

        }
        , 100);
    }

    @Override
    public void alert(final int message) {
        // The int message is passed unchanged to the base method on the main thread; it is final
        // so that the Runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.alert(message);
            }

        }
        , 0);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.inform(message);
            }

        }
        , 0);
    }

    @Override
    public void displaySearchType(final SearchMode value) {
        // displaySearchType and the three refresh methods below are queued on the main thread,
        // whatever thread calls them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.displaySearchType(value);
            }

        }
        , 0);
    }

    @Override
    public void refreshUserPlaces() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.refreshUserPlaces();
            }

        }
        , 0);
    }

    @Override
    public void refreshBikeStations() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.refreshBikeStations();
            }

        }
        , 0);
    }

    @Override
    public void refreshRides() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.refreshRides();
            }

        }
        , 0);
    }

    @Override
    public void onTextChanged(final String textFilter) {
        // Each text change is queued separately, so quick edits reach the base onTextChanged one
        // by one on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.onTextChanged(textFilter);
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void onPlacesAutoCompleteNoResult(final OnPlacesAutoCompleteNoResultEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.onPlacesAutoCompleteNoResult(event);
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void onPlacesAutoCompleteResult(final OnPlacesAutoCompleteResultEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.onPlacesAutoCompleteResult(event);
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void onSearchAddressOnMapResult(final SearchAddressOnMapResult event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressFragment_.super.onSearchAddressOnMapResult(event);
            }

        }
        , 0);
    }

    @Override
    public void getAddress(final AutoCompleteResult selectedAddress) {
        // Runs the base getAddress on a background worker and returns at once. A Throwable from
        // the base method is handed to the process-wide default uncaught-exception handler instead
        // of leaving the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SearchGeoAddressFragment_.super.getAddress(selectedAddress);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void addUserPlace(final UserPlace userPlace) {
        // Same background hand-off and error reporting as getAddress. The caller gets no
        // completion signal.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SearchGeoAddressFragment_.super.addUserPlace(userPlace);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void updateUserPlace(final UserPlace userPlace) {
        // Like addUserPlace, this returns before the update has run.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SearchGeoAddressFragment_.super.updateUserPlace(userPlace);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fluent builder over the inherited args bundle. Each setter puts one argument, and build
     * attaches the bundle to a new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SearchGeoAddressFragment>
    {


        @Override
        public SearchGeoAddressFragment build() {
            // Always creates this subclass, so the returned fragment gets all the wiring above
            // even though its declared type is the base class.
            SearchGeoAddressFragment_ fragment_ = new SearchGeoAddressFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ geoAddress(GeoAddress geoAddress) {
            // This key must stay the same as the one injectFragmentArguments_ checks.
            args.putSerializable("geoAddress", geoAddress);
            return this;
        }

        public FragmentBuilder_ isComingFromMap(Boolean isComingFromMap) {
            // Stored as a serializable Boolean, which is the type injectFragmentArguments_ casts
            // it back to.
            args.putSerializable("isComingFromMap", isComingFromMap);
            return this;
        }

    }

}
