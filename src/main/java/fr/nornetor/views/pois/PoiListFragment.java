/*
 * Lists points of interest as cards in a grid, nearest first when a current location is known. The
 * points come either from pois directly or, if that is null, from poiIds resolved through the
 * repository. init calls loadNearPois, which fills and sorts the list and then passes it to
 * displayPois, which adds one PoiCardView per point to the grid.
 */
package fr.nornetor.views.pois;

import android.support.v7.widget.GridLayout;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiList;
import fr.nornetor.core.pois.comparators.PoiDistanceToPointComparator;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.geovelotours.R;

import java.util.Collections;

import javax.inject.Inject;

public class PoiListFragment extends BaseFragment implements Titlable
{
    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected PoiRepository poiRepository;

    /**
     * When both are set, pois wins. poiIds is read only while pois is still null.
     */
    protected PoiList pois;
    protected IdList poiIds;

    protected String title;

    // region Layouts

    protected GridLayout grdNear;

    //endregion

    @Override
    public String getTitle() {
        // An empty or null title falls back to the common_near string.
        return (Strings.isNullOrEmpty(title)) ? appContext.getString(R.string.common_near) : title;
    }

    public void init()
    {
        Logs.info(this, "init");
        loadNearPois();
    }

    public void loadNearPois()
    {
        if (pois == null && poiIds != null) {
            pois = new PoiList(poiRepository.getFromIds(poiIds.asArray()));
        }

        if (grdNear != null) {

            // Sorts the list in place by distance from the current location. Without a location,
            // the existing order is kept.
            if (geoLocationManager.hasGeoLocation()) {
                Collections.sort(pois, new PoiDistanceToPointComparator(geoLocationManager.getCurrentLocationAsGeoPoint()));
            }

            displayPois();
        }
    }

    public void displayPois()
    {
        Logs.debug(this, "pois: " + pois.size());
        for (Poi poi : pois) {
            // Each card is built from code and handed its point at once. It still waits for its
            // own init to become visible.
            PoiCardView poiCard = PoiCardView_.build(uiContext);
            poiCard.setPoi(poi );
            // Row and column positions are left undefined so the grid places cards itself. A
            // column weight of 1 with width 0 makes the columns share the width equally.
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 0f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
            layoutParams.width = 0;
            // The grid is not cleared first, so another call appends a second set of cards.
            grdNear.addView(poiCard, layoutParams);
        }
    }
}
