/*
 * A startup menu view with two clickable areas that post navigation requests on the app bus. One
 * asks for the root fragment; the other asks for an itinerary fragment as a root-plus screen.
 */
package fr.nornetor.views.menu;

import android.content.Context;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.geovelotours.R;

import org.androidannotations.annotations.Click;

import javax.inject.Inject;

public class StartUpMenuView extends BaseLinearLayout {

    public StartUpMenuView(Context context) {
        super(context);
    }

    @Inject protected Analytics analytics;

    //
    //  GUI EVENTS.
    //

    @Click(R.id.layMenuShowMap)
    public void showMap() {
        bus.post(new ShowRootFragmentEvent());
    }

    @Click(R.id.layMenuShowItinerary)
    public void showItinerary() {
        // A fresh itinerary fragment is built on every click and carried by the event.
        bus.post(new ShowRootPlusFragmentEvent(ItineraryFragment_.builder().build()));
    }

}
