/*
 * Decides at startup whether to show a changelog or a rate/share prompt, and builds share intents
 * and support links. doLaunch is the entry point: on first install it marks the current version as
 * seen and shows nothing, and on later launches, if the startup popup feature is available, it
 * prefers the changelog over the rate prompt. The rate prompt's timing lives in shared preferences
 * under the rate_ keys, which shouldShowRateApp reads and advances and showLaunchIncent resets.
 * The share methods fill an HTML asset template, turn it into text and wrap a send intent in a
 * chooser, with failures printed and swallowed.
 */
package fr.nornetor.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.pois.Poi;
import fr.geovelotours.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * This class contains many utils related to UI.
 */
public class IncentiveUtils {

    /**
     * Do the incents process (auto incents, is app updated, ...) showing popups.
     * Popups are like "Rate application popup", "Whats new popup", ...
     * @param context       needed
     * @param analytics     needed
     * @return              true if one popup has been shown.
     */
    public static boolean doLaunch(Context context, Analytics analytics) {
        // Declared final so the compiler checks that each branch below assigns it exactly once.
        final boolean launched;
        // First install is detected by the absence of the application_first_install flag; setting
        // it here together with the changelog key for the current version means a fresh user never
        // sees the changelog of the version they installed, and this launch returns false.
        if (isFirstInstall(context)) {
            Logs.info(IncentiveUtils.class, "This is the first install");
            SharedPrefs.editBoolean(context, "application_first_install", true);
            SharedPrefs.editBoolean(context, "show_version_update_" + AppUtils.getVersion(context), true);
            SharedPrefs.editBoolean(context, "changelog_" + AppUtils.getVersion(context), true);
            launched = false;
        }
        else if (AppFeature.INCENTIVE_STARTUP_POPUP.isAvailable(context)) {
            // The changelog wins over the rate prompt, and shouldShowRateApp is only evaluated
            // when no changelog is due, so its launch counting and timestamp writes happen only on
            // those launches.
            if (shouldShowChangeLog(context)) {
                Dialogs.showChangeLog(context);
                // Marking the version as seen right after showing makes the changelog appear once
                // per version string.
                SharedPrefs.editBoolean(context, "changelog_" + AppUtils.getVersion(context), true);
                launched = true;
            }
            else if (shouldShowRateApp(context)) {
                // The cast needs an Activity context; any other Context throws ClassCastException
                // here.
                showLaunchIncent((Activity) context, analytics);
                launched = true;
            }
            else {
                launched = false;
            }

        } else {
            launched = false;
        }
        return launched;
    }

    public static boolean isFirstInstall(Context context) {
        return !SharedPrefs.getBoolean(context, "application_first_install");
    }

    public static boolean shouldShowChangeLog(Context context) {
        // The key embeds the version, so a new version string yields a fresh key that reads as
        // unset and makes the changelog due again.
        return !SharedPrefs.getBoolean(context, "changelog_" + AppUtils.getVersion(context));
    }

    public static boolean shouldShowRateApp(Context context) {
        boolean showLaunchIncent = false;
        // Once the do-not-show flag is stored, this returns false without touching the counter or
        // timestamp.
        if (!SharedPrefs.getBoolean(context, "rate_dontshowagain")) {
            // The very first evaluation only sets rate_firsttime and shows the prompt immediately.
            if (!SharedPrefs.getBoolean(context, "rate_firsttime")) {
                SharedPrefs.editBoolean(context, "rate_firsttime", true);
                showLaunchIncent = true;
            }
            else {
                int launch_count = SharedPrefs.getInt(context, "rate_launchcount");
                // A missing or non-positive count restarts at 1, otherwise it grows by one per
                // evaluated launch; showLaunchIncent resets it to 0.
                if (launch_count <= 0) {
                    launch_count = 1;
                }
                else {
                    launch_count++;
                }
                SharedPrefs.editInt(context, "rate_launchcount", launch_count);

                // Despite the variable name this reads rate_datelastlaunch, which showLaunchIncent
                // sets to the time the prompt was shown; if unset it is initialised to now, so the
                // wait starts from this launch.
                Long date_firstlaunch = SharedPrefs.getLong(context, "rate_datelastlaunch");
                if (date_firstlaunch <= 0) {
                    date_firstlaunch = System.currentTimeMillis();
                    SharedPrefs.editLong(context, "rate_datelastlaunch", date_firstlaunch);
                }
                // The count is at least 1 after the step above, so the decision rests on the time
                // check.
                if (launch_count >= 1) {
                    // 18 * 60 * 60 * 1000 = 64,800,000 ms, which is 18 hours; e.g. if the prompt
                    // was shown at 08:00, launches before 02:00 the next day return false and the
                    // first one after returns true.
                    if (System.currentTimeMillis() >= date_firstlaunch + (18 * 60 * 60 * 1000)) {
                        showLaunchIncent = true;
                    }
                }
            }
        }
        return showLaunchIncent;
    }

