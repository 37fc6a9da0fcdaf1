/*
 * Subclass of SplashScreenActivity that calls init once the parent's onCreate has run and the
 * previous notifier has been restored. It redeclares onBaseAppDataLoaded with @Subscribe so the
 * bus can deliver the base-data event. Its builder starts this subclass, and it starts for a
 * result only when the context is an Activity.
 */
package fr.nornetor.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.squareup.otto.Subscribe;

import fr.nornetor.views.events.OnBaseAppDataLoadedEvent;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashScreenActivity_
        extends SplashScreenActivity {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap is restored right after the parent's onCreate; init_ registers
        // nothing, so no view binding happens here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // init runs only after the parent's onCreate has completed, so everything that onCreate
        // sets up is in place before the flags are computed.
        init();
    }

    private void init_(Bundle savedInstanceState) {
    }

    @Override
    @Subscribe
    public void onBaseAppDataLoaded(OnBaseAppDataLoadedEvent event) {
        // The override only adds the annotation; the flag update and the navigation check are done
        // by the parent.
        super.onBaseAppDataLoaded(event);
    }

    public static SplashScreenActivity_.IntentBuilder_ intent(Context context) {
        return new SplashScreenActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<SplashScreenActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, SplashScreenActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From a context that is not an Activity, the intent is started plainly and
            // requestCode has no effect.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
