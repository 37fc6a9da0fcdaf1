/*
 * Gives RelativeLayout subclasses an AppBus, a loader dialog they can track and a toast helper.
 * Every constructor runs the same setup, so the bus is injected before any attach callback uses
 * it. The view stays registered on the bus only while it sits in a window.
 */
package fr.nornetor.injects.base;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

public class BaseRelativeLayout
        extends RelativeLayout {

    @Inject
    protected AppBus bus;

    protected Context appContext;
    protected Context uiContext;
    protected Dialog loader;

    public BaseRelativeLayout(Context context) {
        super(context);
        baseInit();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseInit();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseInit();
    }

    /**
     * The application context is read from the view's own context and used only to reach the
     * injector. uiContext stays the context the view was built with, and the loader and toast
     * helpers receive that one.
     */
    private void baseInit() {
        uiContext = getContext();
        appContext = uiContext.getApplicationContext();
        DependencyInjector.from(appContext).inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        bus.unregister(this);
        super.onDetachedFromWindow();
    }

    public void showLoader() {
        // Any current loader is dropped first, so calling this twice leaves only the newest dialog
        // in loader.
        syncHideLoader();
        loader = Dialogs.loader(uiContext);
    }

    public void hideLoader() {
        syncHideLoader();
    }

    private void syncHideLoader() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        // loader is cleared even when the dialog was no longer showing, so isShowingLoader then
        // returns false until showLoader runs again.
        loader = null;
    }

    public boolean isShowingLoader() {
        return loader != null && loader.isShowing();
    }

    public void displayToast(String text) {
        Toasts.show(uiContext, text);
    }
}
