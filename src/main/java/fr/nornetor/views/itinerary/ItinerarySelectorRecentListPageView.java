/*
 * Lists recent itinerary requests from ItineraryRequestHistoryRepository. When one is tapped, it
 * recomputes the request through ItineraryClient and shows the results on the map. init starts a
 * background loader that reads the history, builds the adapter only if none exists yet and returns
 * the count. Its post step shows the explanations panel when the count is zero and attaches the
 * adapter otherwise. Selecting an item needs a connection and shows a loading dialog during the
 * request. On success it posts the itineraries and then a request to return to the root fragment.
 */
package fr.nornetor.views.itinerary;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.itinerary.adapters.ItinerarySelectorRecentListAdapter;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.geovelotours.R;

import java.util.List;

import javax.inject.Inject;

import okhttp3.Response;

public class ItinerarySelectorRecentListPageView extends BaseFrameLayout {
    @Inject
    protected GeoLocationManager geoLocationManager;
    @Inject
    protected ItineraryRequestHistoryRepository itineraryRequestHistoryRepository;
    @Inject
    protected ItineraryClient itineraryCalculator;

    /**
     * Bound by the layout-binding subclass before init runs, and both are used by the loader's
     * post step.
     */
    protected ViewGroup layExplanations;
    protected ListView lstRecentItineraries;
    /**
     * Created by the first load that reads the history and reused afterwards. Later loads do not
     * pass it the newly read list.
     */
    protected ItinerarySelectorRecentListAdapter lstRecentItinerariesAdapter;

    public ItinerarySelectorRecentListPageView(Context context) {
        super(context);
    }

    public ItinerarySelectorRecentListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItinerarySelectorRecentListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        Logs.info(this, "init");
        new RecentItinerariesAsyncLoader().execute();
    }

    /**
     * With no connection only the dialog appears. Otherwise position indexes the adapter attached
     * by the loader.
     */
    public void onItinerarySelected(int position) {
        // Check internet
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        }
        else {
            // Dismissed in both callback branches, so the dialog closes whether the calculation
            // succeeds or fails.
            final Dialog loader = Dialogs.loader(uiContext);
            loader.show();

            // Load selected itinerary
            final ItineraryRequest itineraryRequest = lstRecentItinerariesAdapter.getItem(position);
            // Recomputes from the stored request. Every returned itinerary goes to the map in one
            // ShowItinerariesEvent.
            itineraryCalculator.loadItineraries(itineraryRequest, new ItineraryClientCallback<List<Itinerary>>() {
                @Override
                public void success(List<Itinerary> itineraries) {
                    loader.dismiss();
                    // The map update is posted before the root-fragment event, in the same order
                    // as on the favourites page.
                    bus.post(new ShowItinerariesEvent(itineraries));
                    bus.post(new ShowRootFragmentEvent());
                }

                @Override
                public void failure(Response response, Throwable error) {
                    loader.dismiss();
                    // The response and throwable are not inspected, so every failure gives the
                    // same toast.
                    Toasts.error(uiContext, R.string.itinerary_calculate_error);
                }
            });
        }
    }

    private class RecentItinerariesAsyncLoader extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Left at 0 when reading throws, which then shows the explanations panel as if the
            // history were empty.
            int nbRecentItineraries = 0;
            try {
                // Get recent itineraries
                List<ItineraryRequest> recentItineraries = itineraryRequestHistoryRepository.all();
                // Only the first successful read creates the adapter. If the first read returns 2
                // requests and a later one returns 3, the count becomes 3 while the adapter still
                // holds the list it was given first.
                if (lstRecentItinerariesAdapter == null) {
                    lstRecentItinerariesAdapter = new ItinerarySelectorRecentListAdapter(uiContext, recentItineraries);
                }
                nbRecentItineraries = recentItineraries.size();
            }
            catch (Exception ex) {
                Logs.error(this, "Error : " + ex.getMessage());
                ex.printStackTrace();
            }
            return nbRecentItineraries;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(Integer nbRecentItineraries) {
            // Display explanations if empty
            layExplanations.setVisibility(nbRecentItineraries == 0 ? View.VISIBLE : View.GONE);

            // Set list adapter if we have recent itineraries
            if (nbRecentItineraries > 0) {
                // With a count of 0 this step is skipped, so an adapter attached by an earlier
                // load stays attached to the list.
                lstRecentItineraries.setAdapter(lstRecentItinerariesAdapter);
            }
        }
    }
}
