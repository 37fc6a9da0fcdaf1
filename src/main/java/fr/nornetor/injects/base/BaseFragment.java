/*
 * Base fragment that injects its bus and registers with it in onCreate, then unregisters in
 * onDestroy. It therefore receives bus events for its whole created lifetime, not only while it is
 * visible. A flag reported by canUpdateUI is true between onCreate and onDestroy. A single loading
 * dialog is tracked in loader, and showWaiter dismisses any showing one before creating another.
 */
package fr.nornetor.injects.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.KeyboardUtils;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.events.PopFragmentEvent;

import javax.inject.Inject;

public class BaseFragment
        extends Fragment {

    @Inject
    protected AppBus bus;

    protected Context uiContext;
    protected Context appContext;
    protected Dialog loader;

    protected boolean isInUIFriendlyState = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By onCreate the fragment is already attached, so getActivity() returns its host; both
        // contexts are captured here for the helper methods further down.
        appContext = getActivity().getApplicationContext();
        uiContext = getActivity();
        isInUIFriendlyState = true;
        // Injection must come before register, because register uses the injected bus.
        DependencyInjector.from(appContext).inject(BaseFragment.this);
        bus.register(BaseFragment.this);
    }

    public void baseAfterView() {
        if (getView() != null) {
            // A clickable root consumes touches, so taps do not fall through to views underneath
            // the fragment.
            getView().setClickable(true);
        }
    }

    @Override
    public void onDestroy() {
        bus.unregister(BaseFragment.this);
        isInUIFriendlyState = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Force ActionBar to resync itself.
        getActivity().invalidateOptionsMenu();
    }

    public void showWaiter() {
        // If Dialogs.loader throws, the stack trace is printed and loader is not replaced.
        syncHideWaiter();
        try {
            loader = Dialogs.loader(uiContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean canUpdateUI() {
        return isInUIFriendlyState;
    }

    private void syncHideWaiter() {
        try {
            // A loader that exists but is no longer showing is left referenced; only a showing one
            // is dismissed and cleared.
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
                loader = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideWaiter() {
        syncHideWaiter();
    }

    protected void hideKeyboard() {
        KeyboardUtils.hide(getActivity());
    }

    /**
     * Called when the back button is pressed.
     *
     * @return true if fragment consumed the click.
     */
    public boolean onBackPressed() {
        return false;
    }

    protected void popFragment() {
        // The fragment does not remove itself; it posts an event and leaves the popping to a bus
        // subscriber.
        bus.post(new PopFragmentEvent());
    }

    public void alert(int message) {
        Toasts.error(uiContext, message);
    }

    public void inform(int message) {
        Toasts.show(uiContext, message);
    }
}
