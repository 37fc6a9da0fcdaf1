/*
 * Concrete subclass that builds this screen: it inflates the Facebook authentication layout, binds
 * the login button and starts init once the view exists. During onCreate it temporarily installs
 * its own notifier and registers with it. onViewCreated then fires that notifier, which calls
 * onViewChanged to bind the button, run baseAfterView and then init. Most UI-facing methods are
 * overridden to queue the parent implementation on the main thread, some with a delay. Instances
 * come from builder(), which attaches the collected arguments.
 */
package fr.nornetor.views.acounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.login.widget.LoginButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.account.webservices.events.OnLoginFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLoginSuccessEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Screens that show this login should obtain it through builder(), because the parent class alone
 * never inflates a layout or calls init.
 */
public final class MyAccountAuthenticationFacebookFragment_
    extends MyAccountAuthenticationFacebookFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the inflated root between onCreateView and onDestroyView; view lookups return null
     * outside that span.
     */
    private View contentView_;
    /**
     * Collects the listeners registered during onCreate and notifies them from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous static notifier is kept and restored after super.onCreate, so registration
        // during this call goes only to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before the view is created or after it is destroyed, lookups give null instead of
        // failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent takes priority; the layout is inflated only when the
        // parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_my_account_authentication_facebook, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clears the button so the destroyed view is not kept alive; the next onViewChanged binds
        // it again.
        btnFacebookLogin = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Combined with onCreateOptionsMenu, this replaces the host's menu items with the empty
        // menu while this screen is shown.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call is what eventually runs init, so init never runs before the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The button must be bound before init, which configures it straight away.
        btnFacebookLogin = ((LoginButton) hasViews.internalFindViewById(R.id.btnFacebookLogin));
        baseAfterView();
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void showWaiter() {
        // Each wrapper queues the parent method on the main thread with the given delay in
        // milliseconds; 0 means as soon as the queue allows.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFacebookFragment_.super.showWaiter();
            }
        }, 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFacebookFragment_.super.hideWaiter();
            }
        }, 0);
    }

    @Override
    protected void hideKeyboard() {
        // The keyboard is hidden 100 ms later rather than immediately.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFacebookFragment_.super.hideKeyboard();
            }
        }, 100);
    }

    @Override
    public void alert(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFacebookFragment_.super.alert(message);
            }
        }, 0);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFacebookFragment_.super.inform(message);
            }
        }, 0);
    }

    @Override
    public void autoConnect() {
        // Delays the automatic Facebook dialog by 1000 ms. The parent then calls connect, which
        // goes through the override below and is queued again with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFacebookFragment_.super.autoConnect();
            }
        }, 1000);
    }

    @Override
    public void connect() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFacebookFragment_.super.connect();
            }
        }, 0);
    }

    @Override
    @Subscribe
    public void onLoginFailed(final OnLoginFailedEvent event) {
        // Because Facebook's onError calls onLoginFailed on this object, both bus events and SDK
        // errors end up on the main thread through this wrapper.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFacebookFragment_.super.onLoginFailed(event);
            }
        }, 0);
    }

    @Override
    @Subscribe
    public void onLoginSuccess(final OnLoginSuccessEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFacebookFragment_.super.onLoginSuccess(event);
            }
        }, 0);
    }

    @Override
    public void dismissLoader() {
        // Every call to dismissLoader, including those from the login handlers, reaches the dialog
        // only from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFacebookFragment_.super.dismissLoader();
            }
        }, 0);
    }

    /**
     * The builder's type parameter is the parent class, so callers receive a
     * MyAccountAuthenticationFacebookFragment that is in fact this subclass.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyAccountAuthenticationFacebookFragment> {

        public MyAccountAuthenticationFacebookFragment build() {
            MyAccountAuthenticationFacebookFragment_ fragment_ = new MyAccountAuthenticationFacebookFragment_();
            // The bundle collected by the builder becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
