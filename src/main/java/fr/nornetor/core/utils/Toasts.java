/*
 * Shows messages to the user as toasts, from a string or from a string resource. ok, warn and
 * error all end in the same short toast as show; showMessageWithIcon builds a long toast whose
 * view is a text with an icon.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import fr.geovelotours.R;

/**
 * Short messages shown to the user
 */
public class Toasts {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int messageRes) {
        show(context, context.getString(messageRes));
    }

    public static void ok(Context context, int messageRes) {
        show(context, messageRes);
    }

    public static void warn(Context context, int messageRes) {
        show(context, messageRes);
    }

    public static void error(Context context, int messageRes) {
        show(context, messageRes);
    }

    public static void showMessageWithIcon(Context context, int messageRes, int iconRes) {
        // makeText is used only to get a toast with the long duration; its default view is
        // replaced below by setView.
        Toast toast = Toast.makeText(context, messageRes, Toast.LENGTH_LONG);
        TextView text = new TextView(context);
        text.setText(messageRes);
        // The icon sits at the start (left) of the text, at its intrinsic size.
        text.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        toast.setView(text);
        toast.show();
    }

    public static void showThanks(Context context) {
        // A fixed thank-you message from the resources.
        show(context, R.string.common_thanks);
    }

    public static void error(Context context, String message) {
        show(context, message);
    }
}
