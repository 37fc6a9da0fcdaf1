/*
 * Builds, wires and threads the address-search-on-map fragment on top of its superclass, using
 * AndroidAnnotations view binding and executors. onCreate reads the fragment arguments and
 * registers for view notification. onViewCreated then binds every view field and click, focus,
 * item and text listeners, and calls baseAfterView() followed by init(). Each UI override queues
 * the superclass method onto the main thread, while getAddress and redoDone run the superclass
 * method on a background executor. The nested builder writes the argument keys that
 * injectFragmentArguments_ reads back.
 */
package fr.nornetor.views.search;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.views.search.AutoCompleteResult;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteNoResultEvent;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteResultEvent;
import fr.nornetor.views.map.MapCenterToPositionView;
import fr.geovelotours.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Instances should come from builder().build() so these lifecycle overrides and thread hops apply;
 * creating the superclass directly skips all of them.
 */
public final class SearchGeoAddressOnMapFragment_
    extends SearchGeoAddressOnMapFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view of the fragment, set in onCreateView and cleared in onDestroyView;
     * internalFindViewById searches only inside it.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance; onViewCreated fires it so that onViewChanged binds views
     * after the hierarchy exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one, so the registerOnViewChangedListener
        // call in init_ attaches this fragment to onViewChangedNotifier_ and not to another
        // component's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the argument fields and the options-menu flag are already
        // set when the superclass onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so that components created later register with their own
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no hierarchy, so every lookup
        // returns null; this is why onViewChanged checks each view for null before adding a
        // listener.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes priority, and the layout resource is only a
        // fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.frg_search_on_map, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed hierarchy be freed while the fragment
        // instance lives on, for example on the back stack; onViewChanged binds them again when a
        // new view is created.
        contentView_ = null;
        edtSearch = null;
        layMap = null;
        layResults = null;
        layNoResult = null;
        layBottom = null;
        lstResults = null;
        txtInternetNotAvailable = null;
        txtAddress = null;
        pgbLoader = null;
        edtTitle = null;
        btnClearSearch = null;
        btnValidate = null;
        imgMapMarker = null;
        viewCenterToPosition = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Required so that onCreateOptionsMenu below gets called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so view binding and init() happen once the superclass
        // has finished its own view setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Typical use is builder().geoAddress(a).needTitle(true).build(), which leaves displayBss out
     * of the arguments so that field keeps its default.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field receives null if its id is absent from the inflated layout; the checks below
        // then skip adding listeners to it.
        edtSearch = ((EditText) hasViews.internalFindViewById(R.id.edtSearch));
        layMap = ((ViewGroup) hasViews.internalFindViewById(R.id.layMap));
        layResults = ((ViewGroup) hasViews.internalFindViewById(R.id.layResults));
        layNoResult = ((ViewGroup) hasViews.internalFindViewById(R.id.layNoResult));
        layBottom = ((ViewGroup) hasViews.internalFindViewById(R.id.layBottom));
        lstResults = ((ListView) hasViews.internalFindViewById(R.id.lstResults));
        txtInternetNotAvailable = ((TextView) hasViews.internalFindViewById(R.id.txtInternetNotAvailable));
        txtAddress = ((TextView) hasViews.internalFindViewById(R.id.txtAddress));
        pgbLoader = ((ProgressBar) hasViews.internalFindViewById(R.id.pgbLoader));
        edtTitle = ((EditText) hasViews.internalFindViewById(R.id.edtTitle));
        btnClearSearch = ((ImageButton) hasViews.internalFindViewById(R.id.btnClearSearch));
        btnValidate = ((FloatingActionButton) hasViews.internalFindViewById(R.id.btnValidate));
        imgMapMarker = ((ImageView) hasViews.internalFindViewById(R.id.imgMapMarker));
        viewCenterToPosition = ((MapCenterToPositionView) hasViews.internalFindViewById(R.id.viewCenterToPosition));
        // Click, focus and item listeners only forward to the overrides in this class, so the
        // methods that are thread-wrapped still go through the main-thread queue.
        if (btnClearSearch!= null) {
            btnClearSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressOnMapFragment_.this.clearSearch();
                }

            }
            );
        }
        if (btnValidate!= null) {
            btnValidate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchGeoAddressOnMapFragment_.this.validate();
                }

            }
            );
        }
        if (edtSearch!= null) {
            edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    SearchGeoAddressOnMapFragment_.this.onFocusChanged(view, hasFocus);
                }

            }
            );
        }
        if (lstResults!= null) {
            lstResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchGeoAddressOnMapFragment_.this.onAutoCompleteAddressSelected(position);
                }

            }
            );
        }
        // Looks up the search field again as a plain TextView to attach the watcher; only
        // onTextChanged forwards anything, and the other two callbacks do nothing.
        TextView view = ((TextView) hasViews.internalFindViewById(R.id.edtSearch));
        if (view!= null) {
            view.addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    SearchGeoAddressOnMapFragment_.this.onTextChanged(s);
                }

            }
            );
        }
        // Called only after all view fields and listeners are set, so baseAfterView() and init()
        // can use the views and may start searches that fire the listeners.
        baseAfterView();
        init();
    }

    private void injectFragmentArguments_() {
        // If no arguments were set, or a key is missing, the field keeps the value it was given at
        // construction.
        Bundle args_ = getArguments();
        if (args_!= null) {
            // The keys must match the strings FragmentBuilder_ uses below; renaming a key on only
            // one side silently drops the value.
            if (args_.containsKey("geoAddress")) {
                geoAddress = ((GeoAddress) args_.getSerializable("geoAddress"));
            }
            if (args_.containsKey("needTitle")) {
                needTitle = args_.getBoolean("needTitle");
            }
            if (args_.containsKey("displayBss")) {
                displayBss = args_.getBoolean("displayBss");
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The empty menu resource is inflated before the superclass adds its items.
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter() {
        // runTask with delay 0 posts the call to the main-thread handler, so the superclass method
        // runs on a later loop pass even when the caller is already on the main thread; the UI
        // overrides below follow the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressOnMapFragment_.super.showWaiter();
            }

        }
        , 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressOnMapFragment_.super.hideWaiter();
            }

        }
        , 0);
    }

    @Override
    protected void hideKeyboard() {
        // Delayed by 100 ms, unlike the other UI calls, so the keyboard is hidden after
        // already-queued main-thread work has run.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressOnMapFragment_.super.hideKeyboard();
            }

        }
        , 100);
    }

    @Override
    public void alert(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressOnMapFragment_.super.alert(messageId);
            }

        }
        , 0);
    }

    @Override
    public void inform(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressOnMapFragment_.super.inform(messageId);
            }

        }
        , 0);
    }

    @Override
    public void setAddressText(final String address) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressOnMapFragment_.super.setAddressText(address);
            }

        }
        , 0);
    }

    @Override
    public void onFocusChanged(final View view, final boolean hasFocus) {
        // Because the focus listener calls this override, the superclass handler runs one loop
        // pass after the focus event and not inside the listener callback.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressOnMapFragment_.super.onFocusChanged(view, hasFocus);
            }

        }
        , 0);
    }

    @Override
    public void onTextChanged(final CharSequence s) {
        // Each keystroke queues one call, and they run in arrival order on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressOnMapFragment_.super.onTextChanged(s);
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void onPlacesAutoCompleteNoResult(final OnPlacesAutoCompleteNoResultEvent event) {
        // The event-bus handler may be invoked on whatever thread posts the event; the superclass
        // handler always runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressOnMapFragment_.super.onPlacesAutoCompleteNoResult(event);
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
                SearchGeoAddressOnMapFragment_.super.onPlacesAutoCompleteResult(event);
            }

        }
        , 0);
    }

    @Override
    public void validate() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressOnMapFragment_.super.validate();
            }

        }
        , 0);
    }

    @Override
    public void onAddressSelected(final GeoAddress geoAddress) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchGeoAddressOnMapFragment_.super.onAddressSelected(geoAddress);
            }

        }
        , 0);
    }

    @Override
    public void getAddress(final AutoCompleteResult selectedAddress) {
        // Runs off the main thread with no delay; its id and serial are empty, so this task is not
        // serialized with other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SearchGeoAddressOnMapFragment_.super.getAddress(selectedAddress);
                } catch (Throwable e) {
                    // Exceptions from the superclass call are passed to the default
                    // uncaught-exception handler, so they are not lost inside the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void redoDone() {
        // Same background pattern, but the task starts after a 100 ms delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 100, "") {


            @Override
            public void execute() {
                try {
                    SearchGeoAddressOnMapFragment_.super.redoDone();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SearchGeoAddressOnMapFragment> {


        /**
         * Instantiates this subclass, not SearchGeoAddressOnMapFragment, so the lifecycle
         * overrides and threading above take effect; the returned fragment holds the args bundle
         * built by the setters.
         */
        public SearchGeoAddressOnMapFragment build() {
            SearchGeoAddressOnMapFragment_ fragment_ = new SearchGeoAddressOnMapFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * The GeoAddress is stored as a Serializable, so it is read back as a deserialized copy,
         * for example after the fragment is recreated.
         */
        public FragmentBuilder_ geoAddress(GeoAddress geoAddress) {
            args.putSerializable("geoAddress", geoAddress);
            return this;
        }

        public FragmentBuilder_ needTitle(boolean needTitle) {
            args.putBoolean("needTitle", needTitle);
            return this;
        }

        public FragmentBuilder_ displayBss(boolean displayBss) {
            args.putBoolean("displayBss", displayBss);
            return this;
        }

    }

}
