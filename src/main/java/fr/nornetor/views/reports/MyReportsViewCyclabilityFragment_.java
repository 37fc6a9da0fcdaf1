/*
 * AndroidAnnotations subclass of MyReportsViewCyclabilityFragment that wires its lifecycle. During
 * onCreate its own notifier is current while it registers itself, reads the cyclabilityRating
 * argument and turns on the options menu; the previous notifier is then restored. onCreateView
 * uses the parent's view or inflates frg_my_reports_view_cyclability. onViewCreated fires
 * onViewChanged, which binds five views before baseAfterView and init. UI helper methods are
 * rerouted to the UI thread through UiThreadExecutor, and FragmentBuilder_ stores the rating in
 * the arguments.
 */
package fr.nornetor.views.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.geovelotours.R;
import fr.nornetor.core.cyclability.CyclabilityRating;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReportsViewCyclabilityFragment_
        extends MyReportsViewCyclabilityFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root view searched by internalFindViewById. It is null outside the span from onCreateView to
     * onDestroyView.
     */
    private View contentView_;

    /**
     * Private notifier that is made current only during onCreate, so this fragment's listener is
     * registered on it and not on another one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saving the previous notifier and restoring it after super.onCreate keeps the swap
        // limited to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Sets cyclabilityRating before the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // Returns null when no view exists yet. The unchecked cast makes a wrong view type fail at
        // the caller's assignment.
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only when the parent returns null is the layout inflated, without attaching it to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_my_reports_view_cyclability, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears the root and the five bound views after the parent's teardown, so the old view
        // tree can be released. The views are bound again in onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        layMap = null;
        txtAuthor = null;
        txtDate = null;
        txtDescription = null;
        imgFriendly = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read again on every onCreate.
        injectFragmentArguments_();
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent, which calls onViewChanged so that views are found in
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five views are bound before baseAfterView and init, so both can rely on them.
        layMap = hasViews.internalFindViewById(R.id.layMap);
        txtAuthor = hasViews.internalFindViewById(R.id.txtAuthor);
        txtDate = hasViews.internalFindViewById(R.id.txtDate);
        txtDescription = hasViews.internalFindViewById(R.id.txtDescription);
        imgFriendly = hasViews.internalFindViewById(R.id.imgFriendly);
        baseAfterView();
        init();
    }

    /**
     * With no arguments or no cyclabilityRating key, the field keeps its current value. A value of
     * another type fails at the cast.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("cyclabilityRating")) {
                cyclabilityRating = ((CyclabilityRating) args_.getSerializable("cyclabilityRating"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates menu_empty before the parent adds to the menu.
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter() {
        // The parent's call is posted through UiThreadExecutor with no delay, so it runs on the UI
        // thread whatever thread calls it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsViewCyclabilityFragment_.super.showWaiter();
            }
        }, 0L);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsViewCyclabilityFragment_.super.hideWaiter();
            }
        }, 0L);
    }

    @Override
    protected void hideKeyboard() {
        // Hiding the keyboard uses a 100 ms delay instead of none.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsViewCyclabilityFragment_.super.hideKeyboard();
            }
        }, 100L);
    }

    @Override
    public void alert(final int message) {
        // message is final so the Runnable can read it later on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsViewCyclabilityFragment_.super.alert(message);
            }
        }, 0L);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsViewCyclabilityFragment_.super.inform(message);
            }
        }, 0L);
    }

    /**
     * The args Bundle is held by FragmentBuilder. build attaches it to a new
     * MyReportsViewCyclabilityFragment_.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MyReportsViewCyclabilityFragment> {

        @Override
        public MyReportsViewCyclabilityFragment build() {
            MyReportsViewCyclabilityFragment_ fragment_ = new MyReportsViewCyclabilityFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * The key must match the one read in injectFragmentArguments_.
         */
        public FragmentBuilder_ cyclabilityRating(CyclabilityRating cyclabilityRating) {
            args.putSerializable("cyclabilityRating", cyclabilityRating);
            return this;
        }
    }
}
