/*
 * Holds one decoded ride set and maps it onto a RideSet entity. It copies the scalar fields,
 * converts the geometry and icon point (both null when absent), and converts its ride
 * compositions.
 */
package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.engine.webservices.payloads.GeoMultiLineStringPayload;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideSetComposition;

public class RideSetPayload {

    public long id;
    public String title;
    public AreaWide area_wide;
    public long distance;
    public String description;
    public String theme_primary_color;
    public String theme_secondary_color;
    public String icon;
    public PublicationStatus publication_status;

    public GeoMultiLineStringPayload geometry_condensed;
    public GeoPointPayload geo_point_icon;

    public RideSetCompositionListPayload rides;

    /**
     * Returns the ride set
     * @return ride set
     */
    public RideSet toRideSet() {
        RideSet rideSet = new RideSet();
        rideSet.id = id;
        rideSet.title = title;
        rideSet.distance = distance;
        rideSet.description = description;
        rideSet.themePrimaryColor = theme_primary_color;
        rideSet.themeSecondaryColor = theme_secondary_color;
        rideSet.icon = icon;
        rideSet.areaWide = area_wide;
        rideSet.geometryCondensed = geometry_condensed != null ? geometry_condensed.toGeoMultiLineString() : null;
        rideSet.publicationStatus = publication_status;
        rideSet.geoPointIcon = geo_point_icon != null ? geo_point_icon.toGeoPoint() : null;

        // Compositions are converted first so the loop below can link each one back to this set.
        rideSet.rides = rides.toRideSetCompositions();

        rideSet.ridesId = new IdList();
        // Each composition gets this set's id, and its ride id is appended to ridesId in
        // composition order. For compositions with ride ids 4 and 9, ridesId holds 4 then 9.
        for(RideSetComposition composition : rideSet.rides) {
            composition.rideSetId = id;
            rideSet.ridesId.add(composition.rideId);
        }

        return rideSet;
    }

}
