/*
 * Extends ShowCaseMainFragment using the androidannotations runtime to inflate frg_showcase_main,
 * bind the view fields and attach click handlers. The call order is onCreate, which registers this
 * fragment as a view listener on its own notifier, then onCreateView, which keeps the root view,
 * then onViewCreated, which fires onViewChanged. onViewChanged binds the views, wires login and
 * skip, then calls baseAfterView and init. onDestroyView clears every view reference. Several
 * BaseFragment UI methods are re-posted to the main thread through UiThreadExecutor.
 */
package fr.nornetor.views.showcase.slidingtutorial.pages;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.nornetor.views.showcase.slidingtutorial.lib.CirclePageIndicator;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowCaseMainFragment_ extends ShowCaseMainFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is made current only for the duration of onCreate, so init_ registers
        // this fragment on it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so bound fields can come back
        // null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent class takes precedence, and frg_showcase_main is inflated only
        // when none is returned. attachToRoot is false because the fragment manager adds the view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_showcase_main, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because the instance is retained, these references would otherwise outlive the destroyed
        // view hierarchy.
        contentView_ = null;
        txtLogin = null;
        txtSkip = null;
        viewPager = null;
        separator = null;
        indicator = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on the listener registered in onCreate, which here is this
        // fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShowCaseMainFragment_ .FragmentBuilder_ builder() {
        return new ShowCaseMainFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views missing from the layout come back null, and click listeners are only attached when
        // the view was found.
        txtLogin = ((TextView) hasViews.internalFindViewById(R.id.txtLogin));
        txtSkip = ((TextView) hasViews.internalFindViewById(R.id.txtSkip));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        separator = hasViews.internalFindViewById(R.id.separator);
        indicator = ((CirclePageIndicator) hasViews.internalFindViewById(R.id.indicator));
        if (txtLogin!= null) {
            txtLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShowCaseMainFragment_ .this.login();
                }

            }

            );
        }
        if (txtSkip!= null) {
            txtSkip.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShowCaseMainFragment_ .this.skip();
                }

            }

            );
        }
        // baseAfterView runs before init, so init sees the views as already bound.
        baseAfterView();

        init();
    }

    @Override
    public void showWaiter() {
        // The call is posted to the main thread with no delay instead of running immediately.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShowCaseMainFragment_.super.showWaiter();
            }

        }, 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShowCaseMainFragment_.super.hideWaiter();
            }

        }, 0);
    }

    @Override
    protected void hideKeyboard() {
        // Same as the others, but the call runs 100 ms later.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShowCaseMainFragment_.super.hideKeyboard();
            }

        }, 100);
    }

    @Override
    public void alert(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShowCaseMainFragment_.super.alert(message);
            }

        }, 0);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShowCaseMainFragment_.super.inform(message);
            }

        }, 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ShowCaseMainFragment>
    {


        @Override
        public ShowCaseMainFragment build() {
            // The arguments collected by the builder become this new fragment's arguments.
            ShowCaseMainFragment_ fragment_ = new ShowCaseMainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
