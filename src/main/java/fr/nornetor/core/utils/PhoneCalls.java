/*
 * Opens the dialer with the number filled in; ACTION_DIAL leaves the user to place the call.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone calls through the dialer
 */
public class PhoneCalls {

    public static void make(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
