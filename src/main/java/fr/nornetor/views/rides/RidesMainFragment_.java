/*
 * Subclass of RidesMainFragment that supplies the frg_rides_main layout when the parent builds no
 * view, binds the tab, toolbar and pager fields, and runs the parent's setup hooks. During
 * onCreate it registers with its own notifier and enables the options menu. onViewCreated fires
 * the notifier, and onViewChanged binds the views and then calls baseAfterView() and init() in
 * that order. onDestroyView clears the root and the bound fields. Waiter, keyboard and message
 * calls are posted to the UI thread, and builder() creates instances carrying an argument bundle.
 */
package fr.nornetor.views.rides;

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

public final class RidesMainFragment_
        extends RidesMainFragment
        implements HasViews, OnViewChangedListener {

    /**
     * This is the root set in onCreateView and cleared in onDestroyView; while it is null,
     * internalFindViewById returns null.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap brackets init_ so the listener attaches to this fragment's notifier. Restoring
        // the previous notifier after super.onCreate leaves any enclosing component's notifier
        // unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
        // The parent's view takes precedence, and the layout is inflated only when the parent
        // returns null. attachToRoot is false because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_rides_main, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are nulled along with the root so nothing keeps a destroyed hierarchy
        // alive. They are bound again on the next onViewCreated.
        contentView_ = null;
        tabRides = null;
        tlbRides = null;
        vpgRides = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This is why onCreateOptionsMenu below is called at all.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires after super.onViewCreated, when contentView_ is already set, so the lookups
        // in onViewChanged resolve.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabRides = hasViews.internalFindViewById(R.id.tabRides);
        tlbRides = hasViews.internalFindViewById(R.id.tlbRides);
        vpgRides = hasViews.internalFindViewById(R.id.vpgRides);
        // baseAfterView runs first, and init runs only after all three fields are bound.
        baseAfterView();
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The empty menu is added before the parent's menu handling runs.
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RidesMainFragment_.super.showWaiter();
            }
        }, 0L);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RidesMainFragment_.super.hideWaiter();
            }
        }, 0L);
    }

    @Override
    protected void hideKeyboard() {
        // Unlike the other posted calls, this one waits 100 ms before running on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RidesMainFragment_.super.hideKeyboard();
            }
        }, 100L);
    }

    @Override
    public void alert(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RidesMainFragment_.super.alert(message);
            }
        }, 0L);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RidesMainFragment_.super.inform(message);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, RidesMainFragment> {

        @Override
        public RidesMainFragment build() {
            // The bundle gathered by the builder becomes the fragment's arguments, which the
            // fragment manager keeps when it recreates the fragment.
            RidesMainFragment_ fragment_ = new RidesMainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
