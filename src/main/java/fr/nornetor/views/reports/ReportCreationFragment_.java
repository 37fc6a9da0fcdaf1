/*
 * Subclass of ReportCreationFragment that binds its layout views, reads fragment arguments, wires
 * click handlers and moves chosen methods onto the UI thread or a background thread. onCreate
 * registers it with its own view-change notifier and reads the arguments, and onCreateView
 * inflates frg_report_create. onViewCreated then fires onViewChanged, which finds the views,
 * attaches listeners and calls baseAfterView and then init. FragmentBuilder_ creates instances,
 * and its setters store arguments under the same keys that injectFragmentArguments_ reads.
 */
package fr.nornetor.views.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.reports.ReportType;
import fr.geovelotours.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportCreationFragment_
    extends ReportCreationFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned by onCreateView. It is null before that and after onDestroyView, and
     * internalFindViewById then returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the registerOnViewChangedListener call
        // inside it lands on this fragment's notifier. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent class wins, and the layout is inflated only when the
        // parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_report_create, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped once the view is destroyed; the next onViewChanged binds
        // them again.
        contentView_ = null;
        layMap = null;
        scvContent = null;
        txtReportTypeDescription = null;
        imgPhoto = null;
        edtDescription = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment, which binds the fields and then runs init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReportCreationFragment_.FragmentBuilder_ builder() {
        return new ReportCreationFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these may be null if the layout lacks the id, and listeners are attached only to
        // views that were found.
        layMap = ((ViewGroup) hasViews.internalFindViewById(R.id.layMap));
        scvContent = ((ScrollView) hasViews.internalFindViewById(R.id.scvContent));
        txtReportTypeDescription = ((TextView) hasViews.internalFindViewById(R.id.txtReportTypeDescription));
        imgPhoto = ((ImageView) hasViews.internalFindViewById(R.id.imgPhoto));
        edtDescription = ((EditText) hasViews.internalFindViewById(R.id.edtDescription));
        View view_layPhoto = hasViews.internalFindViewById(R.id.layPhoto);
        View view_btnSend = hasViews.internalFindViewById(R.id.btnSend);
        if (imgPhoto!= null) {
            imgPhoto.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportCreationFragment_.this.showPopup();
                }

            }
            );
        }
        if (view_layPhoto!= null) {
            view_layPhoto.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportCreationFragment_.this.takePicture();
                }

            }
            );
        }
        if (view_btnSend!= null) {
            view_btnSend.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportCreationFragment_.this.validate();
                }

            }
            );
        }
        // init runs last, after every view field has been assigned, because it writes into layMap
        // and txtReportTypeDescription.
        baseAfterView();
        init();
    }

    /**
     * Each field is set only when its key is present, so a missing argument leaves the field null.
     * The keys match those written by FragmentBuilder_.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("extra_itinerary")) {
                itinerary = ((Itinerary) args_.getParcelable("extra_itinerary"));
            }
            if (args_.containsKey("extra_bounds")) {
                bounds = ((Bounds) args_.getParcelable("extra_bounds"));
            }
            if (args_.containsKey("extra_report_type")) {
                // The report type is read with getSerializable, to match the putSerializable call
                // in the builder.
                reportType = ((ReportType) args_.getSerializable("extra_report_type"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void showWaiter() {
        // Runs the parent's showWaiter on the UI thread with no delay, so it can be called from
        // any thread. alert, inform, validate and onAddressSelected below follow the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReportCreationFragment_.super.showWaiter();
            }
        }
        , 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReportCreationFragment_.super.hideWaiter();
            }
        }
        , 0);
    }

    @Override
    protected void hideKeyboard() {
        // The keyboard is hidden after a 100 ms delay rather than at once.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReportCreationFragment_.super.hideKeyboard();
            }
        }
        , 100L);
    }

    @Override
    public void alert(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReportCreationFragment_.super.alert(message);
            }
        }
        , 0);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReportCreationFragment_.super.inform(message);
            }
        }
        , 0);
    }

    @Override
    public void validate() {
        // validate runs on the UI thread because it reads the EditText and shows dialogs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReportCreationFragment_.super.validate();
            }
        }
        , 0);
    }

    @Override
    public void onAddressSelected(final GeoAddress geoAddress) {
        // The address is captured for the runnable, which calls the parent method on the UI
        // thread. This also applies when the call comes from the scroll debounce.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReportCreationFragment_.super.onAddressSelected(geoAddress);
            }
        }
        , 0);
    }

    @Override
    public void redoDone() {
        // Runs the parent redoDone on a background thread after 100 ms. That calls validate, which
        // this class sends back to the UI thread, so a validate made while geocoding re-checks
        // about every 100 ms until isGeocoding clears.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 100L, "") {
            @Override
            public void execute() {
                try {
                    ReportCreationFragment_.super.redoDone();
                } catch (Throwable e) {
                    // Anything thrown goes to the default uncaught-exception handler instead of
                    // being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ReportCreationFragment_.FragmentBuilder_, ReportCreationFragment>
    {


        /**
         * Builds this subclass, not the parent, so the view binding and thread wrappers above
         * apply. The arguments collected by the setters become the fragment's arguments.
         */
        @Override
        public ReportCreationFragment build() {
            ReportCreationFragment_ fragment_ = new ReportCreationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ReportCreationFragment_.FragmentBuilder_ itinerary(Itinerary itinerary) {
            args.putParcelable("extra_itinerary", itinerary);
            return this;
        }

        public ReportCreationFragment_.FragmentBuilder_ bounds(Bounds bounds) {
            args.putParcelable("extra_bounds", bounds);
            return this;
        }

        public ReportCreationFragment_.FragmentBuilder_ reportType(ReportType reportType) {
            args.putSerializable("extra_report_type", reportType);
            return this;
        }

    }

}
