/*
 * A preference-fragment base that injects its fields and registers on the app bus in onCreate,
 * then unregisters in onDestroy. It therefore stays on the bus for the whole created life of the
 * fragment, whether it is shown or not. The activity is kept as uiContext and the activity's
 * application as appContext.
 */
package fr.nornetor.injects.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.preference.PreferenceFragmentCompat;

import fr.geovelotours.R;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

public class BasePreferenceFragment
        extends PreferenceFragmentCompat {

    @Inject
    protected AppBus bus;

    protected Context uiContext;
    protected Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By onCreate the fragment is attached, so getActivity returns its activity here.
        appContext = getActivity().getApplicationContext();
        uiContext = getActivity();
        DependencyInjector.from(appContext).inject(BasePreferenceFragment.this);
        // Registered only after injection, since bus is null until then.
        bus.register(BasePreferenceFragment.this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Preferences are added by the generated subclasses (addPreferencesFromResource)
    }

    /**
     * Does nothing until the view exists. A clickable root with an opaque white background takes
     * the touches and hides whatever lies underneath.
     */
    public void baseAfterView() {
        if (getView() != null) {
            getView().setClickable(true);
            getView().setBackgroundColor(ContextCompat.getColor(uiContext, R.color.common_white));
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        bus.unregister(BasePreferenceFragment.this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Force ActionBar to resync itself.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Called when the back button is pressed.
     *
     * @return true if fragment consumed the click.
     */
    public boolean onBackPressed() {
        return false;
    }
}
