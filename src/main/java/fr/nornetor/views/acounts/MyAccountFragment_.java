/*
 * Subclass of MyAccountFragment that binds its views, click handlers and options menu, and moves
 * several of the parent's methods onto the main thread or a background thread. onCreate registers
 * this object with a notifier before the parent's onCreate runs, and onCreateView keeps the
 * content view. onViewCreated then fires onViewChanged, which looks up the widgets, attaches click
 * listeners and finally calls baseAfterView and init. Display methods and event-bus handlers are
 * posted to the main thread through UiThreadExecutor, while reloadUserData runs on
 * BackgroundExecutor. Instances are made through builder(), which attaches the argument bundle.
 */
package fr.nornetor.views.acounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.account.webservices.events.OnLogoutFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLogoutSuccessEvent;
import fr.nornetor.core.user.UserParameters;
import fr.nornetor.core.user.webservices.events.OnRemoveAccountFailedEvent;
import fr.nornetor.core.user.webservices.events.OnRemoveAccountSuccessEvent;
import fr.geovelotours.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAccountFragment_
    extends MyAccountFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned by onCreateView. Every lookup in internalFindViewById goes through it,
     * and onDestroyView clears it.
     */
    private View contentView_;
    /**
     * Notifier owned by this fragment. onCreate installs it so that the registration in init_
     * lands here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in for the length of setup so that
        // registerOnViewChangedListener in init_ attaches to it. The previous notifier is restored
        // afterwards so other objects in setup keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the options-menu flag and the listener registration
        // are in place before the parent's creation logic runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored a view, and again after onDestroyView, so the
        // null checks in onViewChanged skip widgets that are not there. The cast is unchecked, so
        // a wrong widget type only fails at the caller's assignment.
        return ((contentView_ == null) ? null :(T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view. Only when it returns null is the account layout
        // inflated here, without attaching it to container, because the framework adds the
        // returned view itself.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_my_account, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Once the view is destroyed, every view reference is dropped so the fragment no longer
        // holds the old hierarchy. onViewChanged fills them again on the next view creation.
        super.onDestroyView();
        contentView_ = null;
        layProfile = null;
        layBikeType = null;
        txtUserName = null;
        txtAverageSpeed = null;
        txtBikeType = null;
        txtProfile = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected below would not be
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment registered itself during onCreate, so this call runs onViewChanged on it
        // now that the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Creating the fragment through this builder makes sure the binding subclass is used and its
     * arguments are set.
     */
    public static MyAccountFragment_.FragmentBuilder_ builder() {
        return new MyAccountFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null here. A widget of an incompatible type for one of these ids
        // makes the cast throw ClassCastException.
        layProfile = ((ViewGroup) hasViews.internalFindViewById(R.id.layProfile));
        layBikeType = ((ViewGroup) hasViews.internalFindViewById(R.id.layBikeType));
        txtUserName = ((TextView) hasViews.internalFindViewById(R.id.txtUserName));
        txtAverageSpeed = ((TextView) hasViews.internalFindViewById(R.id.txtAverageSpeed));
        txtBikeType = ((TextView) hasViews.internalFindViewById(R.id.txtBikeType));
        txtProfile = ((TextView) hasViews.internalFindViewById(R.id.txtProfile));
        // These two rows only need click listeners, so they are kept as locals instead of fields.
        View viewLayUserName = hasViews.internalFindViewById(R.id.layUserName);
        View viewLayAverageSpeed = hasViews.internalFindViewById(R.id.layAverageSpeed);
        // Each listener is attached only when its view exists in the layout. A missing row simply
        // gets no handler.
        if (viewLayUserName!= (null)) {
            viewLayUserName.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountFragment_.this.updateUserName();
                }

            }
            );
        }
        if (viewLayAverageSpeed!= (null)) {
            viewLayAverageSpeed.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountFragment_.this.updateAverageSpeed();
                }

            }
            );
        }
        if (layProfile!= (null)) {
            layProfile.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountFragment_.this.updateProfile();
                }

            }
            );
        }
        if (layBikeType!= (null)) {
            layBikeType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountFragment_.this.updateBikeType();
                }

            }
            );
        }
        // Runs only after every field is bound and every listener is set, so baseAfterView and
        // then init can use the widgets.
        baseAfterView();
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The account menu is inflated before the parent's call, so the parent sees these items
        // and can add to them.
        inflater.inflate(R.menu.menu_account, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        boolean returnValue_;
        // The log-out and remove-account items are handled here and consume the event by returning
        // true. Any other id falls back to the parent.
        switch(itemId_) {
            case R.id.itmLogOut:
                this.logOut();
                returnValue_ = true;
                break;
            case R.id.itmRemoveAccount:
                this.removeAccount();
                returnValue_ = true;
                break;
            default:
                returnValue_ = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue_;
    }

    @Override
    public void showWaiter() {
        // Posts the parent's showWaiter to the main thread with no delay, so it can be called from
        // any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountFragment_.super.showWaiter();
            }

        }
        , 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountFragment_.super.hideWaiter();
            }

        }
        , 0);
    }

    @Override
    protected void hideKeyboard() {
        // Deferred by 100 milliseconds on the main thread, unlike the other main-thread methods
        // here, which use no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountFragment_.super.hideKeyboard();
            }

        }
        , 100);
    }

    @Override
    public void alert(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountFragment_.super.alert(message);
            }

        }
        , 0);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountFragment_.super.inform(message);
            }

        }
        , 0);
    }

    @Override
    public void displayUserInformation() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountFragment_.super.displayUserInformation();
            }

        }
        , 0);
    }

    /**
     * Otto calls subscribers on the thread that posted the event. For that reason each bus handler
     * here only forwards the event to the parent's handler on the main thread.
     */
    @Subscribe
    @Override
    public void onLogoutFailed(final OnLogoutFailedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountFragment_.super.onLogoutFailed(event);
            }

        }
        , 0);
    }

    @Subscribe
    @Override
    public void onLogoutSuccess(final OnLogoutSuccessEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountFragment_.super.onLogoutSuccess(event);
            }

        }
        , 0);
    }

    @Override
    public void syncUserParameters(final UserParameters userParameters) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountFragment_.super.syncUserParameters(userParameters);
            }

        }
        , 0);
    }

    @Subscribe
    @Override
    public void onRemoveAccountFailed(final OnRemoveAccountFailedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountFragment_.super.onRemoveAccountFailed(event);
            }

        }
        , 0);
    }

    @Subscribe
    @Override
    public void onRemoveAccountSuccess(final OnRemoveAccountSuccessEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountFragment_.super.onRemoveAccountSuccess(event);
            }

        }
        , 0);
    }

    @Override
    public void reloadUserData() {
        // Runs the parent's reloadUserData on a background thread with no delay. Any Throwable is
        // handed to the default uncaught-exception handler instead of being lost inside the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyAccountFragment_.super.reloadUserData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Its build creates the binding subclass, not the parent, and passes on the arguments bundle
     * collected by FragmentBuilder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MyAccountFragment>
    {


        @Override
        public MyAccountFragment build() {
            MyAccountFragment_ fragment_ = new MyAccountFragment_();
            // Arguments must be set here, before the fragment is attached, since the framework
            // does not allow setting them on a fragment whose state is already saved.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
