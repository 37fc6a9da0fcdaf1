/*
 * Shows one itinerary in a sliding map page: distance, duration, title, main directions, a bar of
 * road-type shares, a slope-colored elevation chart and a list of steps. setItinerary stores the
 * route and calls init. init fills every view, checks whether the route is already a saved
 * favorite, and starts StepsLoader to build the step adapter in the background. The favorite
 * button saves or removes the route through the saved-itinerary client, and each success updates
 * savedItinerary and runs init again to refresh the page. Tapping a chart point or a step posts a
 * ShowItineraryInstructionEvent on the bus with the matching geometry point, and the start button
 * posts OnFabItineraryClickedEvent.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryElevation;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.utils.ItineraryTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AvailableTransportModes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.views.itinerary.ItineraryWaysPreviewView;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.events.floatingactionbutton.OnFabItineraryClickedEvent;
import fr.nornetor.views.map.adapters.ItineraryInstructionsAdapter;
import fr.nornetor.views.map.events.ShowItineraryInstructionEvent;
import fr.geovelotours.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Sliding panel to display itinerary details
 */
@EViewGroup(R.layout.view_map_sliding_itinerary_page)
public class MapMainSlidingItineraryPageView extends BaseRelativeLayout {

    @Inject protected ReverseGeocodingClient reverseGeocodingClient;
    @Inject protected ItineraryClient itineraryClient;
    @Inject protected AccountManager accountManager;
    @Inject protected Analytics analytics;

    /**
     * Saved-itinerary services: the manager's isAvailable gates the whole favorite block in init,
     * the repository matches a route id to a stored favorite, and the client saves or removes
     * favorites.
     */
    @Inject protected SavedItineraryClient savedItineraryClient;
    @Inject protected SavedItineraryManager savedItineraryManager;
    @Inject protected SavedItineraryRepository savedItineraryRepository;

    /**
     * These are bound from the layout before init first runs with an itinerary, and init and the
     * display methods write to them without null checks.
     */
    @ViewById(R.id.txtDistance) protected TextView txtDistance;
    @ViewById(R.id.txtTime) protected TextView txtTime;
    @ViewById(R.id.txtRouteTitle) protected TextView txtRouteTitle;
    @ViewById(R.id.txtRouteDirection) protected TextView txtRouteDirection;
    @ViewById(R.id.txtWaysExplanation) protected TextView txtWaysExplanation;
    @ViewById(R.id.lstSteps) protected ListView lstSteps;
    @ViewById(R.id.imgFavorite) protected ImageView imgFavorite;
    @ViewById(R.id.imgArrowLeft) protected ImageView imgArrowLeft;
    @ViewById(R.id.imgArrowRight) protected ImageView imgArrowRight;
    @ViewById(R.id.laySlidingItineraryHeader) protected ViewGroup laySlidingItineraryHeader;
    @ViewById(R.id.layAltimetryExplanationNoSlope) protected ViewGroup layAltimetryExplanationNoSlope;
    @ViewById(R.id.layAltimetryExplanationEasySlope) protected ViewGroup layAltimetryExplanationEasySlope;
    @ViewById(R.id.layAltimetryExplanationHardSlope) protected ViewGroup layAltimetryExplanationHardSlope;

    @ViewById(R.id.skbRecommendedWays) protected ItineraryWaysPreviewView skbRecommendedWays;
    @ViewById(R.id.viewAltimetry) protected LineChart viewAltimetry;

    /**
     * Favorite record for the current itinerary, or null when it is not saved. It is filled by
     * recognize or by a save response and cleared after a removal, and saveItinerary reads it to
     * choose between saving and removing.
     */
    private SavedItinerary savedItinerary;
    /**
     * Route shown by the page. init leaves every view untouched while this is null.
     */
    private Itinerary itinerary;

    public MapMainSlidingItineraryPageView(Context context) {
        super(context);
    }

