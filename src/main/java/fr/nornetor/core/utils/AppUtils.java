/*
 * Reads facts about the running app (package name, label, version name, debuggable flag) from a
 * Context and its PackageManager, and opens the store listing of a package. Every method is static
 * and keeps no state; the Context passed in is the only input.
 */
package fr.nornetor.core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Facts about the installed application
 */
public class AppUtils {

    public static String getPackage(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        // The label is loaded through the PackageManager, so a label given as a string resource
        // comes back as resolved text.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersion(Context context) {
        try {
            // Asks for the app's own package with no extra flags and returns only its version
            // name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The empty string stands in for a package that is not found, so callers never see
            // this exception.
            return "";
        }
    }

    /**
     * @return whether this build is a release one (not debuggable)
     */
    public static boolean isRelease(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    public static void goToStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a Context that is not an Activity start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for the market scheme, the same package id is opened as the store's web
            // page instead; if that finds no handler either, the exception reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
