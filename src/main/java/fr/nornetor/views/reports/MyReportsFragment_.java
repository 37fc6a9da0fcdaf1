/*
 * Generated AndroidAnnotations subclass that supplies MyReportsFragment's layout, view binding,
 * menu setup and threading. During onCreate a local notifier is installed so init_ can register
 * this fragment as its view listener. After onViewCreated, that notifier calls onViewChanged,
 * which looks up the three views, wires row clicks to displayReport, and runs baseAfterView and
 * then init. The UI method overrides queue the parent's version on the main thread, and
 * reloadReportsTypes runs the parent's version on a background executor.
 */
package fr.nornetor.views.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.geovelotours.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReportsFragment_
    extends MyReportsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the parent's onCreate, then the
        // previous one is restored, so registrations made in that window land on this fragment's
        // notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so onViewChanged gets null views
        // outside that window.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to frg_my_reports when the parent returns no view; passing false keeps
            // the inflater from attaching the view to the container, which the fragment manager
            // does itself.
            contentView_ = inflater.inflate(R.layout.frg_my_reports, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped with the hierarchy because the fragment can outlive its
        // view.
        contentView_ = null;
        lstReports = null;
        pgbWaiter = null;
        txtNoReportsYet = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Without this call, onCreateOptionsMenu would never be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lstReports = ((ListView) hasViews.internalFindViewById(R.id.lstReports));
        pgbWaiter = ((ProgressBar) hasViews.internalFindViewById(R.id.pgbWaiter));
        txtNoReportsYet = ((TextView) hasViews.internalFindViewById(R.id.txtNoReportsYet));
        // Skips the click wiring if the layout has no list; binding and init still run.
        if (lstReports!= null) {
            lstReports.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MyReportsFragment_.this.displayReport(position);
                }

            }
            );
        }
        baseAfterView();
        // init runs every time a view is created, so coming back to this fragment reloads both
        // requests and resets every filter to shown.
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The parent's override clears the menu and inflates menu_reports again before adding the
        // filter items, so this first inflation is replaced.
        inflater.inflate(R.menu.menu_reports, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter() {
        // Each wrapped call is queued on the main thread and returns at once, so its effect lands
        // after the caller has moved on.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsFragment_.super.showWaiter();
            }

        }
        , 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsFragment_.super.hideWaiter();
            }

        }
        , 0);
    }

    @Override
    protected void hideKeyboard() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsFragment_.super.hideKeyboard();
            }

        }
        , 100);
    }

    @Override
    public void alert(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsFragment_.super.alert(message);
            }

        }
        , 0);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsFragment_.super.inform(message);
            }

        }
        , 0);
    }

    @Override
    public void loadAllReports() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Because this call is queued, init returns before the lists are reset and the
                // requests are started.
                MyReportsFragment_.super.loadAllReports();
            }

        }
        , 0);
    }

    @Override
    public void showReports(final boolean showReports) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsFragment_.super.showReports(showReports);
            }

        }
        , 0);
    }

    @Override
    public void showReportsLoader(final boolean showLoader) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsFragment_.super.showReportsLoader(showLoader);
            }

        }
        , 0);
    }

    @Override
    public void showReports() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Both success callbacks reach the parent's showReports() through this queue, so
                // its view changes run on the main thread whatever thread the callback ran on.
                MyReportsFragment_.super.showReports();
            }

        }
        , 0);
    }

    @Override
    public void reloadReportsTypes() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Any throwable is handed to the default uncaught exception handler so it is
                    // not lost inside the executor.
                    MyReportsFragment_.super.reloadReportsTypes();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MyReportsFragment>
    {


        @Override
        public MyReportsFragment build() {
            // Builds this subclass rather than the parent, so the view binding and threading above
            // are in place.
            MyReportsFragment_ fragment_ = new MyReportsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
