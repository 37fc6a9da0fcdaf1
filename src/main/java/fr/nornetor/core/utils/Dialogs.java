/*
 * Builds and shows the app's modal dialogs, mostly through MaterialDialog builders with the light
 * theme, plus one platform date picker. Each method creates a fresh dialog, finds views inside its
 * custom layout once the dialog is built, wires listeners, and shows it. Results go back to
 * callers through the small listener interfaces declared at the end, through View.OnClickListener
 * callbacks, or as events posted on an AppBus. Several prompts read and write boolean preferences
 * so that they stop appearing once the user has answered. No state is kept between calls.
 */
package fr.nornetor.core.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.squareup.picasso.Picasso;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.itinerary.ItineraryFeedback;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.navigation.LiveStats;
import fr.nornetor.core.utils.adapters.FacilitiesAdapter;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.common.spinnerwheel.WheelVerticalView;
import fr.nornetor.views.common.spinnerwheel.adapters.NumericWheelAdapter;
import fr.nornetor.views.events.EnableVoiceGuideEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.NornetorMapView;
import fr.geovelotours.R;

import java.io.IOException;

import org.joda.time.DateTime;

/**
 * A holder of static helpers with no fields; nothing links one call to the next except the
 * preference flags that some methods read and write.
 */
public class Dialogs {

    /**
     * Drops the dialog it builds, so the caller can't dismiss it in code; use an overload that
     * returns the dialog when that is needed.
     */
    public static void notify(Context context, String message) {
        notify(context, null, message);
    }

    /**
     * Has no validate listener, so the OK button only closes the dialog.
     */
    public static Dialog notify(Context context, String title, String message) {
        return notify(context, title, message, null);
    }

