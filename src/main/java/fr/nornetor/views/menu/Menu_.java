/*
 * Binds the menu's layout to the Menu fields and click handlers, and moves some callbacks onto the
 * UI thread. The constructor registers this object as a listener on its own notifier.
 * onFinishInflate inflates drw_menu once into this view and fires that notifier, so onViewChanged
 * looks up each child by id, assigns the Menu fields, attaches listeners that call the matching
 * Menu methods, and runs init last. showLoader, hideLoader, displayToast and onAccountUpdated
 * forward to the Menu versions through UiThreadExecutor, so callers on other threads reach views
 * only on the UI thread.
 */
package fr.nornetor.views.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Menu_
    extends Menu
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again, which
     * would add a duplicate set of children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as the root attaches drw_menu's views as children of this menu;
            // notifyViewChanged then reaches onViewChanged through the listener registered in
            // init_.
            inflate(getContext(), R.layout.drw_menu, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass call runs after the views are bound and init has already run.
        super.onFinishInflate();
    }

    public Menu_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        // registerOnViewChangedListener works on the current static notifier, so this instance's
        // notifier is swapped in first and the previous one restored afterwards, leaving other
        // views' registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id){
        // Unchecked cast: the assignment target decides T, so an id pointing at a view of another
        // type fails with ClassCastException where the result is used.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; the listener code below checks for null, but init
        // dereferences these fields, so every id it uses must exist in the layout.
        imgLogo = hasViews.internalFindViewById(R.id.imgLogo);
        btnMyAccount = ((MenuButton) hasViews.internalFindViewById(R.id.btnMyAccount));
        btnStats = ((MenuButton) hasViews.internalFindViewById(R.id.btnStats));
        btnVls = ((MenuButton) hasViews.internalFindViewById(R.id.btnVls));
        btnRides = ((MenuButton) hasViews.internalFindViewById(R.id.btnRides));
        btnReports = ((MenuButton) hasViews.internalFindViewById(R.id.btnReports));
        btnSettings = ((MenuButton) hasViews.internalFindViewById(R.id.btnSettings));
        btnHelpNornetor = ((MenuButton) hasViews.internalFindViewById(R.id.btnHelpNornetor));
        btnDevelopperTools = ((MenuButton) hasViews.internalFindViewById(R.id.btnDevelopperTools));
        txtVersionName = ((TextView) hasViews.internalFindViewById(R.id.txtVersionName));
        layPoiCategoies = ((ViewGroup) hasViews.internalFindViewById(R.id.layPoiCategoies));
        // These entries have no field in Menu; the views are kept only long enough to attach their
        // listeners.
        View view_btnItinerary = hasViews.internalFindViewById(R.id.btnItinerary);
        View view_btnHelpAndComments = hasViews.internalFindViewById(R.id.btnHelpAndComments);
        View view_btnInstagram = hasViews.internalFindViewById(R.id.btnInstagram);
        View view_btnFacebook = hasViews.internalFindViewById(R.id.btnFacebook);
        View view_btnTwitter = hasViews.internalFindViewById(R.id.btnTwitter);
        View view_btnGooglePlus = hasViews.internalFindViewById(R.id.btnGooglePlus);
        // Each click listener only forwards to the Menu method for that entry, so the behaviour
        // lives in Menu.
        if (btnMyAccount!= null) {
            btnMyAccount.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Menu_.this.displayMyAccount();
                }

            }
            );
        }
        if (btnStats!= null) {
            btnStats.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Menu_.this.displayStats();
                }

            }
            );
        }
        if (view_btnItinerary!= null) {
            view_btnItinerary.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Menu_.this.displayItinerary();
                }

            }
            );
        }
        if (btnRides!= null) {
            btnRides.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Menu_.this.displayRides();
                }

            }
            );
        }
        if (btnReports!= null) {
            btnReports.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Menu_.this.displayReports();
                }

            }
            );
        }
        if (btnVls!= null) {
            btnVls.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Menu_.this.displayVls();
                }

            }
            );
        }
        if (btnHelpNornetor!= null) {
            btnHelpNornetor.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Menu_.this.displayHelpNornetor();
                }

            }
            );
        }
        if (btnSettings!= null) {
            btnSettings.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Menu_.this.displaySettings();
                }

            }
            );
        }
        if (view_btnHelpAndComments!= null) {
            view_btnHelpAndComments.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Menu_.this.displayHelpAndComments();
                }

            }
            );
        }
        if (view_btnInstagram!= null) {
            view_btnInstagram.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Menu_.this.displayInstagram();
                }

            }
            );
        }
        if (view_btnFacebook!= null) {
            view_btnFacebook.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Menu_.this.displayFacebook();
                }

            }
            );
        }
        if (view_btnTwitter!= null) {
            view_btnTwitter.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Menu_.this.displayTwitter();
                }

            }
            );
        }
        if (view_btnGooglePlus!= null) {
            view_btnGooglePlus.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Menu_.this.displayGooglePlus();
                }

            }
            );
        }
        if (btnDevelopperTools!= null) {
            btnDevelopperTools.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    Menu_.this.showDeveloperSettings();
                }

            }
            );
        }
        // A long press on the version text, not a button, toggles developer mode; returning true
        // consumes the press so no ordinary click follows.
        if (txtVersionName!= null) {
            txtVersionName.setOnLongClickListener(new OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    Menu_.this.enableLogs();
                    return true;
                }

            }
            );
        }
        // init runs last, after every field and listener is set, because it reads those fields.
        init();
    }

    @Override
    public void showLoader() {
        // Runs the Menu implementation through UiThreadExecutor with no delay, so this may be
        // called from any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                Menu_.super.showLoader();
            }

        }
        , 0L);
    }

    @Override
    public void hideLoader() {
        // Same UI-thread forwarding as showLoader.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                Menu_.super.hideLoader();
            }

        }
        , 0L);
    }

    @Override
    public void displayToast(final String message) {
        // The message parameter is final so the Runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                Menu_.super.displayToast(message);
            }

        }
        , 0L);
    }

    @Subscribe
    @Override
    public void onAccountUpdated(final OnUserAccountUpdatedEvent event) {
        // The @Subscribe annotation is repeated on the override so the bus finds this method here;
        // the call is forwarded to the UI thread because init changes views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                Menu_.super.onAccountUpdated(event);
            }

        }
        , 0L);
    }

}
