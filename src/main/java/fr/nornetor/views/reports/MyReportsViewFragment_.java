/*
 * Connects MyReportsViewFragment to the fragment lifecycle through AndroidAnnotations: it reads
 * arguments, binds views and sends UI calls to the main thread. onCreate registers this fragment
 * on its own notifier, reads the report argument and enables the options menu. onCreateView
 * inflates the layout unless the parent already returned a view. onViewCreated notifies, so
 * onViewChanged binds nine views and then runs baseAfterView and init. onDestroyView clears every
 * view reference. Instances come from builder(), which stores the report in the argument bundle.
 */
package fr.nornetor.views.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import fr.nornetor.core.reports.Report;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReportsViewFragment_
        extends MyReportsViewFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Null before onCreateView and after onDestroyView; internalFindViewById returns null during
     * those times.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside init_ land on this fragment's notifier. The
        // previous notifier is restored only after super.onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so report and the options-menu flag are already set when the
        // base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent is used as is. Otherwise the layout is inflated without
        // attaching it, because the fragment manager adds the returned view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_my_reports_view, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing every bound field stops the fragment from holding the old view tree. The next
        // onViewCreated binds the new views again through onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        layMap = null;
        txtReportType = null;
        txtAuthor = null;
        txtDescription = null;
        txtDate = null;
        imgCyclistUnfriendly = null;
        imgCyclistFriendly = null;
        viewComments = null;
        sldComments = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged and then init() each time a view is created, for example again after
        // the fragment returns from the back stack.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layMap = hasViews.internalFindViewById(R.id.layMap);
        txtReportType = hasViews.internalFindViewById(R.id.txtReportType);
        txtAuthor = hasViews.internalFindViewById(R.id.txtAuthor);
        txtDescription = hasViews.internalFindViewById(R.id.txtDescription);
        txtDate = hasViews.internalFindViewById(R.id.txtDate);
        imgCyclistUnfriendly = hasViews.internalFindViewById(R.id.imgCyclistUnfriendly);
        imgCyclistFriendly = hasViews.internalFindViewById(R.id.imgCyclistFriendly);
        viewComments = hasViews.internalFindViewById(R.id.viewComments);
        sldComments = hasViews.internalFindViewById(R.id.sldComments);
        // The base class's after-view step runs before init(), which needs the bound views.
        baseAfterView();
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Read with the same key the builder writes. If the arguments or the key are missing,
            // report stays unchanged, which is null for a new instance.
            if (args_.containsKey("extra_report")) {
                report = ((Report) args_.getSerializable("extra_report"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The empty menu is inflated before the parent adds any items of its own.
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter() {
        // Sends the parent's showWaiter to the main thread with no delay; hideWaiter, alert and
        // inform below work the same way.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsViewFragment_.super.showWaiter();
            }
        }, 0L);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsViewFragment_.super.hideWaiter();
            }
        }, 0L);
    }

    @Override
    protected void hideKeyboard() {
        // Unlike the other wrappers, this one runs the parent's hideKeyboard 100 ms later.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsViewFragment_.super.hideKeyboard();
            }
        }, 100L);
    }

    @Override
    public void alert(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsViewFragment_.super.alert(message);
            }
        }, 0L);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsViewFragment_.super.inform(message);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MyReportsViewFragment> {

        /**
         * Builds this subclass, so lifecycle binding takes place. The builder's bundle becomes the
         * arguments that injectFragmentArguments_ reads in onCreate.
         */
        public MyReportsViewFragment build() {
            MyReportsViewFragment_ fragment_ = new MyReportsViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ report(Report report) {
            // putSerializable requires a Serializable value, so Report must implement Serializable
            // for the cast when reading it back.
            args.putSerializable("extra_report", report);
            return this;
        }
    }
}
