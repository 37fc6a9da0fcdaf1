/*
 * Posts and removes the app's system notifications: the live turn-by-turn direction, a
 * recalculation notice, prompts to continue onto the next section or itinerary, and trip
 * statistics. Every post and cancel goes through NotificationManagerCompat with one shared tag, so
 * a notification is addressed by tag plus integer id. The recalculation notice and the direction
 * notification share one id, so each replaces the other. Action buttons are PendingIntents that
 * start intent services to carry out stop or continue commands, and tapping a stats or direction
 * notification brings the main activity forward. On API 26 and above the channels come from the
 * two createXChannelIfNeeded methods, and builders name the main channel, whose id is the package
 * name.
 */
package fr.nornetor.core.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;

import fr.nornetor.Prefs;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionUtils;
import fr.nornetor.core.navigation.LiveStats;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.services.NotificationActionContinueNavigationUsingNextItineraryIntentService;
import fr.nornetor.services.NotificationActionContinueNavigationUsingNextSectionIntentService;
import fr.nornetor.services.NotificationActionStopBikeActivityIntentService;
import fr.nornetor.services.NotificationActionStopNavigationIntentService;
import fr.nornetor.views.MainActivity_;
import fr.geovelotours.R;

import java.util.Date;

@SuppressWarnings("StringConcatenationMissingWhitespace")
public class Notifications {

    /**
     * Passed to every notify and cancel call here; a notification posted with this tag is only
     * cancelled by a call using the same tag and id.
     */
    private static final String NOTIFICATION_TAG = "nornetor";

    /**
     * Shared by the direction notification and the recalculation notice, so posting one replaces
     * the other and cancelDirection and cancelReCalculating have the same effect; also the request
     * code of the direction notification's Stop action.
     */
    private static final int NOTIFICATION_DIRECTION = 2401;
    /**
     * Used both as the notification id of this prompt and as the PendingIntent request code of its
     * two buttons.
     */
    private static final int NOTIFICATION_CONTINUE_NAVIGATION_USING_NEXT_SECTION = 2511;
    private static final int NOTIFICATION_CONTINUE_NAVIGATION_USING_NEXT_ITINERARY = 2512;

    /**
     * Only referenced by cancelEnableActivityRecognition below.
     */
    private static final int NOTIFICATION_ENABLE_ACTIVITY_RECOGNITION = 2602;

    /**
     * Fixed id, so each call to displayCurrentLiveStats replaces the previous stats notification
     * instead of adding one; also the request code of its Stop action.
     */
    private static final int NOTIFICATION_CURRENT_LIVESTATS = 2701;
    private static final int NOTIFICATION_PAST_LIVESTATS = 2702;

