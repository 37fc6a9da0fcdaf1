/*
 * Opens a URL in an external browsable activity. Null or empty input does nothing.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Urls {

    // Static Methods ---------------------------------------------------------------------------------------------------------------------------------

    public static void goTo(final Context context, String url) {
        try {
            if (!Strings.isNullOrEmpty(url)) {
                url = url.trim();
                if (!url.toLowerCase().startsWith("http")) {
                    url = "http://" + url;
                }
                Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
                openUrlIntent.setData(Uri.parse(url));
                openUrlIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a context that is not an
                // Activity.
                openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                context.startActivity(openUrlIntent);
            }
        } catch (Exception e) {
            // Any failure, such as having no activity that can handle the intent, goes to
            // ExceptionsHandler and is not thrown to the caller.
            ExceptionsHandler.handle(e);
        }
    }

}
