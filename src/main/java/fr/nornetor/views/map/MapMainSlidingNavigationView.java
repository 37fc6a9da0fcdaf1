/*
 * Runs the sliding panel shown during a navigation. Bus events from the navigation manager switch
 * the panel between its progress, off-track and arrival layouts and feed NavigationProgress values
 * into the distance, time and ETA texts and the instruction list. When a navigation starts, the
 * instruction list adapter is built on a background thread by StepsLoader. Until that adapter
 * exists, updateState changes nothing. The view also offers a popup of navigation preferences,
 * posts stop and share actions, and shows a feedback dialog whose Send button only enables once
 * its fields pass validation.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.ItineraryFeedback;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressPreviewEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationReachedArrivalEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.StopNavigationEvent;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.DateUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Emails;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.adapters.ItineraryInstructionsAdapter;
import fr.nornetor.views.settings.SettingsNavigationFragment_;
import fr.geovelotours.R;

import java.util.List;

import javax.inject.Inject;

/**
 * Panneau d'affichage lors d'une navigation
 */
public class MapMainSlidingNavigationView extends BaseRelativeLayout {

    /********************************************************************************************
     * Injected elements
     ********************************************************************************************/

    /**
     * Navigation manager
     */
    @Inject
    protected NavigationManager navigationManager;

    /**
     * Gestionnaire de compte
     */
    @Inject
    protected AccountManager accountManager;

    @Inject
    protected Speecher speecher;

    /**
     * Analytics
     */
    @Inject
    protected Analytics analytics;

    /**
     * Used only by the feedback dialog's Send button, to post a negative feedback for the current
     * itinerary id.
     */
    @Inject
    protected ItineraryFeedbackClient itineraryFeedbackClient;

    /********************************************************************************************
     * Views
     ********************************************************************************************/

    protected ViewGroup laySlidingNavigationHeader;
    /**
     * These four panels are switched as a group: updateState shows the progress panel and hides
     * the rest, while the off-track and arrival events swap in their own panel.
     */
    protected ViewGroup layNavigationState;
    protected ViewGroup layNavigationStateTooFar;
    protected ViewGroup layNavigationReachArrival;
    protected ViewGroup layNavigationEnding;
    /**
     * Rewritten on every accepted progress update through the Distances, Durations and DateUtils
     * formatters.
     */
    protected TextView txtDistance;
    protected TextView txtTime;
    protected TextView txtEta;
    protected TextView txtAverageSpeedSinceStart;
    protected TextView txtDistanceSinceStart;
    protected TextView txtDurationSinceStart;

    protected ListView lstSteps;
    /**
     * Null until StepsLoader finishes with a non-null instruction list. updateState and
     * onNavigationResumed check for null before using it, and updateState leaves the whole UI
     * untouched while it is null.
     */
    protected ItineraryInstructionsAdapter lstStepsAdapter;

    /********************************************************************************************
     * Constructor
     ********************************************************************************************/

    /**
     * Constructeur
     *
     * @param context
     */
    public MapMainSlidingNavigationView(Context context) {
        // All three constructors only delegate to BaseRelativeLayout.
        super(context);
    }

    /**
     * Constructeur
     *
     * @param context
     * @param attrs
     */
    public MapMainSlidingNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructeur
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public MapMainSlidingNavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /********************************************************************************************
     * Cycle de vie
     ********************************************************************************************/

    /**
     * Appele apres initialisation des views
     */
    public void init() {
    }

    /********************************************************************************************
     * Evenements de navigation
     ********************************************************************************************/

    /**
     * Une navigation vient de demarrer
     */
    @Subscribe
    public void onNavigationStarted(OnNavigationStartedEvent event) {
        // The event is ignored unless the manager reports that a navigation is actually started.
        if (navigationManager.isNavigationStarted()) {

            analytics.view("NavigationSlideUp");
            // Records the panel view and the UseNavigation goal start once per accepted start
            // event.
            Analytics.goalStart("UseNavigation");

            // on met a jour l'ui
            NavigationProgress state = navigationManager.getCurrentProgress();
            // On a first start lstStepsAdapter is still null, so this call has no visible effect.
            // The loader started just below installs the adapter, after which later progress
            // events fill the panel.
            updateState(state);

            // chargement de la liste des instructions
            new StepsLoader().execute();
        }
    }

