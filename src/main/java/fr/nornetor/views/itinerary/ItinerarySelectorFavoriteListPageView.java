/*
 * Shows the user's favourite saved itineraries in a list, opens one on the map when it is tapped,
 * and removes one when a DeleteSavedItineraryEvent arrives on the bus. init starts a background
 * loader that reads favourites from SavedItineraryRepository, builds a new adapter and returns the
 * count. Its post step then toggles the explanations panel and attaches the adapter. A delete goes
 * through SavedItineraryClient and, on success, runs the same loader again so the list matches the
 * repository. layExplanations and lstSavedItineraries must be bound before init runs, because the
 * loader's post step uses both.
 */
package fr.nornetor.views.itinerary;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.DeleteSavedItineraryEvent;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.itinerary.adapters.ItinerarySelectorFavoritesListAdapter;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.geovelotours.R;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ItinerarySelectorFavoriteListPageView extends BaseFrameLayout {
    @Inject
    protected AccountManager accountManager;
    @Inject
    protected GeoLocationManager geoLocationManager;
    @Inject
    protected SavedItineraryRepository savedItineraryRepository;
    @Inject
    protected SavedItineraryClient savedItineraryClient;
    @Inject
    protected ItineraryClient itineraryCalculator;

    /**
     * Bound from the layout by the subclass before init is called, and null until then.
     */
    protected ViewGroup layExplanations;
    protected ListView lstSavedItineraries;
    /**
     * Replaced by a fresh adapter on every completed load. Positions passed to onItinerarySelected
     * therefore index the list from the latest load.
     */
    protected ItinerarySelectorFavoritesListAdapter lstSavedItinerariesAdapter;

    public ItinerarySelectorFavoriteListPageView(Context context) {
        super(context);
    }

    public ItinerarySelectorFavoriteListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItinerarySelectorFavoriteListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calls are not merged. Two calls in a row both read the repository, and whichever finishes
     * last decides the adapter.
     */
    public void init() {
        Logs.info(this, "init");
        new FavoritesItinerariesAsyncLoader().execute();
    }

    /**
     * With no connection only the dialog appears and nothing is opened. Otherwise position is read
     * from the current adapter.
     */
    public void onItinerarySelected(int position) {
        // Check internet
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        }
        else {
            // Load selected saved itinerary
            final SavedItinerary savedItinerary = lstSavedItinerariesAdapter.getItem(position);
            // The itinerary is rebuilt with the application context, and launchItinerary shows it
            // as the only entry on the map.
            launchItinerary(savedItinerary.getItinerary(appContext));
        }
    }

    /**
     * The favourite is looked up by id in the local repository. If the id is unknown, nothing
     * happens: no loader is shown and no request is made.
     */
    @Subscribe
    public void deleteSavedItinerary(DeleteSavedItineraryEvent event) {
        // Delete favorite
        SavedItinerary savedItinerary = savedItineraryRepository.get(event.savedItineraryId);
        if (savedItinerary != null) {
            showLoader();
            // Both callback branches hide the loader, so it does not stay on screen after the
            // request ends, whatever the outcome.
            savedItineraryClient.remove(savedItinerary, new NornetorCallback<SavedItinerary>() {
                @Override
                public void onSuccess(SavedItinerary object) {
                    hideLoader();
                    // Reload favorite list
                    new FavoritesItinerariesAsyncLoader().execute();
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    hideLoader();
                    displayToast(appContext.getString(R.string.error_unknown));
                }
            });
        }
    }

    /**
     * Posts two events in order: first the single-item list for the map, then the request to
     * return to the root fragment.
     */
    public void launchItinerary(Itinerary itinerary) {
        bus.post(new ShowItinerariesEvent(Collections.singletonList(itinerary)));
        bus.post(new ShowRootFragmentEvent());
    }

    private class FavoritesItinerariesAsyncLoader extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Stays 0 if the query throws, so a failed read looks like an empty list and shows the
            // explanations panel.
            int nbSavedItineraries = 0;
            try {
                // Get favorites saved itineraries
                List<SavedItinerary> savedItineraries = savedItineraryRepository.getAllFavorites();
                // The adapter is built here and kept in the field for onPostExecute to attach. If
                // the query throws first, the field keeps the previous adapter, or null on the
                // first load.
                lstSavedItinerariesAdapter = new ItinerarySelectorFavoritesListAdapter(uiContext, savedItineraries);
                nbSavedItineraries = savedItineraries.size();
            }
            catch (Exception ex) {
                Logs.error(this, "Error : " + ex.getMessage());
                ex.printStackTrace();
            }
            return nbSavedItineraries;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(Integer nbSavedItineraries) {
            // Display explanations if empty
            layExplanations.setVisibility(nbSavedItineraries == 0 ? View.VISIBLE : View.GONE);

            // Set list adapter (empty once the last saved itinerary is deleted)
            lstSavedItineraries.setAdapter(lstSavedItinerariesAdapter);
        }
    }
}
