/*
 * Hosts the app's single-window UI: a toolbar, a navigation drawer and a container in which
 * fragments are stacked above a root map fragment. Otto @Subscribe methods receive bus events
 * asking to show, pop, clear or replace fragments, or to change the action bar. Each of these
 * methods updates both the in-memory fragments list and the support FragmentManager back stack so
 * the two stay in step. A back stack listener then calls updateLogoAndUp, which refreshes the
 * icon, title, bar visibility and drawer or up indicator from the top fragment. Lifecycle methods
 * start and stop location tracking and activity recognition, and pass resume calls and activity
 * results to the top fragment by hand.
 */
package fr.nornetor.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.KeyboardUtils;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.core.utils.ShowCases;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseActivity;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.Iconable;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.common.events.RequestPermissionEvent;
import fr.nornetor.views.events.ClearFragmentsEvent;
import fr.nornetor.views.events.EnableVoiceGuideEvent;
import fr.nornetor.views.events.HideActionBarEvent;
import fr.nornetor.views.events.OnBaseAppDataLoadedEvent;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ReplaceActivityEvent;
import fr.nornetor.views.events.ReplaceRootFragmentEvent;
import fr.nornetor.views.events.SetActionBarAsOverlayEvent;
import fr.nornetor.views.events.ShowActionBarEvent;
import fr.nornetor.views.events.ShowActivityEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.events.UnsetActionBarAsOverlayEvent;
import fr.nornetor.views.map.MapBaseDataLoadedView;
import fr.nornetor.views.map.MapMainFragment_;
import fr.nornetor.views.map.events.NavigationSettingsUpdatedEvent;
import fr.nornetor.views.menu.Menu;
import fr.nornetor.views.menu.StartUpMenuView;
import fr.nornetor.views.menu.StartUpMenuView_;
import fr.nornetor.views.showcase.slidingtutorial.ShowCaseActivity;
import fr.nornetor.views.showcase.slidingtutorial.ShowCaseActivity_;
import fr.geovelotours.R;

import java.util.LinkedList;

import javax.inject.Inject;

public class MainActivity extends BaseActivity
{
    protected Toolbar acbToolbar;
    protected DrawerLayout drwMain;
    protected ViewGroup layMenu;
    protected ViewGroup layStartUpMenu;
    protected Menu viewMenu;
    protected StartUpMenuView startUpMenuView;
    /**
     * Shown when OnBaseAppDataLoadedEvent arrives, then handed to waitBeforeHide.
     */
    protected MapBaseDataLoadedView viewBaseDataLoaded;
    protected View viewActionBarPadding;

    /**
     * The managers and repositories below are supplied through javax.inject field injection rather
     * than built here.
     */
    @Inject
    protected NavigationManager navigationManager;
    @Inject
    protected GeoLocationManager locationManager;
    @Inject
    protected ActivityRecognitionManager activityRecognitionManager;
    @Inject
    protected LiveTrackerManager liveTrackerManager;
    @Inject
    protected RideManager ridesManager;
    @Inject
    protected RideRepository ridesRepository;
    @Inject
    protected BikeStationManager bssManager;
    @Inject
    protected BikeStationRepository bssRepository;
    @Inject
    protected BikeParkingManager parkingManager;
    @Inject
    protected BikeParkingRepository parkingRepository;
    @Inject
    protected PoiManager poiManager;
    @Inject
    protected PoiRepository poiRepository;
    @Inject
    protected Speecher speecher;
    
    /**
     * Class name of the fragment on top of the stack. showFragment refuses to push a fragment
     * whose name equals it, and the pop and root methods reset it after trimming.
     */
    public String lastFragmentShown = null;
    
    // --------------------------------------------------------------------------------------------
    // Local
    