    /**
     * A null title gives a dialog with no title text; the dialog is already showing when it is
     * returned.
     */
    public static Dialog notify(Context context, String title, String message, final View.OnClickListener onValidateListener) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .theme(Theme.LIGHT)
                .positiveText(R.string.common_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The dialog is dismissed before the listener runs, so a listener that
                        // opens another dialog won't stack it under this one.
                        dialog.dismiss();
                        if (onValidateListener != null) {
                            // The listener receives a null View, so implementations must not use
                            // their argument.
                            onValidateListener.onClick(null);
                        }
                    }
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
        return dialog;
    }

    /**
     * Only the validate button reaches the listener, and it is called without a null check, so
     * callers must pass one; cancel just closes the dialog.
     */
    public static Dialog ask(Context context, String title, String message, final View.OnClickListener onValidateListener) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .theme(Theme.LIGHT)
                .positiveText(R.string.common_validate)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        // As in notify, the listener is handed a null View.
                        onValidateListener.onClick(null);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
        return dialog;
    }

    /**
     * The dialog is shown and not returned; selected is the zero-based index checked when it
     * opens.
     */
    public static void select(Context context, String title, String[] options, int selected, final DialogSelectListener listener) {
        new MaterialDialog.Builder(context)
                .title(title)
                .items(options)
                .autoDismiss(true)
                .theme(Theme.LIGHT)
                .itemsCallbackSingleChoice(selected, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int position, CharSequence charSequence) {
                        // The position is the zero-based index into options; returning true
                        // accepts the choice, and autoDismiss closes the dialog.
                        listener.onItemSelected(position);
                        return true;
                    }
                })
                .show();
    }

    /**
     * -1 is the sentinel for "no title" in the overload below.
     */
    public static Dialog loader(Context context) {
        return loader(context, -1);
    }

    /**
     * title is a string resource id, and -1 means no title. The spinner is indeterminate, and
     * cancelable(false) blocks back and outside taps, so the caller must dismiss the returned
     * dialog when the work ends.
     */
    public static Dialog loader(Context context, int title) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(R.string.common_please_wait)
                .progress(true, 0)
                .theme(Theme.LIGHT)
                .cancelable(false);
        if (title != -1) {
            builder = builder.title(title);
        }
        MaterialDialog dialog = builder.show();
        return dialog;
    }

    /**
     * Asks for one line of text in an EditText from dlg_edittext; the validate button sends the
     * text as typed, untrimmed, to the listener.
     */
    public static void input(Context context, String title, String defaultValue, String positiveText, final DialogInputListener listener) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(title)
                .customView(R.layout.dlg_edittext, true)
                .positiveText(positiveText)
                .theme(Theme.LIGHT)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The field is looked up again on click rather than captured, so the value
                        // read is the one current when the button is pressed.
                        EditText editInput = (EditText) dialog.getCustomView().findViewById(R.id.edtInput);
                        listener.onInputValidated(editInput.getText().toString());
                    }
                })
                .build();

        // Kept so the text watcher can enable or disable the positive button as the user types.
        final View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);

        // Views in the custom layout can only be found after build(), which is why the builder
        // isn't shown directly.
        EditText editInput = (EditText) dialog.getCustomView().findViewById(R.id.edtInput);

        // The default text is set before the watcher is attached, so the prefill doesn't fire it.
        editInput.setText(defaultValue);
        editInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank input keeps the button off: "   " trims to length 0 and disables it, while
                // " a" trims to "a" and enables it.
                positiveAction.setEnabled(s.toString().trim().length() > 0);
            }

            public void afterTextChanged(Editable s) {}
        });
        dialog.show();

        // Set after show(), so the button starts disabled even when defaultValue isn't blank; it
        // comes on only after an edit leaves non-blank text.
        positiveAction.setEnabled(false);
    }

    public static void numberPicker(Context context, String title, int defaultValue, final DialogNumberPickerListener listener) {
        // Uses a fixed range of 5 to 45 and drops the returned dialog.
        numberPicker(context, title, defaultValue, 5, 45, listener);
    }

    /**
     * The wheel works with indexes counted from min, so the value equals min plus the index.
     * defaultValue should lie between min and max for the starting index to be valid.
     */
    public static Dialog numberPicker(Context context, String title, int defaultValue, final int min, final int max, final DialogNumberPickerListener listener) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(title)
                .customView(R.layout.dlg_numberpicker, true)
                .positiveText(R.string.common_validate)
                .theme(Theme.LIGHT)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        WheelVerticalView whlNumberPicker = (WheelVerticalView) dialog.getCustomView().findViewById(R.id.whlNumberPicker);
                        // Turns the wheel index back into a value: with min 5, index 15 reports
                        // 20.
                        listener.onNumberPicked(min + whlNumberPicker.getCurrentItem());
                    }
                })
                .build();

        WheelVerticalView whlNumberPicker = (WheelVerticalView) dialog.getCustomView().findViewById(R.id.whlNumberPicker);
        whlNumberPicker.setViewAdapter(new NumericWheelAdapter(context, min, max));
        // Maps the value to an index: with min 5 and default 20 the wheel starts at index 15.
        whlNumberPicker.setCurrentItem(defaultValue - min);
        // Cyclic lets scrolling wrap from the last value to the first.
        whlNumberPicker.setCyclic(true);
        whlNumberPicker.setInterpolator(new AnticipateOvershootInterpolator());
        dialog.show();
        return dialog;
    }

    /**
     * defaultValue is read at once for the initial date, so it must not be null.
     */
    public static void datePicker(Context context, final DateTime defaultValue, final DialogDatePickerListener listener) {
        // The listener gets a midnight DateTime for the chosen day; cancelling the picker calls
        // nothing.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.NornetorTheme_DatePicker, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based and Joda months one-based: March arrives as 2
                // and becomes 3. The constructor arguments do the reverse (3 - 1 = 2). The time is
                // set to 00:00:00 in the default time zone.
                DateTime dateTime = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0);
                listener.onDateTimeSelected(dateTime);
            }
        }, defaultValue.getYear(), defaultValue.monthOfYear().get() - 1, defaultValue.getDayOfMonth());
        datePickerDialog.show();
    }

    /**
     * Shows the bundled HTML changelog in a WebView, with the app version appended to the title,
     * for example "Changelog (x.y)".
     */
    public static void showChangeLog(Context context) {
        try {
            // The asset is read before anything is built, so a read failure skips the dialog
            // entirely and only reaches the exception handler.
            String changelog = Assets.getAsString(context, "html/changelog.html");
            // dlg_webview is attached without scroll wrapping, leaving scrolling to the WebView.
            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .customView(R.layout.dlg_webview, false)
                    .title(context.getString(R.string.common_changelog) + " (" + AppUtils.getVersion(context) + ")")
                    .theme(Theme.LIGHT)
                    .positiveText(R.string.common_close)
                    .build();
            ((WebView)dialog.findViewById(R.id.wbvContent)).loadData(changelog, "text/html", "UTF-8");
            dialog.show();
        }
        catch (IOException e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Takes the title and description from the photo and passes no image loader; the loader is
     * used only when fromLocal is false.
     */
    public static void showFullScreenPhoto(Context context, Photo photo, boolean fromLocal) {
        showFullScreenPhoto(context, null, photo.title, photo.description, photo, fromLocal);
    }

    /**
     * Loads the photo remotely with the given Picasso instance, using the photo's own title and
     * description.
     */
    public static void showFullScreenPhoto(Context context, Picasso ImageLoader, Photo photo) {
        showFullScreenPhoto(context, ImageLoader, photo.title, photo.description, photo, false);
    }

    /**
     * Like the overload above, but with a caller-chosen title in place of the photo's.
     */
    public static void showFullScreenPhoto(Context context, Picasso ImageLoader, String title, Photo photo) {
        showFullScreenPhoto(context, ImageLoader, title, photo.description, photo, false);
    }

    public static void showFullScreenPhoto(Context context, Picasso imageLoader, String title, String description, Photo photo, boolean fromLocal) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .customView(R.layout.dlg_photo_fullscren, false)
                .positiveText(R.string.common_ok);
        // An empty or null title leaves the dialog without a title bar.
        if (!Strings.isNullOrEmpty(title)) {
            builder = builder.title(title);
        }
        MaterialDialog dialog = builder.build();

        if (!Strings.isNullOrEmpty(photo.copyright)) {
            TextView txtCopyright = (TextView) dialog.getCustomView().findViewById(R.id.txtCopyright);
            txtCopyright.setVisibility(View.VISIBLE);
            txtCopyright.setText("\u00a9 " + photo.copyright);
        }

        ImageView imgPhoto = (ImageView) dialog.getCustomView().findViewById(R.id.imgPhoto);

        if (fromLocal) {
            // In the local case photo.url is a file path. BitmapFactory.decodeFile returns null
            // when the file can't be decoded, which leaves the image view empty.
            Bitmap bitmap = BitmapFactory.decodeFile(photo.url);
            imgPhoto.setImageBitmap(bitmap);
        }
        else {
            String url = photo.url;
            // Any url that doesn't contain "http" is treated as relative and prefixed with the
            // photo server base: "img/1.jpg" becomes that base plus "img/1.jpg". A url containing
            // "http" anywhere is used as is.
            if (!url.contains("http")) {
                url = context.getString(R.string.url_server_photos) + url;
            }
            // Picasso loads asynchronously, so the dialog can appear before the image does.
            imageLoader.load(url).into(imgPhoto);
        }

        TextView txtDescription = (TextView) dialog.getCustomView().findViewById(R.id.txtDescription);
        // An empty description is set to GONE rather than left blank, so it takes no space in the
        // layout.
        if (!Strings.isNullOrEmpty(description)) {
            txtDescription.setVisibility(View.VISIBLE);
            txtDescription.setText(description);
        }
        else {
            txtDescription.setVisibility(View.GONE);
        }

        dialog.show();
    }

    /**
     * OK just closes; the neutral button opens the system wireless settings so the user can turn
     * on a connection.
     */
    public static void notifyInternetNeeded(final Context context) {
        new MaterialDialog.Builder(context)
                .title(context.getString(R.string.common_error_internet_not_available))
                .content(context.getString(R.string.common_error_internet_not_available_feature))
                .positiveText(R.string.common_ok)
                .theme(Theme.LIGHT)
                .neutralText(R.string.common_enable_internet)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        // The settings screen is started before the dismiss, so the dialog closes
                        // whether or not the activity starts.
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Prompts for the separate app only while the "unified_dontshowagain" flag is false.
     */
    public static void notifyUnifiedVersionIsAvailable(final Context context) {
        if (!SharedPrefs.getBoolean(context, "unified_dontshowagain")) {
            final MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .customView(R.layout.dlg_download_nornetor, false)
                    .positiveText(R.string.common_download)
                    .theme(Theme.LIGHT)
                    .neutralText(R.string.common_later)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // Opens the store page for a fixed package id, then closes the prompt.
                            AppUtils.goToStore(context, "fr.nornetor");
                            dialog.dismiss();
                        }

                        @Override
                        public void onNeutral(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build();

            // Any change to the checkbox stores its state under the same flag and closes the
            // dialog at once, so ticking it is itself a way to close without opening the store.
            CheckBox ckbDoNotShowAgain = (CheckBox)dialog.getCustomView().findViewById(R.id.ckbDoNotShowAgain);
            ckbDoNotShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SharedPrefs.editBoolean(context, "unified_dontshowagain", isChecked);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    public static void notifyReleaseVersionNeeded(final Context context) {
        // Uses fixed English text with a title; no action follows OK.
        notify(context, "Release version needed", "You need to use a release version to use this feature");
    }

    public static void notifyBaseDataNotLoaded(final Context context) {
        // Passes no title, so only the message is shown.
        notify(context, context.getString(R.string.common_base_data_not_loaded));
    }

    /**
     * Shows a "not connected" notice and returns it. The connect and close actions are wired only
     * when the account feature is available; otherwise the positive button has no callback
     * attached.
     */
    public static Dialog notifyAccountNeeded(final Context context, final AppBus bus, final MyAccountAuthenticationFragment.AuthenticationListener listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(context.getString(R.string.account_user_not_connected))
                .theme(Theme.LIGHT)
                .positiveText(R.string.account_user_not_connected_connect);

        if (AppFeature.ACCOUNT.isAvailable(context)) {
            builder.neutralText(R.string.common_close)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // A new authentication fragment receives the caller's listener and is
                            // posted on the bus for whatever displays fragments, then the dialog
                            // closes.
                            MyAccountAuthenticationFragment fragment = MyAccountAuthenticationFragment_.builder().build();
                            fragment.setAuthenticationListener(listener);
                            bus.post(new ShowFragmentEvent(fragment));
                            dialog.dismiss();
                        }

                        @Override
                        public void onNeutral(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
        MaterialDialog dialog = builder.show();
        return dialog;
    }

    /**
     * Has no positive button: cancel closes, and the neutral button opens the system location
     * settings.
     */
    public static void notifyGPSNeeded(final Context context) {
        new MaterialDialog.Builder(context)
                .content(context.getString(R.string.common_gps_not_enabled))
                .theme(Theme.LIGHT)
                .neutralText(R.string.common_gps_enable)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        // Settings are opened before the dialog is dismissed, as in
                        // notifyInternetNeeded.
                        Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(callGPSSettingIntent);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Explains facility types with a list filled by FacilitiesAdapter inside the dialog.
     */
    public static void showFacilitiesExplanation(Context context) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.common_facilities)
                .customView(R.layout.dlg_facilities, false)
                .positiveText(R.string.common_close)
                .theme(Theme.LIGHT)
                .build();

        // The list is found after build(), because the custom view only exists once the dialog is
        // built.
        ListView lstRoadTypes = (ListView) dialog.getCustomView().findViewById(R.id.lstRoadTypes);
        lstRoadTypes.setAdapter(new FacilitiesAdapter(context));

        dialog.show();
    }

    public static void notifyVoiceGuideAvailable(final Context context, final AppBus bus) {
        // Shown only when the user hasn't declined before and voice guidance isn't already turned
        // on in the preferences.
        if (!Prefs.getBoolean(context, "navigation_enable_voice_guide_never_show_again") && !Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_voice_guide_value))) {
            new MaterialDialog.Builder(context)
                    .title(context.getString(R.string.prefs_navigation_voice_guide_title))
                    .content(context.getString(R.string.prefs_navigation_voice_guide_available))
                    .positiveText(R.string.common_enable)
                    .theme(Theme.LIGHT)
                    .neutralText(R.string.common_no_thanks)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            try {
                                // Enabling is requested through a bus event; any exception from
                                // posting is printed and swallowed, so it doesn't escape the click
                                // handler.
                                bus.post(new EnableVoiceGuideEvent(true));
                            }
                            catch(Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNeutral(MaterialDialog dialog) {
                            dialog.dismiss();
                            // Only "no thanks" writes the never-show-again flag, so declining is
                            // what stops the prompt for good.
                            Prefs.editBoolean(context, "navigation_enable_voice_guide_never_show_again", true);
                        }
                    })
                    .show();
        }
    }

    public static void notifyUserTraceAvailable(final Context context, final AppBus bus, final Analytics analytics) {
        // Like notifyVoiceGuideAvailable, this appears only when the prompt was never answered and
        // trace saving is off. Each display is logged to analytics before the dialog opens.
        if (!Prefs.getBoolean(context, "navigation_enable_user_trace_never_show_again") && !Prefs.getBoolean(context, context.getString(R.string.prefs_user_traces_enable_save_value))) {
            analytics.click("NavigationDisplayUserTrace");

            new MaterialDialog.Builder(context)
                    .title(context.getString(R.string.navigation_activate_user_traces_title))
                    .content(context.getString(R.string.navigation_activate_user_traces_message))
                    .positiveText(R.string.common_enable)
                    .theme(Theme.LIGHT)
                    .neutralText(R.string.common_no_thanks)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // Accepting turns trace saving on and also stores the never-show-again
                            // flag, so the prompt won't return even if saving is later turned off.
                            Prefs.editBoolean(context, context.getString(R.string.prefs_user_traces_enable_save_value), true);
                            Prefs.editBoolean(context, "navigation_enable_user_trace_never_show_again", true);
                            analytics.click("NavigationActivateUserTrace");
                            dialog.dismiss();
                        }

                        @Override
                        public void onNeutral(MaterialDialog dialog) {
                            // Declining stores only the suppress flag and leaves trace saving
                            // unchanged.
                            Prefs.editBoolean(context, "navigation_enable_user_trace_never_show_again", true);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * The buttons are arranged unusually: the positive button is labelled cancel and only closes
     * the dialog, while the neutral button carries the download action.
     */
    public static void notifyTextToSpeechNeeded(final Context context) {
        new MaterialDialog.Builder(context)
                .title(context.getString(R.string.navigation_error_tts_not_available))
                .content(context.getString(R.string.navigation_error_tts_not_available_feature))
                .positiveText(R.string.common_cancel)
                .theme(Theme.LIGHT)
                .neutralText(R.string.common_download)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        // Tries the platform action to install text-to-speech data first. If
                        // starting it throws, it falls back to the store page for the
                        // text-to-speech engine, and if that also throws it shows a generic error
                        // notice.
                        try {
                            Intent installIntent = new Intent();
                            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                            context.startActivity(installIntent);
                        }
                        catch(Exception e) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.tts"));
                                context.startActivity(intent);
                            }
                            catch(Exception e1) {
                                // Reached only when both intents failed to start.
                                Dialogs.notify(context, context.getString(R.string.common_error_unknown));
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Shows a summary of the trip just recorded: distance, duration, average speed, calories and a
     * line about whether it was saved. The extra buttons depend on the itinerary id, the login
     * state and the trace-saving preference.
     */
    public static void showLiveStats(final Context context, final LiveStats liveStats, final AppBus bus, final ItineraryFeedbackClient itineraryFeedbackClient, final AccountManager accountManager, final View.OnClickListener onValidateListener) {
        // Nothing is shown for a missing or empty trip: a zero distance or a zero duration returns
        // at once, even when the other value is non-zero.
        if (liveStats == null || liveStats.distance==0 || liveStats.duration == 0) {
            return;
        }

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context)
                .title(R.string.navigation_your_trip)
                .customView(R.layout.dlg_live_tracker_stats, false)
                .positiveText(R.string.common_close)
                .theme(Theme.LIGHT);

        // Closing is the only path that runs onValidateListener, again with a null View.
        dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                if (onValidateListener != null) {
                    onValidateListener.onClick(null);
                }
            }
        });

        // The issue button and the cancel listener exist only for trips tied to an itinerary.
        if (!Strings.isNullOrEmpty(liveStats.itineraryId)) {
            dialogBuilder.negativeText(R.string.itinerary_issue_on_itinerary);

            dialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Opens the feedback dialog; this callback doesn't dismiss the stats dialog
                    // itself.
                    showItineraryFeedback(context, liveStats.itineraryId, itineraryFeedbackClient, accountManager);
                }
            });

            dialogBuilder.cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Back or an outside tap clears the pending past-trip notification, but only
                    // in this itinerary branch.
                    Notifications.cancelPastLiveStat(context);
                }
            });
        }

        // Read once, so the neutral button and the incentive text below are chosen from the same
        // value.
        boolean isSaveUserTraceEnabled = Prefs.getBoolean(context, context.getString(R.string.prefs_user_traces_enable_save_value));
        // There are three cases: not logged in gives a login button; logged in with saving off
        // gives an enable-saving button; otherwise no neutral button.
        if (!accountManager.isUserConnected()) {
            dialogBuilder.neutralText(R.string.account_log_in);

            dialogBuilder.onNeutral(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                    bus.post(new ShowFragmentEvent(MyAccountAuthenticationFragment_.builder().build()));
                }
            });

            // A ButtonCallback is set as well; its positive handler only dismisses the dialog.
            dialogBuilder.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNeutral(MaterialDialog dialog) {
                    dialog.dismiss();
                    bus.post(new ShowFragmentEvent(MyAccountAuthenticationFragment_.builder().build()));
                }
            });
        }
        else if (!isSaveUserTraceEnabled) {
            dialogBuilder.neutralText(R.string.prefs_user_traces_enable_save_title);
            dialogBuilder.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNeutral(MaterialDialog dialog) {
                    dialog.dismiss();
                    // Turning saving on here doesn't change the incentive text, which was set from
                    // the value read earlier.
                    Prefs.editBoolean(context, context.getString(R.string.prefs_user_traces_enable_save_value), true);
                }
            });
        }

        // Built rather than shown, so the stats views can be filled before the dialog appears.
        MaterialDialog dialog = dialogBuilder.build();

        TextView txtDistance = (TextView) dialog.getCustomView().findViewById(R.id.txtDistance);
        TextView txtDistanceUnit = (TextView) dialog.getCustomView().findViewById(R.id.txtDistanceUnit);
        // The formatted distance is split into its number and its last unit so that each goes into
        // its own view; durations are handled the same way below.
        String[] distanceSplitted = StringsUtils.splitDistanceValueAndLastUnit(Distances.format(liveStats.distance));
        txtDistance.setText(distanceSplitted[0]);
        txtDistanceUnit.setText(distanceSplitted[1]);

        TextView txtDuration = (TextView) dialog.getCustomView().findViewById(R.id.txtDuration);
        TextView txtDurationUnit = (TextView) dialog.getCustomView().findViewById(R.id.txtDurationUnit);
        String[] durationSplitted = StringsUtils.splitDurationValueAndUnit(Durations.format(liveStats.duration));
        txtDuration.setText(durationSplitted[0]);
        txtDurationUnit.setText(durationSplitted[1]);

        TextView txtAverageSpeed = (TextView) dialog.getCustomView().findViewById(R.id.txtAverageSpeed);
        // The cast truncates rather than rounds: an average of 14.8 is shown as "14".
        txtAverageSpeed.setText(String.valueOf((int)liveStats.avgSpeed));

        TextView txtCalories = (TextView) dialog.getCustomView().findViewById(R.id.txtCalories);
        txtCalories.setText(String.valueOf(liveStats.calories));

        TextView txtIncentive = (TextView) dialog.getCustomView().findViewById(R.id.txtIncentive);
        // Uses the same three-way choice as the neutral button, so the message matches the action
        // offered.
        if (!accountManager.isUserConnected()) {
            txtIncentive.setText(R.string.account_log_in_to_save_your_trips);
        }
        else if (!isSaveUserTraceEnabled) {
            txtIncentive.setText(R.string.navigation_enable_save_user_traces_to_have_stats);
        }
        else {
            // Trips shorter than 100 (distance) or 60 (duration) are not saved
            if (liveStats.distance >= 100L &&
                    liveStats.duration >= 60L)
                txtIncentive.setText(R.string.navigation_your_trip_has_been_savec);
            else {
                // For example, a trip of distance 80 with duration 300 fails the distance test and
                // gets this message.
                txtIncentive.setText(R.string.navigation_user_trace_too_small);
            }
        }

        dialog.show();
    };


    /**
     * Reports a problem with an itinerary. A description is always required, and an email only
     * when no user is logged in.
     */
    public static void showItineraryFeedback(final Context context, final String itineraryId, final ItineraryFeedbackClient itineraryFeedbackClient, final AccountManager accountManager) {
        // When offline, the internet notice replaces this dialog entirely.
        if (!Internet.isAvailable(context)) {
            Dialogs.notifyInternetNeeded(context);
            return;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.itinerary_issue_on_itinerary))
                .customView(R.layout.dlg_itinerary_feedback, true)
                .positiveText(R.string.common_send)
                .negativeText(R.string.common_cancel)
                .theme(Theme.LIGHT)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        EditText edtDescription = (EditText) dialog.getCustomView().findViewById(R.id.edtDescription);
                        EditText edtEmail = (EditText) dialog.getCustomView().findViewById(R.id.edtEmail);

                        // Text is sent untrimmed, even though the watcher checks trimmed values.
                        String description = edtDescription.getText().toString();
                        String email = edtEmail.getText().toString();
                        // The send is asynchronous; the user learns the result only through a
                        // success or error toast.
                        itineraryFeedbackClient.sendItineraryFeedback(itineraryId, description, email, new NornetorCallback<ItineraryFeedback>() {
                            @Override
                            public void onSuccess(ItineraryFeedback object) {
                                Toasts.ok(context, R.string.reports_sent);
                            }

                            @Override
                            public void onFailure(ClientFailure failure) {
                                Toasts.error(context, R.string.error_unknown);
                            }
                        });
                    }

                    // Cancel has no extra action here.
                    @Override
                    public void onNegative(MaterialDialog dialog) {

                    }
                })
                .build();

        // The send button is kept so the shared watcher can enable or disable it.
        final View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);

        ViewGroup layEmail = (ViewGroup) dialog.getCustomView().findViewById(R.id.layEmail);
        final EditText edtDescription = (EditText) dialog.getCustomView().findViewById(R.id.edtDescription);
        final EditText edtEmail = (EditText) dialog.getCustomView().findViewById(R.id.edtEmail);

        // One watcher serves both fields and re-checks both on every change, so an edit to either
        // field updates the button.
        TextWatcher textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean descriptionOk = edtDescription.getText().toString().trim().length() > 0;

                boolean emailOk;
                String email = edtEmail.getText().toString().trim();
                // Logged-in users are never asked for an email, so only the description counts for
                // them.
                if (accountManager.isUserConnected()) {
                    emailOk = true;
                }
                else {
                    // An empty email fails before Emails.isValid is called; a non-empty one must
                    // also pass that check.
                    emailOk = (email.length() > 0 && Emails.isValid(email));
                }

                positiveAction.setEnabled(descriptionOk && emailOk);
            }

            public void afterTextChanged(Editable s) {}
        };

        edtDescription.addTextChangedListener(textWatcher);
        edtEmail.addTextChangedListener(textWatcher);

        // The email block is hidden for logged-in users, matching the watcher's rule that skips
        // the email.
        if (accountManager.isUserConnected()) {
            layEmail.setVisibility(View.GONE);
        }

        dialog.show();

        // Disabled after show() until the first edit, which holds because both fields are empty
        // when the dialog opens.
        positiveAction.setEnabled(false);
    }

    /**
     * Shows information about an urban area, with a layout picked by its short name, and a button
     * that moves the map to it.
     */
    public static Dialog showGeoAgglo(final Context context, final GeoAgglo geoAgglo, final NornetorMapView mapView) {
        int layout = -1;
        // A short name missing from this list leaves layout at -1, and the dialog then has only
        // its title and buttons.
        switch (geoAgglo.shortName) {
            case "avignon" :
                layout = R.layout.dlg_geoagglo_avignon;
                break;

            case "caen" :
                layout = R.layout.dlg_geoagglo_caen;
                break;

            case "la-rochelle" :
                layout = R.layout.dlg_geoagglo_larochelle;
                break;

            case "lyon" :
                layout = R.layout.dlg_geoagglo_lyon;
                break;

            case "nantes" :
                layout = R.layout.dlg_geoagglo_nantes;
                break;

            case "orleans" :
                layout = R.layout.dlg_geoagglo_orleans;
                break;

            case "paris" :
                layout = R.layout.dlg_geoagglo_paris;
                break;

            case "rennes" :
                layout = R.layout.dlg_geoagglo_rennes;
                break;

            case "toulouse" :
                layout = R.layout.dlg_geoagglo_toulouse;
                break;

            case "touraine" :
                layout = R.layout.dlg_geoagglo_touraine;
                break;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(geoAgglo.longName)
                .theme(Theme.LIGHT)
                .positiveText(R.string.common_zoom)
                .negativeText(R.string.common_close)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The map is centred on the area's centre and then set to zoom level 13.
                        mapView.zoomToGeoPoint(geoAgglo.center);
                        mapView.zoom(13);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                });

        // The custom view is attached only when the short name matched one of the cases.
        if (layout != -1) {
            builder = builder.customView(layout, false);
        }
        MaterialDialog dialog = builder.show();
        return dialog;
    }


    /**
     * Receives the text from input() as typed, untrimmed; it is called only from the validate
     * button.
     */
    public interface DialogInputListener {
        void onInputValidated(String value);
    }
    /**
     * Receives the value from numberPicker(), already converted from the wheel index (min plus
     * index).
     */
    public interface DialogNumberPickerListener {
        void onNumberPicked(int number);
    }
    /**
     * Receives the zero-based index of the option chosen in select().
     */
    public interface DialogSelectListener {
        void onItemSelected(int position);
    }
    /**
     * Receives the day picked in datePicker() as a DateTime at midnight.
     */
    public interface DialogDatePickerListener {
        void onDateTimeSelected(DateTime dateTime);
    }
}