    /**
     * Because this is posted under NOTIFICATION_DIRECTION, it takes the place of the current
     * direction notification until the next instruction is posted or it is cancelled.
     */
    public static void displayRecalculating(final Context context) {
        try {
            Logs.method(Notifications.class);

            NotificationManagerCompat notificationManager = getNotificationManager(context);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, getMainChannelId(context));
            notificationBuilder.setContentTitle(context.getString(R.string.navigation_state_too_far));
            notificationBuilder.setContentText(context.getString(R.string.navigation_recalculate_in_progress));
            if (Build.VERSION.SDK_INT >= 21) {
                notificationBuilder.setSmallIcon(R.drawable.ic_refresh);
            }

            Notification recalculating = notificationBuilder.build();
            notificationManager.notify(
                    NOTIFICATION_TAG,
                    NOTIFICATION_DIRECTION,
                    recalculating);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Both title and body start from the same title string; the body is swapped for the
     * shared-bike message only when the next section qualifies, with [SHARED_BIKE] filled by the
     * vls_name string.
     */
    public static void displayContinueNavigationUsingNextSection(final Context context,final ItinerarySection currentSection, final ItinerarySection nextSection) {
        try {
            Logs.method(Notifications.class);

            NotificationManagerCompat notificationManager = getNotificationManager(context);

            String title = context.getString(R.string.navigation_continue_using_next_section_title);
            String text = context.getString(R.string.navigation_continue_using_next_section_title);

            // transportMode is checked first, so bikeDetails is only dereferenced for BIKE
            // sections and other sections need no bike details.
            if (nextSection.transportMode.equals("BIKE") && nextSection.bikeDetails.bikeType.equals("SHARED")) {
                text = context.getString(R.string.navigation_continue_using_next_section_take_shared_bike);
                text = text.replace("[SHARED_BIKE]", context.getString(R.string.vls_name));
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, getMainChannelId(context))
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(text);
            if (Build.VERSION.SDK_INT >= 21) {
                notificationBuilder.setSmallIcon(R.drawable.ic_done);
            }

            // Action "OK" -> Continue using the next section
            Intent iYes = new Intent(context, NotificationActionContinueNavigationUsingNextSectionIntentService.class);
            // ONE_SHOT lets the button fire once and UPDATE_CURRENT refreshes any matching pending
            // intent; OK and Stop target different services, so they stay separate PendingIntents
            // despite the shared request code.
            PendingIntent pendingIntentYes = PendingIntent.getService(context, NOTIFICATION_CONTINUE_NAVIGATION_USING_NEXT_SECTION, iYes, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= 21) {
                notificationBuilder.addAction(R.drawable.ic_done, context.getString(R.string.common_ok), pendingIntentYes);
            } else {
                notificationBuilder.addAction(R.mipmap.ic_launcher, context.getString(R.string.common_ok), pendingIntentYes);
            }

            // Action "Stop navigation"
            Intent iStopNav = new Intent(context, NotificationActionStopNavigationIntentService.class);
            PendingIntent pendingIntentStopNav = PendingIntent.getService(context, NOTIFICATION_CONTINUE_NAVIGATION_USING_NEXT_SECTION, iStopNav, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= 21) {
                notificationBuilder.addAction(R.drawable.ic_notif_close, context.getString(R.string.navigation_stop), pendingIntentStopNav);
            } else {
                notificationBuilder.addAction(R.mipmap.ic_launcher, context.getString(R.string.navigation_stop), pendingIntentStopNav);
            }

            Notification notification = notificationBuilder.build();

            // Sound
            boolean enableSound = Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_notifications_sounds_value));
            if (enableSound) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }

            // Set on the built notification as well as through setAutoCancel, so tapping the body
            // dismisses it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify(
                    NOTIFICATION_TAG,
                    NOTIFICATION_CONTINUE_NAVIGATION_USING_NEXT_SECTION,
                    notification);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Same flow as the next-section prompt, but the OK button starts the next-itinerary service
     * and everything is posted under the next-itinerary id.
     */
    public static void displayContinueNavigationUsingNextItinerary(final Context context, final Itinerary currentItinerary, final Itinerary nextItinerary) {
        try {
            Logs.method(Notifications.class);

            NotificationManagerCompat notificationManager = getNotificationManager(context);

            String title = context.getString(R.string.navigation_continue_using_next_itinerary_title);
            String text = context.getString(R.string.navigation_continue_using_next_itinerary_title);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, getMainChannelId(context))
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(text);
            if (Build.VERSION.SDK_INT >= 21) {
                notificationBuilder.setSmallIcon(R.drawable.ic_done);
            }

            // Action "OK" -> Continue using the next itinerary
            Intent iYes = new Intent(context, NotificationActionContinueNavigationUsingNextItineraryIntentService.class);
            PendingIntent pendingIntentYes = PendingIntent.getService(context, NOTIFICATION_CONTINUE_NAVIGATION_USING_NEXT_ITINERARY, iYes, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= 21) {
                notificationBuilder.addAction(R.drawable.ic_done, context.getString(R.string.common_ok), pendingIntentYes);
            } else {
                notificationBuilder.addAction(R.mipmap.ic_launcher, context.getString(R.string.common_ok), pendingIntentYes);
            }

            // Action "Stop navigation"
            Intent iStopNav = new Intent(context, NotificationActionStopNavigationIntentService.class);
            PendingIntent pendingIntentStopNav = PendingIntent.getService(context, NOTIFICATION_CONTINUE_NAVIGATION_USING_NEXT_ITINERARY, iStopNav, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= 21) {
                notificationBuilder.addAction(R.drawable.ic_notif_close, context.getString(R.string.navigation_stop), pendingIntentStopNav);
            } else {
                notificationBuilder.addAction(R.mipmap.ic_launcher, context.getString(R.string.navigation_stop), pendingIntentStopNav);
            }

            Notification notification = notificationBuilder.build();

            // Sound
            boolean enableSound = Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_notifications_sounds_value));
            if (enableSound) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }

            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify(
                    NOTIFICATION_TAG,
                    NOTIFICATION_CONTINUE_NAVIGATION_USING_NEXT_ITINERARY,
                    notification);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Posts under the fixed current-stats id with a Stop button, so repeated calls keep updating
     * one notification that tapping does not dismiss.
     */
    public static void displayCurrentLiveStats(Context context, LiveStats liveStats) {
        displayStats(context, context.getString(R.string.navigation_your_trip), NOTIFICATION_CURRENT_LIVESTATS, liveStats, true);
    }

    public static void displayPastLiveStats(Context context, LiveStats liveStats) {
        // Nothing is shown for null stats or for trips under 100 in distance or 60 in duration, in
        // the units that Distances and Durations format.
        if (liveStats != null && liveStats.distance >= 100 && liveStats.duration >= 60) {
            // Current time in seconds wrapped into int range, e.g. 1,500,000,000,123 ms gives
            // 1,500,000,000, below Integer.MAX_VALUE and so unchanged; each past trip thus gets
            // its own notification unless two are posted within the same second.
            int idNotif = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);

            displayStats(context, context.getString(R.string.user_trace_bike_past_activity_notification_title), idNotif, liveStats, false);
        }
    }

    /**
     * Builds an HTML body listing distance, time, average speed, calories and the start and end
     * times for the expanded view, while the collapsed title shows only distance and time.
     */
    public static void displayStats(Context context, String notifTitle, int idNotif, LiveStats stats, boolean showStopButton) {
        try {
            NotificationManagerCompat notificationManager = getNotificationManager(context);

            // Body
            String body = "<b>" + notifTitle + "</b>: <br/>";
            body += context.getString(R.string.stats_traveled_distance) + ": <b>" + Distances.format(stats.distance) + "</b><br/>";
            body += context.getString(R.string.stats_traveled_time) + ": <b>" + Durations.format(stats.duration) + "</b><br/>";
            // Speed and calories are truncated by the int cast, not rounded: 14.9 shows as 14
            // km/h.
            body += context.getString(R.string.account_average_speed) + ": <b>" + (int) stats.avgSpeed + " km/h" + "</b><br/>";
            body += context.getString(R.string.stats_calories) + ": <b>" + (int) stats.calories + "</b><br/>";
            body += context.getString(R.string.navigation_from) + " " + DateTimes.toHoursAndMinutes(stats.startDateTime) + " -> " + DateTimes.toHoursAndMinutes(stats.endDateTime) + "</b>";

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(body));

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, getMainChannelId(context))
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle)
                    .setVibrate(null)
                    .setColor(ContextCompat.getColor(context, R.color.nornetor_primary));

            // The builder constructor already named the main channel; this sets it again on API 26
            // and above.
            if (Build.VERSION.SDK_INT >= 26) {
                notificationBuilder.setChannelId(getMainChannelId(context));
            }

            if (Build.VERSION.SDK_INT >= 21) {
                notificationBuilder.setSmallIcon(R.drawable.ic_itinerary_go);
            }

            String title = notifTitle + " : " +
                    context.getString(R.string.common_distance) + ": <b>" + Distances.format(stats.distance) + "</b>" +
                    " - " + context.getString(R.string.common_time) + ": <b>" + Durations.format(stats.duration) + "</b>";
            notificationBuilder.setContentTitle(Html.fromHtml(title));

            Intent intent = new Intent(context, MainActivity_.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // REORDER_TO_FRONT brings an existing main activity forward rather than stacking a new
            // one; request code 0 with UPDATE_CURRENT matches the direction notification's tap
            // intent, so they share one PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);

            // With Stop shown, auto-cancel is turned off so tapping leaves the ongoing stats in
            // place; otherwise tapping clears it. Either way this overrides the
            // setAutoCancel(true) above.
            if (showStopButton) {
                // Action "Stop" -> stop the current activity
                Intent iStop = new Intent(context, NotificationActionStopBikeActivityIntentService.class);
                PendingIntent pendingIntentStop = PendingIntent.getService(context, NOTIFICATION_CURRENT_LIVESTATS, iStop, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                if (Build.VERSION.SDK_INT >= 21) {
                    notificationBuilder.addAction(R.drawable.ic_notif_close, context.getString(R.string.common_stop), pendingIntentStop);
                } else {
                    notificationBuilder.addAction(R.mipmap.ic_launcher, context.getString(R.string.common_stop), pendingIntentStop);
                }

                notificationBuilder.setAutoCancel(false);
            } else {
                notificationBuilder.setAutoCancel(true);
            }

            Notification notificationLiveStats = notificationBuilder.build();

            notificationManager.notify(
                    NOTIFICATION_TAG,
                    idNotif,
                    notificationLiveStats);
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }

    public static void cancelDirection(Context context) {
        cancelNotification(context, NOTIFICATION_DIRECTION);
    }

    public static void cancelContinueNavigationUsingNextSection(Context context) {
        cancelNotification(context, NOTIFICATION_CONTINUE_NAVIGATION_USING_NEXT_SECTION);
    }

    public static void cancelContinueNavigationUsingNextItinerary(Context context) {
        cancelNotification(context, NOTIFICATION_CONTINUE_NAVIGATION_USING_NEXT_ITINERARY);
    }

    public static void cancelEnableActivityRecognition(Context context) {
        cancelNotification(context, NOTIFICATION_ENABLE_ACTIVITY_RECOGNITION);
    }

    public static void cancelCurrentLiveStat(Context context) {
        cancelNotification(context, NOTIFICATION_CURRENT_LIVESTATS);
    }

    public static void cancelPastLiveStat(Context context) {
        cancelNotification(context, NOTIFICATION_PAST_LIVESTATS);
    }

    /**
     * Same id as cancelDirection, so it also removes a direction notification.
     */
    public static void cancelReCalculating(Context context) {
        cancelNotification(context, NOTIFICATION_DIRECTION);
    }

    /**
     * Cancels by NOTIFICATION_TAG and the given id; failures go to ExceptionsHandler instead of
     * propagating.
     */
    public static void cancelNotification(Context context, int notificationId) {
        try {
            Logs.info(Notifications.class, "notificationId:" + notificationId);

            NotificationManagerCompat notificationManager = getNotificationManager(context);
            notificationManager.cancel(NOTIFICATION_TAG, notificationId);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }


    /**
     * No-op below API 26 or when a channel with the package-name id already exists, so it can be
     * called on every start; default importance, lights and vibration on, no badge, full content
     * on the lock screen.
     */
    @TargetApi(26)
    public static void createMainNotificationChannelIfNeeded(Context context) {
        // Create the Main Channel
        if (Build.VERSION.SDK_INT >= 26 && ! notificationChannelExists(context, getMainChannelId(context)) ) {
            String name = AppUtils.getAppName(context);

            NotificationChannel mChannel = new NotificationChannel(getMainChannelId(context), name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setShowBadge(false);
            mChannel.setLightColor(context.getColor(R.color.nornetor_primary));
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Like the main channel but with the package id plus ".background", minimum importance and
     * badges shown; unlike most methods here it does not catch exceptions.
     */
    @TargetApi(26)
    public static void createBackgroundNotificationChannelIfNeeded(Context context) {
        // Create the Background Channel
        if (Build.VERSION.SDK_INT >= 26 && ! notificationChannelExists(context, getBackgroundChannelId(context)) ) {
            String name = AppUtils.getAppName(context);

            NotificationChannel mChannel = new NotificationChannel(getBackgroundChannelId(context), name, NotificationManager.IMPORTANCE_MIN);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setShowBadge(true);
            mChannel.setLightColor(context.getColor(R.color.nornetor_primary));
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }


    /**
     * Linear scan of the app's channels for an exact id match, logging which case held.
     */
    @TargetApi(26)
    private static boolean notificationChannelExists(Context context, String id) {
        boolean result = false;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        for (NotificationChannel notificationChannel : notificationManager.getNotificationChannels()) {
            if (notificationChannel.getId().equals(id)) {
                result = true;
                break;
            }
        }

        if (result) {
            Logs.debug(Notifications.class, "notification channel exists : " + id);
        } else {
            Logs.debug(Notifications.class, "notification channel does not exists : " + id);
        }

        return result;
    }

    /**
     * Builds and posts the turn-by-turn navigation notification.
     */
    public static class NavigationInstructionBuilder {

        /**
         * Application context taken in the constructor, used for every intent, string and resource
         * in build().
         */
        Context context;
        NavigationProgress state;
        /**
         * True until reuseBuilder is called; while true, build() appends a Stop action, so a
         * builder passed back in does not get a second one.
         */
        boolean isReusing = true;
        /**
         * Off by default and set only by enableSound(); read on each build().
         */
        boolean enableSound;
        /**
         * Starts as a fresh builder on the main channel; build() edits and returns it, and
         * reuseBuilder can replace it.
         */
        NotificationCompat.Builder builder;

        /**
         * The initial builder is made from the given context, while every later use goes through
         * the application context stored here.
         */
        public NavigationInstructionBuilder(final Context context, NavigationProgress state) {
            this.context = context.getApplicationContext();
            this.state = state;
            if (this.builder == null)
                this.builder = new NotificationCompat.Builder(context, getMainChannelId(context));
        }

        public void enableSound() {
            this.enableSound = true;
        }

        /**
         * Lets a caller hand back the builder returned by an earlier build() so later updates edit
         * the same setup; build() then skips adding Stop.
         */
        public void reuseBuilder(NotificationCompat.Builder builderToReuse) {
            builder = builderToReuse;
            this.isReusing = false;
        }

        /**
         * Fills the builder from the current NavigationProgress and posts it under
         * NOTIFICATION_DIRECTION, returning the builder for reuse; any exception, e.g. from a
         * missing current instruction, is handled and null is returned.
         */
        public NotificationCompat.Builder build() {
            Logs.method(Notifications.class);

            try {
                NotificationManagerCompat notificationManager = getNotificationManager(context);

                StringBuilder text = new StringBuilder();

                // The first instruction (index 0) is rendered as a cardinal heading, every later
                // one as readable turn text.
                if (state.currentInstruction.index == 0) {
                    text.append(ItineraryInstructionUtils.toReadableCardinalDirectionHtmlString(context, state.currentInstruction));
                } else {
                    text.append(ItineraryInstructionUtils.toReadableHtmlString(context, state.currentInstruction));
                }

                text.append("<br/><br/>");
                // Body tail: remaining distance to arrival and estimated arrival time, each in
                // bold through HTML.
                text.append(context.getString(R.string.navigation_destination_is_in) + " <b>" + Distances.format(state.distanceToArrival) + "</b>");
                text.append(". ");
                text.append(context.getString(R.string.navigation_estimated_arrival) + " <b>" + DateUtils.toHoursAndMinutes(state.estimatedDateOfArrival) + "</b>");


                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(text.toString()));

                // Wear options hide the app icon and, from API 21, show an icon chosen from the
                // instruction type.
                NotificationCompat.WearableExtender wearableOptions = new NotificationCompat.WearableExtender().setHintHideIcon(true);
                if (Build.VERSION.SDK_INT >= 21)
                    wearableOptions.setContentIcon(ItineraryInstructionTypeUtils.getResourceDrawableForWatchNotification(state.currentInstruction.type));

                Intent intent = new Intent(context, MainActivity_.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                // The large icon is decoded from the instruction type's drawable on every build,
                // so it follows each new instruction.
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), ItineraryInstructionTypeUtils.getResourceDrawable(state.currentInstruction.type)))
                        .setAutoCancel(true)
                        .setStyle(bigTextStyle)
                        .setVibrate(null)
                        .extend(wearableOptions)
                        .setColor(ContextCompat.getColor(context, R.color.nornetor_primary))
                        .setContentIntent(pendingIntent);

                if (Build.VERSION.SDK_INT >= 26) {
                    builder.setChannelId(getMainChannelId(context));
                }

                if (Build.VERSION.SDK_INT >= 21) {
                    builder.setSmallIcon(ItineraryInstructionTypeUtils.getResourceDrawableForNotification(state.currentInstruction.type));
                }

                String readableRoadForInstruction = ItineraryInstructionUtils.getRoadName(context, state.currentInstruction);
                // The title is the road name only for GO_STRAIGHT, HEAD_ON or
                // LEAVE_AGAINST_ALLOWED_DIRECTION instructions with a non-empty name; any other
                // type, or an empty name, shows the distance to the next instruction instead.
                if (!Strings.isNullOrEmpty(readableRoadForInstruction) &&
                        (state.currentInstruction.type.equals("GO_STRAIGHT") ||
                                state.currentInstruction.type.equals("HEAD_ON") ||
                                state.currentInstruction.type.equals("LEAVE_AGAINST_ALLOWED_DIRECTION"))) {
                    builder.setContentTitle(readableRoadForInstruction);
                } else {
                    builder.setContentTitle(Distances.format(state.distanceToNextInstruction));
                }

                if (isReusing) {
                    // Add button : Stop navigation
                    Intent iStopNav = new Intent(context, NotificationActionStopNavigationIntentService.class);
                    PendingIntent pendingIntentStopNav = PendingIntent.getService(context, NOTIFICATION_DIRECTION, iStopNav, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                    if (Build.VERSION.SDK_INT >= 21) {
                        builder.addAction(R.drawable.ic_notif_close, context.getString(R.string.navigation_stop), pendingIntentStopNav);
                    } else {
                        builder.addAction(R.mipmap.ic_launcher, context.getString(R.string.navigation_stop), pendingIntentStopNav);
                    }
                }

                Notification notification = builder.build();

                // Sound
                if (enableSound) {
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }

                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                notificationManager.notify(
                        NOTIFICATION_TAG,
                        NOTIFICATION_DIRECTION,
                        notification);

                return builder;
            } catch (Exception e) {
                ExceptionsHandler.handle(e);
                return null;
            }
        }
    }

    public static NotificationManagerCompat getNotificationManager(Context context) {
        return NotificationManagerCompat.from(context);
    }

    /**
     * The main channel id equals the app package returned by AppUtils.getPackage, so builders and
     * channel creation agree on it.
     */
    public static String getMainChannelId(Context context) {
        return AppUtils.getPackage(context);
    }

    /**
     * E.g. package "a.b" gives "a.b.background".
     */
    public static String getBackgroundChannelId(Context context) {
        return getMainChannelId(context) + ".background";
    }

}