    /**
     * Utilisateur hors chemin
     */
    @Subscribe
    public void onNavigationOffTrack(OnNavigationOffTrackEvent event) {

        // Hides the progress and arrival panels, shows the too-far panel and turns the header red.
        // Any later accepted updateState restores the normal layout and primary color.
        layNavigationState.setVisibility(View.GONE);
        layNavigationReachArrival.setVisibility(View.GONE);
        layNavigationStateTooFar.setVisibility(View.VISIBLE);
        laySlidingNavigationHeader.setBackgroundColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
    }

    /**
     * Arrive a destination
     */
    @Subscribe
    public void onNavigationReachedArrival(OnNavigationReachedArrivalEvent event) {
        Logs.method(this);
        // Shows the arrival panel in place of the progress panel and restores the primary header
        // color. The too-far and ending panels keep whatever visibility they already had.
        layNavigationReachArrival.setVisibility(View.VISIBLE);
        layNavigationState.setVisibility(View.GONE);
        laySlidingNavigationHeader.setBackgroundColor(ContextCompat.getColor(appContext, R.color.nornetor_primary));
    }

    /********************************************************************************************
     * Mise a jour steps
     ********************************************************************************************/

    /**
     * Mise a jour NavigationRemain (distance,ETA et TTA)
     *
     * @param event
     */
    @Subscribe
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        updateState(event.state);
    }

    /**
     * Preview events take the same updateState path as real updates, so a preview is displayed
     * exactly like real progress.
     */
    @Subscribe
    public void onNavigationStateForceUpdated(final OnNavigationProgressPreviewEvent event) {
        updateState(event.state);
    }

    /**
     * Navigation remise en route apres etre a l'arret, on reaffiche les valeurs de l'ui
     *
     * @param event
     */
    @Subscribe
    public void onNavigationResumed(OnNavigationResumedEvent event) {
        // The state passed here is the manager's own current progress, so updateState compares it
        // with itself. The instruction never counts as changed, and the list would refresh only
        // under 30. The explicit adapter refresh below brings the list in line after a resume
        // regardless.
        updateState(navigationManager.getCurrentProgress());
        if (lstStepsAdapter != null) {
            lstStepsAdapter.setCurrentState(navigationManager.getCurrentProgress());
            lstStepsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Remplit la valeur des bandeaux de distances etc...
     *
     * @param state
     */
    public void updateState(NavigationProgress state) {
        Logs.method(this);

        // Both a state and a loaded adapter are required; if either is null, no view is touched.
        if (state != null && lstStepsAdapter != null) {

            // Every accepted update resets the layout: primary header, progress panel visible, and
            // arrival, ending and too-far panels hidden. This undoes an earlier off-track or
            // arrival display.
            laySlidingNavigationHeader.setBackgroundColor(ContextCompat.getColor(appContext, R.color.nornetor_primary));
            layNavigationState.setVisibility(View.VISIBLE);
            layNavigationReachArrival.setVisibility(View.GONE);
            layNavigationEnding.setVisibility(View.GONE);
            layNavigationStateTooFar.setVisibility(View.GONE);

            txtDistance.setText(Distances.format(state.distanceToArrival));
            txtTime.setText(Durations.format(state.timeToArrival));
            txtEta.setText(DateUtils.toHoursAndMinutes(state.estimatedDateOfArrival));


            // compare avec la progression courante du navigation manager
            boolean hasPreviousPreviousState = (navigationManager.getCurrentProgress() != null);
            // With no current progress in the manager, the list is always refreshed. Otherwise,
            // with the manager on instruction A and state on B, it refreshes. With both on A and
            // distanceToArrival at 120 it is skipped, but at 25 it refreshes on every update.
            boolean hasInstructionChanged = hasPreviousPreviousState && (navigationManager.getCurrentProgress().currentInstruction != state.currentInstruction);
            boolean isTooCloseOfDestination = hasPreviousPreviousState && (state.distanceToArrival < 30);

            // mise a jour de la liste si l'instruction change ou a moins de 30m de la destination
            if (!hasPreviousPreviousState || hasInstructionChanged || isTooCloseOfDestination) {
                // The adapter receives the whole state so its rows can reflect the current
                // position; notifyDataSetChanged then redraws them.
                lstStepsAdapter.setCurrentState(state);
                lstStepsAdapter.notifyDataSetChanged();
            }
        }
    }

    /********************************************************************************************
     * Menu contextuel
     ********************************************************************************************/

    /**
     * Menu contextuel
     *
     * @param v
     */
    public void displayNavigationSettings(View v) {

        analytics.click("NavigationSettings");

        // A new popup anchored to the tapped view v is inflated from menu_navigation on each call.
        PopupMenu popup = new PopupMenu(uiContext, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_navigation, popup.getMenu());

        // check
        MenuItem itmVibrations = popup.getMenu().findItem(R.id.itmVibrations);
        // The check marks show the stored preference values at the moment the menu opens.
        itmVibrations.setChecked(Prefs.getBoolean(appContext, appContext.getString(R.string.prefs_navigation_vibrations_value)));

        MenuItem itmRecalculate = popup.getMenu().findItem(R.id.itmRecalculate);
        itmRecalculate.setChecked(Prefs.getBoolean(appContext, appContext.getString(R.string.prefs_navigation_recalculate_value)));

        // listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean handled = false;

                switch (item.getItemId()) {
                    case R.id.itmVibrations:
                        // Toggles the preference by reading the stored value and writing its
                        // negation, e.g. stored true becomes false.
                        Prefs.editBoolean(appContext,
                                appContext.getString(R.string.prefs_navigation_vibrations_value),
                                !Prefs.getBoolean(appContext, appContext.getString(R.string.prefs_navigation_vibrations_value))
                        );
                        handled = true;
                        break;
                    case R.id.itmRecalculate:
                        Prefs.editBoolean(appContext,
                                appContext.getString(R.string.prefs_navigation_recalculate_value),
                                !Prefs.getBoolean(appContext, appContext.getString(R.string.prefs_navigation_recalculate_value))
                        );
                        handled = true;
                        break;
                    case R.id.itmSettings:
                        // The settings screen is requested by posting a ShowFragmentEvent on the
                        // inherited bus rather than being opened here.
                        bus.post(new ShowFragmentEvent(SettingsNavigationFragment_.builder().build()));
                        handled = true;
                        break;
                }

                // Returns true only for the three known items; any other id returns false.
                return handled;
            }
        });

        popup.show();
    }

    public void stopNavigation() {
        analytics.click("NavigationCancel");
        // Stopping is requested by posting StopNavigationEvent; this view does not call the
        // manager to stop.
        bus.post(new StopNavigationEvent());
    }

    public void shareItinerary() {
        analytics.click("NavigationShare");
        // Shares the manager's current itinerary through IncentiveUtils using the UI context.
        IncentiveUtils.launchShareItinerary(uiContext, navigationManager.getCurrentItinerary());
    }

    /********************************************************************************************
     * Bad feedback
     ********************************************************************************************/

    /**
     * Envoi d'un itineary feedback negatif
     */
    public void sendItineraryFeedback() {

        analytics.click("NavigationbadFeedback");

        // The notice does not return early; the dialog below is built and shown in either case.
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        }

        // construction du dialog
        MaterialDialog dialog = new MaterialDialog.Builder(uiContext)
                .title(appContext.getString(R.string.itinerary_issue_on_itinerary))
                .customView(R.layout.dlg_itinerary_feedback, true)
                .positiveText(R.string.common_send)
                .negativeText(R.string.common_cancel)
                .theme(Theme.LIGHT)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {

                        // recupere les informations du formulaire
                        EditText edtDescription = (EditText) dialog.getCustomView().findViewById(R.id.edtDescription);
                        EditText edtEmail = (EditText) dialog.getCustomView().findViewById(R.id.edtEmail);

                        // Values are read from the dialog's custom view when Send is pressed and
                        // passed untrimmed, while the watcher below validates trimmed text.
                        String description = edtDescription.getText().toString();
                        String email = edtEmail.getText().toString();

                        // appelle le webservice
                        itineraryFeedbackClient.sendItineraryFeedback(navigationManager.getCurrentItinerary().id,
                                description,
                                email,
                                new NornetorCallback<ItineraryFeedback>() {
                                    // The outcome is reported only by a toast: reports_sent on
                                    // success, error_unknown on any failure.
                                    @Override
                                    public void onSuccess(ItineraryFeedback feedback) {
                                        Toasts.ok(uiContext, R.string.reports_sent);
                                    }

                                    @Override
                                    public void onFailure(ClientFailure failure) {
                                        Toasts.error(uiContext, R.string.error_unknown);
                                    }
                                });
                    }

                    // Cancel only closes the dialog; nothing is sent.
                    @Override
                    public void onNegative(MaterialDialog dialog) {

                    }
                })
                .build();

        // bouton positif
        final View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);

        // layout mail
        final ViewGroup layEmail = (ViewGroup) dialog.getCustomView().findViewById(R.id.layEmail);

        // remplisage du formulaire
        final EditText edtDescription = (EditText) dialog.getCustomView().findViewById(R.id.edtDescription);
        // Looks up the same fields as onPositive, here to wire validation before the dialog is
        // displayed.
        final EditText edtEmail = (EditText) dialog.getCustomView().findViewById(R.id.edtEmail);
        // One watcher serves both fields. On any change to either, it recomputes validity from
        // both.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // description
                boolean descriptionOk = edtDescription.getText().toString().trim().length() > 0;

                // email
                String email = edtEmail.getText().toString().trim();
                // && binds tighter than ||, so a connected user always passes. Otherwise the
                // trimmed email must be non-empty and valid. Example: logged out, description
                // "road closed", email empty gives Send disabled; typing a valid email enables it.
                boolean emailOk = accountManager.isUserConnected() || email.length() > 0 && Emails.isValid(email);

                // positive
                positiveAction.setEnabled(descriptionOk && emailOk);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // ajoute les listeners
        edtDescription.addTextChangedListener(textWatcher);
        // The watcher fires only on edits, so Send stays disabled by the call after show until the
        // user types text that passes both checks.
        edtEmail.addTextChangedListener(textWatcher);

        // si connecte, pas besoin du champ de mail
        if (accountManager.isUserConnected()) {
            // Connected users do not see the email row, which matches the watcher accepting any
            // email for them.
            layEmail.setVisibility(View.GONE);
        }

        // montre le dialog
        dialog.show();

        // desactive le bouton positif
        positiveAction.setEnabled(false);
    }

    /********************************************************************************************
     * Classes internes
     ********************************************************************************************/

    /**
     * Steps loader
     */
    private class StepsLoader extends AsyncTask<String, Void, ItineraryInstructionsAdapter> {

        /**
         * Builds the instruction list adapter off the UI thread and installs it on the UI thread.
         */
        @Override
        protected void onPreExecute() {
        }

        /**
         * Runs on a background thread: it collects the instructions of all sections of the
         * manager's current itinerary and builds the adapter from them.
         */
        @Override
        protected ItineraryInstructionsAdapter doInBackground(String... strings) {

            ItineraryInstructionsAdapter stepsAdapter;
            List<ItineraryInstruction> instructions = ItineraryUtils.getAllSectionsInstructions(navigationManager.getCurrentItinerary());

            // A null instruction list yields a null adapter, which onPostExecute installs as-is,
            // leaving the list without an adapter.
            if (instructions != null) {
                stepsAdapter = new ItineraryInstructionsAdapter(uiContext,
                        navigationManager.getCurrentItinerary(),
                        instructions,
                        null);
            } else {
                stepsAdapter = null;
            }

            return stepsAdapter;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(ItineraryInstructionsAdapter adapter) {

            // Runs on the UI thread. Storing the field lets later updateState calls proceed, and
            // navigation mode is enabled only on a non-null adapter before it is attached to
            // lstSteps.
            lstStepsAdapter = adapter;
            if (lstStepsAdapter != null) {
                lstStepsAdapter.enableNavigationMode();
            }
            lstSteps.setAdapter(adapter);
        }
    }
}