    private LinkedList<Fragment> fragments = new LinkedList<Fragment>();
    /**
     * Created in bind. onPostCreate, onConfigurationChanged, the toolbar click handler and
     * updateLogoAndUp all dereference it, so bind must have run before any of them.
     */
    private ActionBarDrawerToggle drwToggle;
    /**
     * Set by the first back press at the root and cleared by a Handler 2000 ms later; a second
     * press inside that window finishes the activity.
     */
    public boolean doubleBackToExitPressedOnce;
    /**
     * When non-null at bind time, it is passed to the root map fragment builder, and the startup
     * menu is then not built.
     */
    protected GeoAddress extraGeoAddress;
    
    // --------------------------------------------------------------------------------------------
    // Override

    protected void up()
    {
        // Reacts to the toolbar navigation button. With more than one fragment stacked, the top
        // fragment first gets onBackPressed, and one fragment is popped only if it returns false.
        // At the root the drawer is toggled instead.
        if (fragments.size() > 1)
        {
            if (!lastFragmentOnBackPressed())
                popFragment(new PopFragmentEvent());
        }
        else
        {
            if (drwMain.isDrawerOpen(layMenu))
                drwMain.closeDrawer(layMenu);
            else
            {
                // The soft keyboard is hidden before the drawer opens so it does not cover the
                // menu.
                KeyboardUtils.hide(this);
                drwMain.openDrawer(layMenu);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The progress window feature is requested before super.onCreate because window features
        // must be set before any content is added to the window.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
        Logs.method(this);
        super.onNewIntent(intent);

        // Replaces the stored intent so later getIntent calls see the newest one rather than the
        // launching intent.
        setIntent(intent);
    }

    @Override
    protected void onResume()
    {
        Logs.method(this);
        super.onResume();
        // Tracking restarts on every resume because onPause may have stopped it.
        locationManager.startTracking();
        // Activity recognition is started only when enabled and not already running, so repeated
        // resumes do not start it twice.
        if (activityRecognitionManager.isEnabled() && !activityRecognitionManager.isRunning())
            activityRecognitionManager.start();
        // The top fragment receives onResume here explicitly. The lower ones stay paused because
        // showFragment paused each one when it was covered.
        if (fragments.size() > 0)
            fragments.getLast().onResume();
        viewMenu.onResume();
    }
    
    @Override
    public void onPause() 
    {
        Logs.method(this);
        // Location tracking keeps running while navigation or live tracking is active; otherwise
        // it stops until the next onResume.
        if (!navigationManager.isNavigationStarted() && !liveTrackerManager.isRunning())
            locationManager.stopTracking();
        super.onPause();
    }

    /** Sets up the root fragment, the action bar and the drawer */
    public void bind()
    {
        Logs.method(this);
        // The unified-version dialog appears only when IncentiveUtils.doLaunch returns false and
        // the ZONE_APP feature is available.
        if (!IncentiveUtils.doLaunch(this, analytics) && AppFeature.ZONE_APP.isAvailable(appContext))
            Dialogs.notifyUnifiedVersionIsAvailable(uiContext);
        
        setSupportActionBar(acbToolbar);
        // The navigation button runs up() and then resyncs the toggle, so its icon matches the new
        // drawer or stack state.
        acbToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                up();
                drwToggle.syncState();
            }
        });

        // Add the main fragment to the stack (the root fragment)
        if (extraGeoAddress != null)
            showFragment(new ShowFragmentEvent(MapMainFragment_.builder().extraGeoAddress(extraGeoAddress).build()));
        else
        {
            // With no address, the root map fragment is built plain. If the feature allows, the
            // startup menu view is then created and added on top, and it becomes visible after
            // displayStartUpMenu's delay.
            showFragment(new ShowFragmentEvent(MapMainFragment_.builder().build()));
            // See if we must display the startup menu
            if (AppFeature.STARTUP_MENU.isAvailable(appContext))
            {
                startUpMenuView = StartUpMenuView_.build(uiContext);
                layStartUpMenu.addView(startUpMenuView);
                displayStartUpMenu();
            }
        }
        
        // Show the showcase if needed
        if (ShowCases.shouldDisplayShowCase(appContext) && AppFeature.SHOWCASE.isAvailable(appContext))
            ShowCaseActivity_.intent(uiContext).startForResult(1011);

