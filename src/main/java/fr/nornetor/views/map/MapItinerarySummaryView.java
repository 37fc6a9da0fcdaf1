/*
 * Shows a banner with the current itinerary's departure and arrival, and lets the user open the
 * itinerary chooser or cancel the itinerary. setItinerary stores the itinerary, fills the two
 * labels through init, and then shows the view. Clicks are wired by the subclass and go out as
 * events on the bus.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.nornetor.views.map.events.CancelItineraryEvent;
import fr.geovelotours.R;

import javax.inject.Inject;

public class MapItinerarySummaryView extends MapNotificationView {

    @Inject protected Analytics analytics;

    protected TextView txtFrom;
    protected TextView txtTo;

    protected Itinerary itinerary;

    public MapItinerarySummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void init() {
        Logs.debug(this, "init");
        super.init();

        // With no itinerary the labels keep their old text. A title over 25 characters keeps its
        // first 25 plus "...", so a 30-character title shows 25 characters then "...". A null or
        // empty title becomes the unknown-address string.
        if (itinerary != null) {
            String from = itinerary.getDeparture().title;
            if (!Strings.isNullOrEmpty(from) && from.length() > 25) {
                from = from.substring(0, 25) + "...";
            } else if (Strings.isNullOrEmpty(from)) {
                from = appContext.getString(R.string.unknown_address);
            }
            txtFrom.setText(from);

            String to = itinerary.getArrival().title;
            if (!Strings.isNullOrEmpty(to) && to.length() > 25) {
                to = to.substring(0, 25) + "...";
            } else if (Strings.isNullOrEmpty(to)) {
                to = appContext.getString(R.string.unknown_address);
            }
            txtTo.setText(to);
        }
    }

    public void showItineraryChooser() {
        // Acts only while visible, so a hidden banner never opens the chooser, and a null
        // itinerary is never passed on.
        if (itinerary != null && getVisibility() == VISIBLE) {
            bus.post(new ShowFragmentEvent(ItineraryFragment_.builder().itinerary(itinerary)
                    .build()));
        }
    }

    public void cancelItinerary() {
        // The analytics view is logged even when hidden; the cancel event and hide only happen
        // while visible.
        analytics.view("ItinerarySelectionCancel");
        if (getVisibility() == VISIBLE) {
            bus.post(new CancelItineraryEvent());
            hide();
        }
    }

    public void setItinerary(Itinerary itinerary) {
        Logs.debug(this, "itinerary_json: " + itinerary);
        this.itinerary = itinerary;
        // init must run before show so the labels already hold the new titles when the banner
        // appears.
        init();
        show();
    }
}
