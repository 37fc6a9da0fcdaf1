/*
 * Subclass of ShowCaseActivity that surrounds onCreate with its own view notifier and offers
 * intent(context) to build intents targeting it. init_ is empty, so onCreate only swaps the
 * notifier around the parent's creation. The builder's startForResult sends results back only when
 * the builder's context is an Activity.
 */
package fr.nornetor.views.showcase.slidingtutorial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("ALL")
public final class ShowCaseActivity_
    extends ShowCaseActivity
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so any enclosing component keeps
        // its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
    }

    public static ShowCaseActivity_.IntentBuilder_ intent(Context context) {
        return new ShowCaseActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShowCaseActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, ShowCaseActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From an Activity, the request code is kept and the result returns to that activity.
            // Any other context starts the activity plainly, and the request code is dropped.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // The returned starter wraps the same context the intent was started from.
            return new PostActivityStarter(context);
        }
    }
}
