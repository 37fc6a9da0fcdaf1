/*
 * Subclass of AboutFragment that binds its views after creation and moves several UI calls onto
 * the UI thread. During onCreate it makes its own notifier the current one, so init_ registers the
 * fragment as a listener, and then restores the previous notifier. onCreateView keeps the root
 * view, inflating fragment_about when the parent returns none. onViewCreated then fires the
 * notifier, so onViewChanged looks views up through internalFindViewById, attaches the feedback
 * click handler and calls baseAfterView and then init. onDestroyView clears the root and the view
 * fields again. The nested builder creates this subclass with the arguments it has collected.
 */
package fr.nornetor.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutFragment_
        extends AboutFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root of this fragment's view hierarchy, used by internalFindViewById; it is null before
     * onCreateView and after onDestroyView.
     */
    private View contentView_;

    /**
     * Per-instance notifier; it only reaches onViewChanged because init_ registers this fragment
     * on it while it is the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, and the next lines restore
        // it, so only registrations made inside this onCreate land on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // When there is no view yet, or it has been destroyed, lookups return null instead of
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by the parent takes precedence; the layout is inflated only when the parent
        // returns null, with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_about, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and field references stops the fragment from holding the destroyed
        // hierarchy until onCreateView runs again.
        contentView_ = null;
        wbvAbout = null;
        txtInternetNotAvailable = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier fires after the parent's onViewCreated, so the view fields are still null
        // while that parent code runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        wbvAbout = hasViews.internalFindViewById(R.id.wbvAbout);
        txtInternetNotAvailable = hasViews.internalFindViewById(R.id.txtInternetNotAvailable);
        // The feedback row is optional; if the layout lacks it, no click handler is set and the
        // rest of the binding still runs.
        View view_liSendFeedback = hasViews.internalFindViewById(R.id.liSendFeedback);
        if (view_liSendFeedback != null) {
            view_liSendFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutFragment_.this.sendFeedback();
                }
            });
        }
        // baseAfterView and init run only after every view field has been assigned, and in this
        // order.
        baseAfterView();
        init();
    }

    @Override
    public void showWaiter() {
        // The parent's body is handed to the UI thread with no delay, so background code can call
        // this method.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AboutFragment_.super.showWaiter();
            }
        }, 0L);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AboutFragment_.super.hideWaiter();
            }
        }, 0L);
    }

    @Override
    protected void hideKeyboard() {
        // Hiding the keyboard is handed to the UI thread with a 100 ms delay rather than run at
        // once.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AboutFragment_.super.hideKeyboard();
            }
        }, 100L);
    }

    @Override
    public void alert(final int message) {
        // The message parameter is final so that the Runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AboutFragment_.super.alert(message);
            }
        }, 0L);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AboutFragment_.super.inform(message);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, AboutFragment> {

        @Override
        public AboutFragment build() {
            AboutFragment_ fragment_ = new AboutFragment_();
            // args holds whatever was put on the builder; each build call creates a new fragment
            // with those arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
