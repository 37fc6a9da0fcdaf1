/*
 * Base activity that injects its Analytics and AppBus fields in onCreate, keeps the bus
 * registration paired with onStart and onStop, and applies a fade on its transitions. onCreate
 * must run before onStart, because onStart uses the injected bus. Subclasses that override these
 * lifecycle methods must call super, or the injection and the bus registration are lost.
 */
package fr.nornetor.injects.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.geovelotours.R;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

public class BaseActivity
        extends AppCompatActivity {

    protected Context appContext;
    protected Activity uiContext;

    @Inject
    protected Analytics analytics;

    @Inject
    protected AppBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate directly, so both fields are already set for subclass
        // code that runs after its own super call.
        DependencyInjector.from(this).inject(this);
        appContext = getApplicationContext();
        uiContext = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Fabric.with(this, new Crashlytics());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logs.info(this, "onStart()");
        bus.register(this);
    }

    @Override
    protected void onStop() {
        Logs.info(this, "onStop()");
        bus.unregister(this);
        super.onStop();
    }

    @Override
    public void startActivity(final Intent intent) {

        // A null intent is only logged here; it is still handed to super.startActivity.
        if (intent == null) {
            Logs.error(this, "startActivity(null)");
        }

        super.startActivity(intent);
        if (uiContext != null) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void finish() {
        Logs.info(this, "finish()");
        super.finish();
        // The fade is set right after finish, so that it applies to the closing transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.onDestroy();
    }
}
