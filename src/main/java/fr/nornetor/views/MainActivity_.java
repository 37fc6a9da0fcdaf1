/*
 * Subclass of MainActivity that binds views, reads the launch extra, declares the bus handlers and
 * routes one activity result. onCreate makes its own notifier current, registers itself and
 * injects extras, runs the parent's onCreate, restores the previous notifier and then sets the
 * act_main layout. Each setContentView override fires the notifier, so onViewChanged fills the
 * view fields and calls bind. The @Subscribe overrides only delegate to the parent, so that the
 * registered class itself carries the handler annotations. The nested builder starts this
 * subclass, optionally with a GeoAddress extra.
 */
package fr.nornetor.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.squareup.otto.Subscribe;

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
import fr.nornetor.core.engine.GeoAddress;
import fr.geovelotours.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
        extends MainActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Key shared by the builder's extraGeoAddress and injectExtras_, so both sides read and write
     * the same extra.
     */
    public static final String EXTRA_GEO_ADDRESS_EXTRA = "extraGeoAddress";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after the parent's onCreate, so registration through
        // init_ is limited to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before the parent's onCreate, so extraGeoAddress is already set when
        // that code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView notifies this activity's own notifier field directly, so the views are
        // bound even though the previous notifier has already been restored.
        setContentView(R.layout.act_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each of the three setContentView variants notifies after the content is set, so any
        // layout change triggers a rebind of the view fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup goes through the activity's content; an id absent from the layout yields null
        // in the field.
        return (T) findViewById(id);
    }

    /**
     * This and the following handler overrides add no behaviour of their own; they only call the
     * parent with the same event.
     */
    @Override
    @Subscribe
    public void popFragment(PopFragmentEvent event) {
        super.popFragment(event);
    }

    @Override
    @Subscribe
    public void showFragment(ShowFragmentEvent event) {
        super.showFragment(event);
    }

    @Override
    @Subscribe
    public void replaceActivity(ReplaceActivityEvent event) {
        super.replaceActivity(event);
    }

    @Override
    @Subscribe
    public void showActivity(ShowActivityEvent event) {
        super.showActivity(event);
    }

    @Override
    @Subscribe
    public void replaceRootFragment(ReplaceRootFragmentEvent event) {
        super.replaceRootFragment(event);
    }

    @Override
    @Subscribe
    public void showRootFragment(ShowRootFragmentEvent event) {
        super.showRootFragment(event);
    }

    @Override
    @Subscribe
    public void showRootPlusFragment(ShowRootPlusFragmentEvent event) {
        super.showRootPlusFragment(event);
    }

    @Override
    @Subscribe
    public void clearFragments(ClearFragmentsEvent event) {
        super.clearFragments(event);
    }

    @Override
    @Subscribe
    public void hideActionBar(HideActionBarEvent event) {
        super.hideActionBar(event);
    }

    @Override
    @Subscribe
    public void showActionBar(ShowActionBarEvent event) {
        super.showActionBar(event);
    }

    @Override
    @Subscribe
    public void setActionBarAsOverlay(SetActionBarAsOverlayEvent event) {
        super.setActionBarAsOverlay(event);
    }

    @Override
    @Subscribe
    public void unsetActionBarAsOverlay(UnsetActionBarAsOverlayEvent event) {
        super.unsetActionBarAsOverlay(event);
    }

    @Override
    @Subscribe
    public void enableVoiceGuide(EnableVoiceGuideEvent event) {
        super.enableVoiceGuide(event);
    }

    @Override
    @Subscribe
    public void displayBaseDataLoaded(OnBaseAppDataLoadedEvent event) {
        super.displayBaseDataLoaded(event);
    }

    @Override
    @Subscribe
    public void requestPermission(RequestPermissionEvent event) {
        super.requestPermission(event);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The view fields are filled before bind runs, so bind can rely on them; a missing id
        // leaves its field null.
        acbToolbar = hasViews.internalFindViewById(R.id.acbToolbar);
        drwMain = hasViews.internalFindViewById(R.id.drwMain);
        layMenu = hasViews.internalFindViewById(R.id.layMenu);
        layStartUpMenu = hasViews.internalFindViewById(R.id.layStartUpMenu);
        viewMenu = hasViews.internalFindViewById(R.id.viewMenu);
        viewBaseDataLoaded = hasViews.internalFindViewById(R.id.viewBaseDataLoaded);
        viewActionBarPadding = hasViews.internalFindViewById(R.id.viewActionBarPadding);
        bind();
    }

    private void injectExtras_() {
        // getExtras returns null when the intent carries no extras; in that case, or when the key
        // is absent, extraGeoAddress keeps its previous value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_GEO_ADDRESS_EXTRA)) {
                // The extra is read back as a Serializable and cast, matching how the builder
                // stores it through extra.
                extraGeoAddress = ((GeoAddress) extras_.getSerializable(EXTRA_GEO_ADDRESS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras lets a new intent replace the address; if the new intent has no
        // address, the old one stays in place.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2011 is routed, passing just the result code to
        // onTtsAvailabilityChecked; other codes are handled only by the parent.
        switch (requestCode) {
            case 2011:
                MainActivity_.this.onTtsAvailabilityChecked(resultCode);
                break;
        }
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A result can only come back when the context is an Activity; from any other context
            // the intent is started normally and requestCode is ignored.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ extraGeoAddress(GeoAddress extraGeoAddress) {
            // The address is stored under EXTRA_GEO_ADDRESS_EXTRA, the key that injectExtras_
            // reads in the started activity.
            return super.extra(EXTRA_GEO_ADDRESS_EXTRA, extraGeoAddress);
        }
    }
}