       /*
     * Show the launch incent with 2 choises : rate the app OR share the app
     * @param context
     */
    public static void showLaunchIncent(final Activity context, final Analytics analytics) {
        // The positive button rates and the neutral button shares; each logs its own analytics
        // click before acting.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .customView(R.layout.dlg_rate, true)
                .positiveText(R.string.menu_rate)
                .neutralText(R.string.menu_share)
                .theme(Theme.LIGHT)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        analytics.click("StartPopupRate");
                        launchRate(context);
                        dialog.dismiss();
                        super.onPositive(dialog);
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        super.onNeutral(dialog);
                        analytics.click("StartPopupShare");
                        launchShare(context);
                        dialog.dismiss();
                    }
                });
        // The dialog is built before show() so its custom view exists and the checkbox listener
        // can be attached to it.
        final MaterialDialog dialog = builder.build();

        // Checkbox listener
        CheckBox ckbDoNotShowAgain = (CheckBox) dialog.getCustomView().findViewById(R.id.ckbDoNotShowAgain);
        // Any toggle stores the checkbox state as rate_dontshowagain and closes the dialog at
        // once.
        ckbDoNotShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPrefs.editBoolean(context, "rate_dontshowagain", isChecked);
                dialog.dismiss();
            }
        });

        dialog.show();

        // Resetting the timestamp and count right after showing starts a new 18-hour wait before
        // the next prompt, whichever button the user picks.
        SharedPrefs.editLong(context, "rate_datelastlaunch", System.currentTimeMillis());
        SharedPrefs.editInt(context, "rate_launchcount", 0);
    }

    /**
     * Launch the rating process.
     * Opens the store at <package_name> page.
     * @param context   needed
     */
    public static void launchRate(Context context) {
        // Opens the store page for this app's own package name.
        AppUtils.goToStore(context, AppUtils.getPackage(context));
    }

    /**
     * Launch feedback form.
     * @param context   needed
     */
    public static void launchFeedback(Context context) {
        Urls.goTo(context, context.getString(R.string.url_feedback_google_form));
    }

    /**
     * Launch the share app process.
     * Opens a chooser to share the application.
     * @param context   needed
     */
    @SuppressWarnings("deprecation")
	public static void launchShare(Context context) {
        try {
            // The [APP_NAME] placeholder is filled, then Html.fromHtml strips the markup so
            // EXTRA_TEXT carries plain text even though the intent type is text/html.
            String share_app = Assets.getAsString(context, "html/share_app.html");
            share_app = share_app.replace("[APP_NAME]", AppUtils.getAppName(context));
            share_app = Html.fromHtml(share_app).toString();

            Bitmap bitmap = null;
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.ic_launcher);

            // The launcher icon is inserted into the media store and the returned content URI
            // string is attached as EXTRA_STREAM, so receivers get the icon with the text.
            String path = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(), bitmap, AppUtils.getAppName(context), null);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/html");
            intent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName(context));
            // Header and footer are concatenated after the HTML-to-text conversion, so their
            // content is added as read from the assets.
            intent.putExtra(Intent.EXTRA_TEXT, getShareHeader(context) + share_app + getShareFooter(context));
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));

            Intent shareIntent = Intent.createChooser(intent, context.getString(R.string.menu_share));
            context.startActivity(shareIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launch the "share poi" process.
     * @param context    needed
     * @param poi        needed
     */
    @SuppressWarnings("deprecation")
	public static void launchSharePoi(Context context, Poi poi) {
        try {
            String share_poi = Assets.getAsString(context, "html/share_poi.html");
            // String.replace throws NullPointerException if a POI field is null; the catch below
            // then abandons the whole share.
            share_poi = share_poi.replace("[POI_NAME]", poi.title);
            share_poi = share_poi.replace("[POI_STREET]", poi.address);
            share_poi = share_poi.replace("[POI_CITY]", poi.city);
            share_poi = share_poi.replace("[POI_DESCRIPTION]", poi.description);
            share_poi = share_poi.replace("[POI_EMAIL]", poi.email);
            share_poi = share_poi.replace("[POI_PHONE]", poi.phone);
            share_poi = share_poi.replace("[POI_SITE]", poi.web);
            share_poi = Html.fromHtml(share_poi).toString();

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/html");
            intent.putExtra(Intent.EXTRA_SUBJECT, poi.title);
            intent.putExtra(Intent.EXTRA_TEXT, getShareHeader(context) + share_poi + getShareFooter(context));
            Intent shareIntent = Intent.createChooser(intent, context.getString(R.string.menu_share));
            context.startActivity(shareIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launch the "share address" process.
     * @param context    needed
     * @param address    needed
     */
    @SuppressWarnings("deprecation")
	public static void launchShareAddress(Context context, GeoAddress address) {
        // A null address makes the call a no-op.
        if (address != null) {
            try {
                String share_address = Assets.getAsString(context, "html/share_address.html");
                share_address = share_address.replace("[ADDRESS]", address.getAddress());
                share_address = Html.fromHtml(share_address).toString();

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/html");
                intent.putExtra(Intent.EXTRA_SUBJECT, address.getAddress());
                intent.putExtra(Intent.EXTRA_TEXT, getShareHeader(context) + share_address + getShareFooter(context));
                Intent shareIntent = Intent.createChooser(intent, context.getString(R.string.menu_share));
                context.startActivity(shareIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Launch the "share parking" process.
     * @param context       needed
     * @param bike_parking  needed
     * @param address       needed
     */
    @SuppressWarnings("deprecation")
	public static void launchShareParking(Context context, BikeParking bike_parking, String address) {
        if (address != null) {
            try {
                String share_parking = Assets.getAsString(context, "html/share_parking.html");
                share_parking = share_parking.replace("[ADDRESS]", address);
                // The capacity placeholder becomes the localized capacity label, a colon and the
                // parking's capacity value.
                share_parking = share_parking.replace("[CAPACITY]", context.getString(R.string.bss_capacity) + " : " + bike_parking.capacity);
                share_parking = Html.fromHtml(share_parking).toString();

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/html");
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.common_parking));
                intent.putExtra(Intent.EXTRA_TEXT, getShareHeader(context) + share_parking + getShareFooter(context));
                Intent shareIntent = Intent.createChooser(intent, context.getString(R.string.menu_share));
                context.startActivity(shareIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
	
	 /**
     * Launch the "share itinerary" process.
     * @param context       needed
     * @param itinerary     needed
     */
    @SuppressWarnings("deprecation")
	public static void launchShareItinerary(Context context, Itinerary itinerary) {
        if (itinerary != null) {
            try {
                String applinks = Assets.getAsString(context, "html/share_itinerary.html");
                // The name is departure title, arrow, arrival title, and serves as both the [NAME]
                // value and the subject.
                String name = itinerary.getDeparture().title + " -> " + itinerary.getArrival().title;
                applinks = applinks.replace("[NAME]", name);
                // The share URL comes from a string resource whose [ITINERARY_ID] placeholder is
                // replaced by the itinerary id before it fills [URL].
                applinks = applinks.replace("[URL]", context.getString(R.string.url_share_itinerary).replace(
                        "[ITINERARY_ID]", itinerary.id));
                // Unlike the other share methods, header and footer pass through Html.fromHtml
                // together with the body here.
                applinks = Html.fromHtml(getShareHeader(context) + applinks + getShareFooter(context)).toString();

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/html");
                intent.putExtra(Intent.EXTRA_SUBJECT, name);
                intent.putExtra(Intent.EXTRA_TEXT, applinks);
                Intent shareIntent = Intent.createChooser(intent, context.getString(R.string.menu_share));
                context.startActivity(shareIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Get share header in HTML format.
     * @param context   needed
     * @return          the header, or null if it could not be read
     */
    public static String getShareHeader(Context context) {
        // Starts as null so a failed read returns null instead of throwing.
        String header = null;
        try {
            header = Assets.getAsString(context, "html/share_header.html");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return header;
    }

    /**
     * Get share footer in HTML format.
     * @param context   needed
     * @return          the footer, or null if it could not be read
     */
    public static String getShareFooter(Context context) {
        // Starts as null so a failed read returns null instead of throwing.
        String footer = null;
        try {
            footer = Assets.getAsString(context, "html/share_footer.html");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return footer;
    }

    /**
     * Launch the bugs/fixing process.
     * Opens the bugs forum page.
     * @param context   needed
     */
    public static void launchBugs(Context context) {
        String url = context.getString(R.string.url_forum_bugs);
        String metadata;
        try {
            // The JSON {"source":"Android"} is URL-encoded to %7B%22source%22%3A%22Android%22%7D
            // and appended as a fragment after a slash.
            metadata = URLEncoder.encode("{\"source\":\"Android\"}", "UTF-8");
            url += "/#metadata=" + metadata;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Urls.goTo(context, url);
    }

    /**
     * Launch the ideabox process.
     * @param context   needed
     */
    public static void launchIdeaBox(Context context) {
        String url = context.getString(R.string.url_forum_idea_box);
        String metadata;
        try {
            // Same metadata fragment as launchBugs, appended to the idea box forum URL.
            metadata = URLEncoder.encode("{\"source\":\"Android\"}", "UTF-8");
            url += "/#metadata=" + metadata;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Urls.goTo(context, url);
    }

}