    /**
     * Inits views
     */
    @AfterViews
    public void init() {
        // Runs after view binding, from setItinerary, and after each favorite change. Each run
        // rewrites the texts, rebuilds the ways bar and chart, and reloads the step list.
        Logs.debug(this, "init");

        // Inits views
        if (itinerary != null) {
            txtDistance.setText(Distances.format(itinerary.distances.total));
            txtTime.setText(Durations.format(itinerary.duration));
            txtRouteTitle.setText(ItineraryTypeUtils.toReadableString(appContext, itinerary.type));
            String itineraryDirection = ItineraryUtils.getMainDirections(itinerary);
            // The direction line is hidden when no main direction is found.
            txtRouteDirection.setVisibility(!Strings.isNullOrEmpty(itineraryDirection) ? View.VISIBLE : View.GONE);
            txtRouteDirection.setText(appContext.getString(R.string.common_by) + " " + itineraryDirection);
            displayRecommendedWays();
            displayAltimetry();

            // We check if savedItinerary is already saved, based on id
            if (savedItineraryManager.isAvailable()) {
                // The lookup by id runs only when no favorite is known yet and the base data flag
                // is set, so a record that came back from a save is kept as it is.
                if (savedItinerary == null && Prefs.getBoolean(appContext, "base_data_loaded")) {
                    savedItinerary = savedItineraryRepository.recognize(itinerary.id);
                }

                imgFavorite.setImageResource(savedItinerary != null ? R.drawable.ic_favorite : R.drawable.ic_favorite_empty);

                // A saved description, when present, replaces the itinerary type as the title.
                if (savedItinerary != null && !Strings.isNullOrEmpty(savedItinerary.description)) {
                    txtRouteTitle.setText(savedItinerary.description);
                }
            }

            // A new task is created on each call because an AsyncTask instance can execute only
            // once. The list gets its adapter when the task finishes.
            new StepsLoader().execute();
        }
    }

    @Click(R.id.txtStartNavigation)
    public void navigateToAddress() {
        // Sends event
        bus.post(new OnFabItineraryClickedEvent());
    }

    @Click(R.id.btnShare)
    public void shareItinerary() {
        analytics.click("ItineraryShare");

        IncentiveUtils.launchShareItinerary(uiContext, itinerary);
    }

