/*
 * Shows a single cyclability rating: author, date, comment, a thumbs icon, and a map of the rated
 * place. init() must run after the view fields, mapView and cyclabilityRating are set. It embeds
 * the injected map view in layMap, configures and centres the map, then fills the text and icon
 * views. The lifecycle methods forward to the map view: the map resumes after the fragment and
 * pauses before it.
 */
package fr.nornetor.views.reports;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.map.NornetorMapView;
import fr.geovelotours.R;

import javax.inject.Inject;

public class MyReportsViewCyclabilityFragment extends BaseFragment implements Titlable {

    // Dependencies

    @Inject protected NornetorMapView mapView;
    @Inject protected CyclabilityClient cyclabilityClient;
    @Inject protected Analytics analytics;

    // Views

    protected ViewGroup layMap;
    protected TextView txtAuthor;
    protected TextView txtDate;
    protected TextView txtDescription;
    protected ImageView imgFriendly;

    /**
     * Must be non-null before init(): setUpMap and setUpCyclabilityRating read it without a null
     * check.
     */
    protected CyclabilityRating cyclabilityRating;

    // Overridden methods

    @Override
    public String getTitle() {
        return appContext.getString(R.string.common_cyclability);
    }

    // Methods

    public void init() {
        analytics.view("ReportsViewCyclabilityDetail");

        // The shared map view fills layMap in both directions.
        layMap.addView(mapView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setUpMap();

        setUpCyclabilityRating();
    }

    public void setUpCyclabilityRating() {
        txtAuthor.setText(appContext.getString(R.string.common_by) + " " + cyclabilityRating.creator);
        txtDate.setText(appContext.getString(R.string.common_the) + " " + cyclabilityRating.getFormattedCreated());
        txtDescription.setText(cyclabilityRating.comment);
        // Ratings above 4 get thumbs up; for example, 5 shows thumbs up and 4 shows thumbs down.
        imgFriendly.setImageResource(cyclabilityRating.rating > 4 ? R.drawable.ic_thumbs_up : R.drawable.ic_thumbs_down);
    }

    // Lifecycle

    @Override
    public void onResume() {
        super.onResume();
        // The fragment resumes first, then the map.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map pauses before the fragment, the reverse of onResume.
        mapView.onPause();
        super.onPause();
    }

    // Tools

    private void setUpMap() {
        Logs.debug(this, "rating: " + cyclabilityRating);

        // Online mode is chosen only when a point exists and lies outside the zone bounds. A null
        // point or a point inside the bounds selects Offline.
        if (cyclabilityRating.geo_point != null && !Zones.getBounds(appContext).contains(cyclabilityRating.geo_point)) {
            mapView.setMapMode(MapMode.Online);
        } else {
            mapView.setMapMode(MapMode.Offline);
        }

        // Facilities and cyclability overlays are turned off before setUpMap, so the map shows
        // only this rating's geometry.
        mapView.setShowFacilities(false);
        mapView.setShowCyclability(false);
        mapView.setUpMap();
        mapView.showUserLocation();

        // Draws the rating either as an intersection or as a street segment, depending on the
        // rating's own check.
        if (cyclabilityRating.isIntersection()) {
            mapView.displayCyclabilityIntersection(cyclabilityRating.getAsIntersection());
        } else {
            mapView.displayCyclabilityStreet(cyclabilityRating.getAsStreet());
        }

        // Without a point, no zoom happens and the map keeps the view it had after setUpMap.
        if (cyclabilityRating.geo_point != null) {
            mapView.zoomToGeoAddress(new GeoAddress("", cyclabilityRating.geo_point.getLatitude(), cyclabilityRating.geo_point.getLongitude()));
        }
    }

}
