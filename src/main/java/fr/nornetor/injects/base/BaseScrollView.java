/*
 * Follows the same pattern for a ScrollView: every constructor injects the AppBus through the
 * application context. The view is registered on the bus from window attach until window detach,
 * and it has no loader or toast helpers.
 */
package fr.nornetor.injects.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

public class BaseScrollView
        extends ScrollView {

    @Inject
    protected AppBus bus;

    protected Context appContext;
    protected Context uiContext;

    public BaseScrollView(Context context) {
        super(context);
        baseInit();
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseInit();
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseInit();
    }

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
        // Works in the reverse order of attach: the view leaves the bus first, then the framework
        // detach runs.
        bus.unregister(this);
        super.onDetachedFromWindow();
    }
}