        // Links the drawer to the toolbar. Opening or closing the drawer invalidates the menu so
        // fragment menu items are rebuilt for the new state, and each opening is reported to
        // analytics as a "Menu" view.
        drwToggle = new ActionBarDrawerToggle(uiContext, drwMain, acbToolbar, R.string.abc_action_menu_overflow_description, R.string.abc_action_bar_up_description)
        {
            @Override
            public void onDrawerClosed(View view)
            {
                invalidateMenu();
                drwToggle.syncState();
            }
            @Override
            public void onDrawerOpened(View drawerView)
            {
                invalidateMenu();
                analytics.view("Menu");
            }
        };
        drwToggle.setDrawerIndicatorEnabled(true);
        drwMain.setDrawerListener(drwToggle);
        
        // Init the action bar
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Every back stack change, whether from showFragment, a pop or a clear, refreshes the
        // action bar through updateLogoAndUp. An exception there goes to ExceptionsHandler instead
        // of propagating out of the FragmentManager callback.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener()
        {
            @Override
            public void onBackStackChanged()
            {
                try
                {
                    updateLogoAndUp();
                }
                catch (Exception e)
                {
                    ExceptionsHandler.handle(e);
                }
            }
        });
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
         // Returning true consumes the hardware menu key, so it never reaches the default
         // handling.
         if (keyCode == KeyEvent.KEYCODE_MENU)
              return true;
         return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drwToggle.syncState();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle adjust its indicator after rotation or another configuration change.
        drwToggle.onConfigurationChanged(newConfig);
    }
    
    @Override
    public void onBackPressed()
    {
        Logs.info(this, "fragments: " + fragments.size());
        // Handling runs in this order: the top fragment may consume the press; otherwise one
        // fragment is popped if any are stacked; at the root a hidden startup menu is shown again.
        // Only when none of these applies does the double-tap exit logic run.
        if (!lastFragmentOnBackPressed())
            if (fragments.size() > 1)
                popFragment(new PopFragmentEvent());
            else
            {
                if (AppFeature.STARTUP_MENU.isAvailable(appContext) && startUpMenuView != null && startUpMenuView.getVisibility() != View.VISIBLE)
                    displayStartUpMenu();
                else
                {
                    Logs.debug(this, "Exit from the app");
                    // On the first press the flag is false, so only the toast appears. A second
                    // press within 2000 ms finds it true and calls finish.
                    if (doubleBackToExitPressedOnce)
                        finish();
                    doubleBackToExitPressedOnce = true;
                    Toasts.show(this, R.string.common_exit_double_tap);
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            doubleBackToExitPressedOnce = false;                       
                        }
                    }, 2000);
                }
            }
    }
    
    public boolean lastFragmentOnBackPressed()
    {
        // getLast throws if the list is empty. Every stacked fragment must be a
        // BasePreferenceFragment or a BaseFragment, since any other type fails the cast.
        Fragment lastFragment = fragments.getLast();
        return (lastFragment instanceof BasePreferenceFragment) ? ((BasePreferenceFragment) lastFragment).onBackPressed() : ((BaseFragment) lastFragment).onBackPressed(); 
    }
    
    public void displayStartUpMenu()
    {
        // Posting on the view delays visibility by 500 ms. startUpMenuView must be non-null, which
        // bind only ensures when the startup menu feature is on and no address was given.
        startUpMenuView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                startUpMenuView.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    // --------------------------------------------------------------------------------------------
    // Fragments stack

    @Subscribe
    public void popFragment(PopFragmentEvent event)
    {
        Logs.info(this, "fragments: " + fragments.size());
        // Nothing is popped while only the root remains, but the top name, keyboard and menu are
        // still refreshed below.
        if (fragments.size() > 1)
        {
            // Pop until the given fragment class, if any
            if (!Strings.isNullOrEmpty(event.until))
            {
                // isInBackstack gives the list index of the first fragment of that class. Example:
                // with list [map, A, B, C] and until naming A, the index is 1 and the loop trims
                // the list to size 1, leaving only the map. The back stack pop with flag 1
                // (POP_BACK_STACK_INCLUSIVE) also removes A's entry and everything above it.
                int frgPosition = isInBackstack(event.until);
                // An unknown class name leaves both stacks unchanged.
                if (frgPosition != -1)
                {
                    while (fragments.size() > 1 && fragments.size() > frgPosition)
                        fragments.removeLast();
    
                    Fragment fragmentToResume = fragments.getLast();
                    fragmentToResume.onResume();
                    getSupportFragmentManager().popBackStackImmediate(event.until, 1);
                }
            }
            else
            {
                // Pops event.number entries, one list item and one back stack entry per step, but
                // never the root. Asking for 3 with two fragments stacked pops just one.
                for (int numFragmentToPop = 0; numFragmentToPop < event.number; numFragmentToPop++)
                    if (fragments.size() > 1)
                    {
                        fragments.pollLast();
                        getSupportFragmentManager().popBackStackImmediate();
                    }
                Fragment fragment = fragments.getLast();
                // The newly exposed fragment is resumed by hand, matching the manual onPause it
                // received when it was covered.
                fragment.onResume();
            }
        }
        // Always reflects the top after the pop, so the fragment just popped can be shown again.
        lastFragmentShown = fragments.getLast().getClass().getName();
        KeyboardUtils.hide(this);
        invalidateMenu();
    }

    public int isInBackstack(final String className)
    {
        // Returns the index, counted from the root at 0, of the first fragment whose class name
        // equals className, or -1 when none matches.
        int numFragment = 0;
        for (Fragment fragment: fragments)
        {
            if (className.equals(fragment.getClass().getName()))
                return numFragment;
            numFragment++;
         }
        return -1;
    }

    @Subscribe
    public void showFragment(ShowFragmentEvent event)
    {
        // A request for the fragment already on top is ignored with a warning, so a repeated
        // request does not stack two copies.
        if (event.fragmentName.equals(lastFragmentShown))
            Logs.warn(this, "Fragment already showing");
        else
        {
            if (AppFeature.STARTUP_MENU.isAvailable(appContext) && startUpMenuView != null)
                startUpMenuView.setVisibility(View.GONE);
            closeDrawer();
            KeyboardUtils.hide(this);
            Logs.info(this, "Fragment to show : " + event.fragmentName);
            lastFragmentShown = event.fragmentName;
            // The current top is paused by hand because add() leaves it attached under the new
            // one.
            if (fragments.size() > 0)
                fragments.get(fragments.size() - 1).onPause();
            fragments.addLast(event.fragment);
            // Fragments are added, not replaced, so lower ones keep their views. The back stack
            // entry is named with fragmentName, the name popFragment's until search relies on.
            // commitAllowingStateLoss lets the commit run even after the activity state was saved.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    .add(R.id.fragment_container, event.fragment)                           
                    .addToBackStack(event.fragmentName)
                    .commitAllowingStateLoss();
            invalidateMenu();
        }
    }

    @Subscribe
    public void replaceActivity(ReplaceActivityEvent event)
    {
        Logs.method(this);
        // Starts the new activity, then finishes this one so back does not return here.
        startActivity(event.intent);
        finish();
    }
    
    @Subscribe
    public void showActivity(ShowActivityEvent event)
    {
        Logs.method(this);
        // Unlike replaceActivity, this activity stays on the task's back stack under the new one.
        startActivity(event.intent);
        closeDrawer();
    }
 
    @Subscribe
    public void replaceRootFragment(ReplaceRootFragmentEvent event)
    {
        Logs.method(this);
        // Clears everything, then rebuilds the stack as the map root plus the requested fragment.
        // If the requested fragment is the map fragment itself, only the root is shown, so no
        // second map fragment is pushed.
        clearFragments(new ClearFragmentsEvent());
        closeDrawer();
        KeyboardUtils.hide(this);
        showFragment(new ShowFragmentEvent(MapMainFragment_.builder().build()));
        if (!event.fragmentName.equals(MapMainFragment_.class.getName()))
            showFragment(new ShowFragmentEvent(event.fragment));
        invalidateMenu();
    }
    
    @Subscribe
    public void showRootFragment(ShowRootFragmentEvent event)
    {
        Logs.method(this);
        if (AppFeature.STARTUP_MENU.isAvailable(appContext) && startUpMenuView != null)
            startUpMenuView.setVisibility(View.GONE);
        // With only the root stacked there is nothing to pop, and only the menu is invalidated.
        if (fragments.size() > 1)
        {
            closeDrawer();
            KeyboardUtils.hide(this);
            while (fragments.size() > 1)
                fragments.removeLast();
            Logs.debug(this, "pop all until " + getSupportFragmentManager().getBackStackEntryAt(0).getName()); 
            // Pops to the id of the first back stack entry with flags 0, so that entry (the root)
            // stays and all entries above it go, matching the list trimmed to one element.
            getSupportFragmentManager().popBackStackImmediate(getSupportFragmentManager().getBackStackEntryAt(0).getId(), 0);
            
            Fragment fragmentToResume = fragments.get(0);
            fragmentToResume.onResume();
            lastFragmentShown = fragments.getLast().getClass().getName();
        }
        invalidateMenu();
    }
 
    @Subscribe
    public void showRootPlusFragment(ShowRootPlusFragmentEvent event)
    {
        Logs.method(this);
        // showRootFragment does not read its event, so null is passed. The stack is cut to the
        // root and the given fragment is pushed on top.
        showRootFragment(null);
        showFragment(new ShowFragmentEvent(event.fragment));
    }
 
    @Subscribe
    public void clearFragments(ClearFragmentsEvent event)
    {
        Logs.method(this);
        if (AppFeature.STARTUP_MENU.isAvailable(appContext) && startUpMenuView != null)
            startUpMenuView.setVisibility(View.GONE);
        fragments.clear();
        // Emptying the name resets the duplicate guard in showFragment.
        lastFragmentShown = "";
        // A null name with flag 1 pops every back stack entry, root included. The list and the
        // back stack stay empty until showFragment is called again.
        getSupportFragmentManager().popBackStackImmediate(null, 1);
        KeyboardUtils.hide(this);
    }

    @Subscribe
    public void hideActionBar(HideActionBarEvent event)
    {
        Logs.method(this);
        // Also called with null from updateLogoAndUp; the event is not read.
        getSupportActionBar().hide();

        // Invalidate to display action bar without delay
        drwMain.invalidate();
    }

    @Subscribe
    public void showActionBar(ShowActionBarEvent event)
    {
        Logs.method(this);
        getSupportActionBar().show();

        // Invalidate to display action bar without delay
        drwMain.invalidate();
    }

    public void setActionBarAlpha(float alpha)
    {
        // View alpha runs from 0 (invisible) to 1 (opaque) and covers the whole toolbar, including
        // title and icons.
        acbToolbar.setAlpha(alpha);
        acbToolbar.invalidate();
        acbToolbar.requestLayout();
    }

    @Subscribe
    public void setActionBarAsOverlay(SetActionBarAsOverlayEvent event)
    {
        Logs.method(this);
        // Only the background drawable becomes transparent (0 of 255), so the title and buttons
        // stay visible over the content beneath.
        acbToolbar.getBackground().setAlpha(0);
        
        // Invalidate to display action bar without delay
        drwMain.invalidate();
    }

    @Subscribe
    public void unsetActionBarAsOverlay(UnsetActionBarAsOverlayEvent event)
    {
        Logs.method(this);
        // 255 restores the background to fully opaque.
        acbToolbar.getBackground().setAlpha(255);
        
        // Invalidate to display action bar without delay
        drwMain.invalidate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Logs.info(this, "requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + ((data != null && data.getData() != null) ? data.getData().toString() : "null"));
        // Request code 1011 is the one bind uses to start the showcase. When that activity returns
        // data whose string form parses to ShowCaseActivity.RESULT_LOGIN, the authentication
        // screen is shown. The data string must be an integer for Integer.valueOf to succeed.
        if (requestCode == 1011 && data != null && data.getData() != null && Integer.valueOf(data.getData().toString()) == ShowCaseActivity.RESULT_LOGIN)
            displayAuthentication();
        else if (fragments != null && fragments.size() > 0)
        {
            // Any other result is forwarded to the top fragment only, not to the ones below it.
            final Fragment fragment = fragments.getLast();
            if (fragment != null)
                fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Subscribe
    public void enableVoiceGuide(EnableVoiceGuideEvent event)
    {
        if (event.enable)
        {
            // If the speech engine initialised, the voice guide preference is turned on and the
            // notification sounds preference is switched off, so the two are not both active.
            if (speecher.getState() == Speecher.State.INITIALIZATION_SUCCESS)
            {
                Logs.warn(this, "Enable voice guide");
                Prefs.editBoolean(appContext, appContext.getString(R.string.prefs_navigation_voice_guide_value), true);
                boolean isNavigationNotificationSound = Prefs.getBoolean(appContext, appContext.getString(R.string.prefs_navigation_notifications_sounds_value));
                if (isNavigationNotificationSound) 
                    Prefs.editBoolean(appContext, appContext.getString(R.string.prefs_navigation_notifications_sounds_value), false);
            }
            else
            {
                try
                {
                    Logs.warn(this, "Enable voice guide");
                    // Otherwise the system text-to-speech data check is launched with request code
                    // 2011, and the voice guide preference is not set in this branch. When no
                    // activity handles that action, the text-to-speech dialog is shown instead.
                    final Intent checkIntent = new Intent();
                    checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                    uiContext.startActivityForResult(checkIntent, 2011);
                } 
                catch (final ActivityNotFoundException ae)
                {
                    Logs.warn(this, "can not checkIfTtsIsAvailable");
                    Dialogs.notifyTextToSpeechNeeded(uiContext);
                }
            }
        }
        else
        {
            Logs.warn(this, "Disable voice guide");
            Prefs.editBoolean(appContext, appContext.getString(R.string.prefs_navigation_voice_guide_value), false);
        }
        // Posted in every branch so listeners reread the navigation settings.
        bus.post(new NavigationSettingsUpdatedEvent());
    }
    
    public void onTtsAvailabilityChecked(int resultCode)
    {
        Logs.debug(this, "TTS availability result (" + resultCode + ")");
        // CHECK_VOICE_DATA_PASS means voice data is installed; any other code prompts the user
        // with the text-to-speech dialog.
        if(resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
            Logs.debug(this, "TTS is available !");
        else
        {
            Logs.debug(this, "TTS is not available !");
            Dialogs.notifyTextToSpeechNeeded(uiContext);
        }
    }

    public void displayAuthentication()
    {
        Logs.method(this);
        // Handled by showRootPlusFragment, which places the authentication fragment directly above
        // the map root.
        bus.post(new ShowRootPlusFragmentEvent(MyAccountAuthenticationFragment_.builder().build()));
    }

    // --------------------------------------------------------------------------------------------
    // Events

    @Subscribe
    public void displayBaseDataLoaded(OnBaseAppDataLoadedEvent event)
    {
        Logs.method(this);
        viewBaseDataLoaded.show();
        viewBaseDataLoaded.waitBeforeHide();
    }

    @Subscribe
    public void requestPermission(RequestPermissionEvent event)
    {
        // Requests the single permission named by the event. The outcome comes back with
        // event.requestCode through the platform's permission result callback.
        ActivityCompat.requestPermissions(this, new String[]{event.permission}, event.requestCode);
    }

    @Override
    protected void onDestroy()
    {
        Logs.method(this);
        // uiContext is cleared first. Tracking and sensors then stop, and the direction, live
        // stat, activity recognition and next-section notifications are cancelled whatever the
        // navigation state.
        uiContext = null;
        locationManager.stopTracking();
        locationManager.stopSensors();
        Notifications.cancelDirection(this);
        Notifications.cancelCurrentLiveStat(this);
        Notifications.cancelPastLiveStat(this);
        Notifications.cancelEnableActivityRecognition(this);
        Notifications.cancelContinueNavigationUsingNextSection(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    }

    // --------------------------------------------------------------------------------------------
    // Other utils
    
    public void closeDrawer()
    {
        // Closes the menu drawer only if it is open.
        if (drwMain.isDrawerOpen(layMenu))
            drwMain.closeDrawer(layMenu);
    }

    public void invalidateMenu()
    {
        // Only the last fragment gets menu visibility. Example with three fragments: indices 0 and
        // 1 get false and index 2 gets true. invalidateOptionsMenu then rebuilds the options menu
        // with only that fragment contributing.
        for (int numFragment = 0; numFragment < fragments.size(); numFragment++)
            fragments.get(numFragment).setMenuVisibility(numFragment == fragments.size() - 1);
        super.invalidateOptionsMenu();
    }

    public void updateLogoAndUp()
    {
        Logs.debug(this, "stack entries: " + getSupportFragmentManager().getBackStackEntryCount());
        Logs.info(this, "fragments: " + fragments.size());
        // The icon is taken from the top fragment when it implements Iconable, and cleared
        // otherwise or when the stack is empty.
        if (fragments.size() > 0)
        {
            Fragment fragment = fragments.getLast();
            if (fragment != null && fragment instanceof Iconable)
            {
                int icon = ((Iconable) fragment).getIcon();
                getSupportActionBar().setIcon(icon);
            }
            else
                getSupportActionBar().setIcon(null);

            if (fragment != null)
            {
                // ActionBarOverlayed fragments hide the padding view so their content runs under
                // the toolbar. NoActionBar fragments hide the bar, and all others show it at full
                // alpha.
                if (fragment instanceof ActionBarOverlayed)
                    viewActionBarPadding.setVisibility(View.GONE);
                else
                    viewActionBarPadding.setVisibility(View.VISIBLE);

                if (fragment != null && fragment instanceof NoActionBar)
                    hideActionBar(null);
                else
                {
                    showActionBar(null);
                    setActionBarAlpha(1);
                }
            }
        }
        else
            getSupportActionBar().setIcon(null);
        
        // Set the title of the action bar
        String title = getString(R.string.common_empty);
        // The title defaults to the common_empty string and is replaced by a Titlable fragment's
        // title; an exception from getTitle keeps the default.
        if (fragments.size() > 0)
        {
            Fragment fragment = fragments.getLast();
            if (fragment != null && fragment instanceof Titlable)
                try
                {
                    title = ((Titlable) fragment).getTitle();
                }
                catch (Exception e)
                {
                }
        }
        getSupportActionBar().setTitle(title);

        // Show the up arrow when a fragment is stacked above the root one
        boolean show = fragments.size() > 1;
        // With the root alone, the toggle shows the drawer icon. With more fragments stacked, the
        // indicator is disabled and the ic_menu_back up indicator appears.
        if (show)
        {
            Logs.debug(this, "Showing up");
            drwToggle.setDrawerIndicatorEnabled(false);
        }
        else
        {
            Logs.debug(this, "Showing Menu");
            drwToggle.setDrawerIndicatorEnabled(true);
        }
        drwToggle.syncState();
        drwToggle.setHomeAsUpIndicator(R.drawable.ic_menu_back);

        // The listener is reinstalled on every back stack change, so clicks on the navigation icon
        // reach up() whether it shows the menu icon or the back arrow.
        drwToggle.setToolbarNavigationClickListener(new View.OnClickListener()
        {
            public void onClick(View v) { up(); }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