    /**
     * Toggles the favorite state. It needs internet and a connected user, then either removes the
     * existing saved record or asks for a title and saves the route id with its waypoints. A
     * failure only shows an error toast and leaves savedItinerary unchanged.
     */
    @Click(R.id.btnFavorite)
    public void saveItinerary() {
        // Checks internet
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        }
        // Checks user is connected
        else if (!accountManager.isUserConnected()) {
            // After login the listener calls saveItinerary again, so the internet and account
            // checks run once more before the toggle.
            Dialogs.notifyAccountNeeded(uiContext, bus, new MyAccountAuthenticationFragment.AuthenticationListener() {
                @Override
                public void onUserAuthenticated() {
                    saveItinerary();
                }
            });
        } else {
            // Toggles save/unsave itinerary
            if (savedItinerary != null) {
                savedItineraryClient.remove(savedItinerary, new NornetorCallback<SavedItinerary>() {
                    @Override
                    public void onSuccess(SavedItinerary object) {
                        // The record is cleared before init runs, so the redraw starts from the
                        // unsaved state.
                        MapMainSlidingItineraryPageView.this.savedItinerary = null;
                        MapMainSlidingItineraryPageView.this.init();
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        Toasts.error(uiContext, R.string.error_unknown);
                    }
                });
            } else {
                Logs.debug(this, String.valueOf(itinerary.waypoints));
                // We display input dialog
                Dialogs.input(uiContext, appContext.getString(R.string.common_title_enter), "", appContext.getString(R.string.common_validate), new Dialogs.DialogInputListener() {
                    @Override
                    public void onInputValidated(String title) {
                        // A null or empty title closes the dialog without saving.
                        if (!Strings.isNullOrEmpty(title)) {
                            Logs.debug(this, String.valueOf(itinerary.waypoints));
                            savedItineraryClient.save(itinerary.id, title, itinerary.waypoints, new NornetorCallback<SavedItinerary>() {
                                @Override
                                public void onSuccess(SavedItinerary savedItineraryResponse) {
                                    // The server response becomes the saved record, so init shows
                                    // the filled icon and uses its description as the title.
                                    MapMainSlidingItineraryPageView.this.savedItinerary = savedItineraryResponse;
                                    MapMainSlidingItineraryPageView.this.init();
                                }

                                @Override
                                public void onFailure(ClientFailure failure) {
                                    Toasts.error(uiContext, R.string.error_unknown);
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the road-type bar when the BIKE mode is available, and otherwise hides the bar and its
     * text. Each share is that road distance divided by the total, times 100. For example, 3000
     * recommended out of 12000 gives 25, and the text shows the integer part before the localized
     * suffix.
     */
    public void displayRecommendedWays() {
        if(AvailableTransportModes.isAvailable(appContext, "BIKE")) {
            skbRecommendedWays.init();

            // The float cast makes the division fractional instead of truncating.
            float recommendedWaysPercent = (float) itinerary.distances.recommendedRoads / itinerary.distances.total * 100;
            float normalWaysPercent = (float) itinerary.distances.normalRoads / itinerary.distances.total * 100;
            float discouragedWaysPercent = (float) itinerary.distances.discouragedRoads / itinerary.distances.total * 100;

            Logs.info(this, "distances:" + itinerary.distances);
            Logs.info(this, "recommended:" + recommendedWaysPercent + ", normal:" + normalWaysPercent + ", discouraged:" + discouragedWaysPercent);

            skbRecommendedWays.addWay(ContextCompat.getColor(appContext, R.color.itinerary_ways_recommended), recommendedWaysPercent);
            skbRecommendedWays.addWay(ContextCompat.getColor(appContext, R.color.itinerary_ways_normal), normalWaysPercent);
            skbRecommendedWays.addWay(ContextCompat.getColor(appContext, R.color.itinerary_ways_discouraged), discouragedWaysPercent);
            skbRecommendedWays.invalidate();

            // The int cast drops the fraction, so 25.9 is shown as 25.
            txtWaysExplanation.setText((int) recommendedWaysPercent + appContext.getString(R.string.navigation_percent_of_ways_recommended));
        } else {
            skbRecommendedWays.setVisibility(GONE);
            txtWaysExplanation.setVisibility(GONE);
        }
    }

    /**
     * Draws the merged elevation profile of all sections as a filled line chart. Each point is
     * colored by the slope to the next point, and only the legend rows for slope classes that
     * occur are shown. Null or empty data only logs an error and leaves the chart and legend as
     * they were.
     */
    public void displayAltimetry() {
        final List<ItineraryElevation> elevations = ItineraryUtils.mergeAllSectionsElevations(itinerary);
        if (elevations == null || elevations.size() == 0) {
            Logs.error(this, "elevations is empty");
        } else {
            ArrayList<String> xVals = new ArrayList<String>();

            for (int i = 0; i < elevations.size(); i++) {
                xVals.add(String.valueOf(elevations.get(i).distanceFromItineraryStart));
            }

            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            // Holds one color per point, indexed like yVals1.
            int[] mColors = new int[elevations.size()];

            int noSlope = ContextCompat.getColor(appContext, R.color.itinerary_slope_none);
            int easySlope = ContextCompat.getColor(appContext, R.color.itinerary_slope_easy);
            int hardSlope = ContextCompat.getColor(appContext, R.color.itinerary_slope_hard);

            double minElevation = Double.MAX_VALUE;
            double maxElevation = Double.MIN_VALUE;

            // Color of slope
            boolean isThereNoSlope = false;
            boolean isThereEasySlope = false;
            boolean isThereHardSlope = false;

            for (int i = 0; i < elevations.size(); i++) {
                final ItineraryElevation e0 = elevations.get(i);

                // Next elevation. If this is last one, keep last
                ItineraryElevation e1 = e0;
                if (i < elevations.size() - 1) {
                    e1 = elevations.get(i + 1);
                }

                double elevation0 = e0.elevation;

                minElevation = Math.min(minElevation, elevation0);
                maxElevation = Math.max(maxElevation, elevation0);

                // The x value is the distance from the itinerary start, and the y value is the
                // elevation.
                Entry entry = new Entry(e0.distanceFromItineraryStart, (float) elevation0);
                // A point at distance 0 after the first one reuses the previous point's distance
                if(e0.distanceFromItineraryStart == 0 && i>0)
                {
                    entry = new Entry(elevations.get(i-1).distanceFromItineraryStart, (float) elevation0);
                }

                // Keeps data for click event
                entry.setData(i);
                // Each entry carries its list index (set just above), and onValueSelected uses it
                // to find the elevation again.
                yVals1.add(entry);

                // Defines slope
                double elevation1 = e1.elevation;
                // Slope is the rise divided by the horizontal distance to the next point. The last
                // point, which is compared with itself, and any step with zero or negative
                // distance get 0. Example: going from 100 to 106 over a distance of 100 gives
                // 0.06, which is 6 percent and counts as easy.
                double derivative = elevation1 - elevation0;
                double horizontalDistance = e1.distanceFromItineraryStart - e0.distanceFromItineraryStart;
                double slope = horizontalDistance > 0 ? derivative / horizontalDistance : 0;
                // The int cast truncates toward zero, so -0.4 percent counts as 0 and falls in the
                // no-slope class.
                int slopePercent = (int) (slope * 100);

                int color;

                // No slope > 0% to 5%
                if (slopePercent >= 0 && slopePercent <= 5) {
                    color = noSlope;
                    isThereNoSlope = true;
                }
                // Easy slope > 5% to 7%
                else if (slopePercent >= 0 && slopePercent <= 7) {
                    color = easySlope;
                    isThereEasySlope = true;
                }
                // Easy slope > 7% to 10%
                else if (slopePercent >= 0 && slopePercent <= 10) {
                    color = easySlope;
                    isThereEasySlope = true;
                }
                // Hard slope > 10% to 15%
                else if (slopePercent >= 0 && slopePercent <= 15) {
                    color = hardSlope;
                    isThereHardSlope = true;
                }
                // Downward slope
                else if (slopePercent <= 0 && slopePercent > -7) {
                    color = easySlope;
                    isThereEasySlope = true;
                } else if (slopePercent <= -7) {
                    color = easySlope;
                    isThereEasySlope = true;
                } else {
                    color = hardSlope;
                    isThereHardSlope = true;

                }
                mColors[i] = color;
            }

            // Shows only the legend rows for slope classes that appeared in the loop.
            layAltimetryExplanationNoSlope.setVisibility(isThereNoSlope ? View.VISIBLE : View.GONE);
            layAltimetryExplanationEasySlope.setVisibility(isThereEasySlope ? View.VISIBLE : View.GONE);
            layAltimetryExplanationHardSlope.setVisibility(isThereHardSlope ? View.VISIBLE : View.GONE);


            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals1, "Altimetry");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(ColorTemplate.getHoloBlue());
            set1.setLineWidth(2f);
            set1.setHighLightColor(ContextCompat.getColor(appContext, R.color.nornetor_primary));
            // These per-point slope colors replace the single blue line color set above.
            set1.setColors(mColors);
            set1.setFillAlpha(20);
            // The fill uses its own color, drawn at low alpha under the line.
            set1.setFillColor(ContextCompat.getColor(appContext, R.color.itinerary_altimetry_fill));
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            set1.setDrawFilled(true);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(dataSets);

            viewAltimetry.setData(data);

            // No info text
            Description desc = new Description();
            // An empty description keeps the chart from drawing any description text.
            desc.setText("");
            viewAltimetry.setDescription(desc);

            viewAltimetry.getLegend().setEnabled(false);

            viewAltimetry.setDoubleTapToZoomEnabled(false);

            // enable touch gestures
            viewAltimetry.setDragEnabled(true);
            viewAltimetry.setPinchZoom(true);

            // enable scaling and dragging
            viewAltimetry.setScaleEnabled(true);

            // hide x axis values
            viewAltimetry.getXAxis().setEnabled(false);
            viewAltimetry.setDrawGridBackground(false);
            viewAltimetry.setDrawMarkerViews(false);
            viewAltimetry.setBackgroundColor(Color.WHITE);
            viewAltimetry.getXAxis().setDrawAxisLine(false);
            viewAltimetry.getXAxis().setAxisLineColor(Color.TRANSPARENT);
            viewAltimetry.getXAxis().setDrawGridLines(false);
            viewAltimetry.getAxisRight().setDrawAxisLine(false);
            viewAltimetry.getAxisLeft().setDrawAxisLine(false);
            // Neither axis is forced to start at zero, so the scale follows the elevation range
            // and small height changes stay visible.
            viewAltimetry.getAxisRight().setStartAtZero(false);
            viewAltimetry.getAxisLeft().setStartAtZero(false);
            // only show min and max labels
            viewAltimetry.getAxisRight().setLabelCount(2, false);

            // Selecting a point looks up its elevation through the stored index and posts the
            // geometry point at that elevation's index within its section.
            viewAltimetry.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    ItineraryElevation elevation = elevations.get((Integer) e.getData());
                    bus.post(new ShowItineraryInstructionEvent(elevation.section.geometry.get(elevation.indexInGeometry)));
                }

                @Override
                public void onNothingSelected() {
                }
            });

            // Right-axis labels show the truncated value with an "m" suffix, so 152.7 becomes
            // 152m.
            viewAltimetry.getAxisRight().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return (int) value + "m";
                }
            });
            // hide left axis
            viewAltimetry.getAxisLeft().setEnabled(false);
        }
    }

    /**
     * Gives callers the header view group of the sliding page.
     */
    public ViewGroup getHeaderLayout() {
        return laySlidingItineraryHeader;
    }

    /**
     * Stores the route and redraws the whole page right away through init.
     */
    public void setItinerary(Itinerary itinerary) {
        Logs.debug(this, "itinerary: " + itinerary);
        this.itinerary = itinerary;
        init();
    }

    /**
     * INVISIBLE keeps the arrow's space in the layout, so the header does not shift.
     */
    public void hideLeftArrow() {
        imgArrowLeft.setVisibility(View.INVISIBLE);
    }

    public void hideRightArrow() {
        imgArrowRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the instruction adapter off the UI thread from the instructions of all sections, then
     * sets it on the list on the UI thread. A null instruction list gives a null adapter, which
     * leaves the list with no adapter.
     */
    private class StepsLoader extends AsyncTask<String, Void, ItineraryInstructionsAdapter> {

        @Override
        protected void onPreExecute() { }

        @Override
        protected ItineraryInstructionsAdapter doInBackground(String ... params) {
            ItineraryInstructionsAdapter adapter = null;
            // Reads the itinerary field when the task runs, not when it is created.
            List<ItineraryInstruction> instructions = ItineraryUtils.getAllSectionsInstructions(itinerary);
            if(instructions != null) {
                adapter = new ItineraryInstructionsAdapter(uiContext, itinerary, instructions, new ItineraryInstructionsAdapter.InstructionListener() {
                    @Override
                    public void onInstructionClicked(ItineraryInstruction instruction) {
                        // Tapping a step posts the geometry point at that instruction's index
                        // within its section.
                        bus.post(new ShowItineraryInstructionEvent(instruction.section.geometry.get(instruction.indexInGeometry)));
                    }
                });
            }
            return adapter;
        }

        @Override
        protected void onProgressUpdate(Void... values) { }

        @Override
        protected void onPostExecute(ItineraryInstructionsAdapter adapter) {
            // Sets adapter to list view
            lstSteps.setAdapter(adapter);
        }
    }


}
