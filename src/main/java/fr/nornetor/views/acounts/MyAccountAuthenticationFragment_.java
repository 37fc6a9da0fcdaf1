/*
 * Concrete subclass that builds the main authentication screen: it inflates its layout, binds the
 * Facebook, Google+ and Twitter buttons and the privacy text, and connects each click to the
 * matching parent method. The same notifier sequence as the Facebook screen is used: onCreate
 * registers this fragment, and onViewCreated fires onViewChanged. onViewChanged binds the views,
 * attaches listeners, then runs baseAfterView and init. Waiter, keyboard and message methods are
 * queued on the main thread. Instances come from builder().
 */
package fr.nornetor.views.acounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Screens should open it through builder(), because only this subclass inflates the layout and
 * calls init.
 */
public final class MyAccountAuthenticationFragment_
    extends MyAccountAuthenticationFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Holds only this fragment's view-change listener, registered during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in around init_ and super.onCreate and restored
        // afterwards, so any registration in this window goes to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the parent did not supply a view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_my_account_authentication, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All bound views are cleared so the destroyed view hierarchy is not kept alive; the next
        // onViewChanged binds them again.
        contentView_ = null;
        btnFacebook = null;
        btnGooglePlus = null;
        btnTwitter = null;
        txtPrivacyPolicy = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Together with the empty menu inflated below, this hides the host's menu items on this
        // screen.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, and so init, only after the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnFacebook = ((ViewGroup) hasViews.internalFindViewById(R.id.btnFacebook));
        btnGooglePlus = ((ViewGroup) hasViews.internalFindViewById(R.id.btnGooglePlus));
        btnTwitter = ((ViewGroup) hasViews.internalFindViewById(R.id.btnTwitter));
        txtPrivacyPolicy = ((TextView) hasViews.internalFindViewById(R.id.txtPrivacyPolicy));
        // The email button is only needed for its click listener, so it is kept in a local
        // variable instead of a field.
        View view_btnNornetor = hasViews.internalFindViewById(R.id.btnNornetor);
        // Each listener is attached only when its view is found, so a layout without one of these
        // ids simply lacks that action.
        if (btnGooglePlus!= null) {
            btnGooglePlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.connectWithGooglePlus();
                }
            });
        }
        if (btnFacebook!= null) {
            btnFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.connectWithFacebook();
                }
            });
        }
        if (btnTwitter!= null) {
            btnTwitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.connectWithTwitter();
                }
            });
        }
        if (txtPrivacyPolicy!= null) {
            txtPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.showPrivacyPolicy();
                }
            });
        }
        if (view_btnNornetor != null) {
            view_btnNornetor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.connectWithNornetor();
                }
            });
        }
        // init runs last because it hides buttons and sets the privacy text, which needs all
        // fields bound first.
        baseAfterView();
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The empty menu is inflated before the parent's menu code runs.
        menuInflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void showWaiter() {
        // Queued on the main thread with no delay, so callers on any thread can use it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFragment_.super.showWaiter();
            }
        }, 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFragment_.super.hideWaiter();
            }
        }, 0);
    }

    @Override
    protected void hideKeyboard() {
        // Runs 100 ms later on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFragment_.super.hideKeyboard();
            }
        }, 100);
    }

    @Override
    public void alert(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFragment_.super.alert(message);
            }
        }, 0);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationFragment_.super.inform(message);
            }
        }, 0);
    }

    /**
     * build() returns the parent type, but the object is this subclass, which has the layout and
     * the click wiring.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyAccountAuthenticationFragment> {

        public MyAccountAuthenticationFragment build() {
            MyAccountAuthenticationFragment_ fragment_ = new MyAccountAuthenticationFragment_();
            // The builder's collected bundle becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
