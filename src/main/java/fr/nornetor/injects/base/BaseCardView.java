/*
 * A CardView base that fills its @Inject fields from the application's injector while it is being
 * built, and stays registered on the app bus only while it is attached to a window. Every
 * constructor ends in baseInit, so the bus is set before any lifecycle callback runs.
 */
package fr.nornetor.injects.base;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.CardView;

import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

public class BaseCardView
        extends CardView {

    @Inject
    protected AppBus bus;

    protected Context appContext;
    protected Context uiContext;

    public BaseCardView(Context context) {
        super(context);
        baseInit();
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseInit();
    }

    public BaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseInit();
    }

    private void baseInit() {
        uiContext = getContext();
        appContext = uiContext.getApplicationContext();
        // Injection goes through the application context, so the injector used is the app-wide
        // one, not one tied to the activity.
        DependencyInjector.from(appContext).inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach registers the view again, so a view that is detached and then reattached
        // gets events once more.
        bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before super, so no bus events reach the view while it is being detached.
        bus.unregister(this);
        super.onDetachedFromWindow();
    }
}
