/*
 * Shows the found itineraries as swipeable pages inside a sliding-up panel, or shows a no-results
 * text when the list is null or empty. setLaySlider must be called before the first page is
 * created, because both the first-page callback and every page change make the selected page's
 * header the panel's drag view. setItineraries stores the list and reruns init, which builds a new
 * adapter and announces each selected page on the bus with its index and itinerary. A floating
 * action button event starts guided navigation along the itinerary on screen, but only when GPS is
 * on.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.services.NavigationGuideService;
import fr.nornetor.views.events.floatingactionbutton.OnFabItineraryClickedEvent;
import fr.nornetor.views.map.adapters.ItineraryAdapter;
import fr.nornetor.views.map.events.ShowItinerariesSelectionEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import javax.inject.Inject;

@SuppressWarnings("WeakerAccess")
@EView
public class MapMainSlidingItineraryView extends BaseFrameLayout {

    // Injections
    @Inject
    protected Analytics analytics;
    @Inject
    protected GeoLocationManager geoLocationManager;

    // Views
    @ViewById
    protected ViewPager vpgItineraries;
    @ViewById
    protected TextView txtNoResults;

    // Data
    protected SlidingUpPanelLayout laySlider;
    /**
     * Rebuilt on every init that finds itineraries, so passing a new list replaces the previous
     * adapter.
     */
    protected ItineraryAdapter adapter;
    /**
     * Stays null until setItineraries is called; if init runs while it is still null, the empty
     * state is shown.
     */
    protected List<Itinerary> itineraries;


    public MapMainSlidingItineraryView(Context context) {
        super(context);
    }

    public MapMainSlidingItineraryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingItineraryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    public void init() {
        // A null list and an empty list take the same branch, which hides the pager and shows
        // txtNoResults.
        if (itineraries != null && !itineraries.isEmpty()) {
            analytics.view("ItinerarySlideUp");
            Analytics.goal("SeeItineraries");
            txtNoResults.setVisibility(GONE);
            vpgItineraries.setVisibility(VISIBLE);
            // The callback runs when the adapter creates its first page. It makes that page's
            // header the drag view and announces index 0, because the page-change listener below
            // only reports later swipes.
            adapter = new ItineraryAdapter(uiContext, itineraries, new ItineraryAdapter.OnCreateFirstViewListener() {

                @Override
                public void viewCreated(MapMainSlidingItineraryPageView view) {
                    laySlider.setDragView(view.getHeaderLayout());
                    bus.post(new ShowItinerariesSelectionEvent(0, itineraries.get(0)));
                }
            });
            vpgItineraries.setAdapter(adapter);

            vpgItineraries.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (itineraries != null && laySlider != null) {
                        analytics.swipe("ItinerarySelectionSwitch");
                        // The page is looked up by tag, so the adapter must tag each page view
                        // with its Integer position; with no matching tag, findViewWithTag returns
                        // null.
                        MapMainSlidingItineraryPageView view = (MapMainSlidingItineraryPageView) vpgItineraries.findViewWithTag(position);
                        laySlider.setDragView(view.getHeaderLayout());
                        bus.post(new ShowItinerariesSelectionEvent(position, itineraries.get(position)));
                    }
                }
            });
        } else {
            txtNoResults.setVisibility(VISIBLE);
            vpgItineraries.setVisibility(GONE);
        }
    }

    @Subscribe
    public void navigateToCurrentItinerary(OnFabItineraryClickedEvent event) {
        analytics.menuClick("MenuMainNavigation");
        // Without GPS the user gets a dialog and no navigation starts.
        if (geoLocationManager.isGPSEnabled()) {
            // Nothing happens when no itinerary is on screen, for example before setItineraries or
            // with an empty list.
            if (getCurrentItinerary() != null) {
                NavigationGuideService.start(appContext, getCurrentItinerary(), false);
            }
        } else {
            Dialogs.notifyGPSNeeded(uiContext);
        }

    }

    public void setLaySlider(SlidingUpPanelLayout laySlider) {
        this.laySlider = laySlider;
    }

    /**
     * Calls init immediately, so the views must already be bound; the pager and the empty text
     * then reflect the new list.
     */
    public void setItineraries(List<Itinerary> itineraries) {
        Logs.debug(this, "itineraries: " + itineraries);
        this.itineraries = itineraries;
        init();
    }

    public Itinerary getCurrentItinerary() {
        // Uses the pager's current page as the index. With two itineraries and the second page
        // shown, getCurrentItem returns 1 and the second itinerary is returned. It returns null
        // when the list is null or empty or the pager is unbound.
        return itineraries != null && itineraries.size() > 0 && vpgItineraries != null ? itineraries.get(vpgItineraries.getCurrentItem()) : null;
    }

}
