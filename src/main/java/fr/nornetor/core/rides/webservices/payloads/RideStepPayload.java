/*
 * Holds one decoded ride step and copies it onto a RideStep entity, converting photos and medias
 * when present.
 */
package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.MediaListPayload;
import fr.nornetor.core.common.webservices.payloads.PhotoListPayload;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.utils.Logs;

public class RideStepPayload {

    public long id;
    public int order;
    public String title;
    public String description;
    public GeoPointPayload geo_point;
    public long poiId;
    public PhotoListPayload photos;
    public MediaListPayload medias;

    /**
     * Returns a ride step
     * @return ride step
     */
    public RideStep toRideStep() {
        RideStep step = new RideStep();
        // A failure is logged with the step id and title, and the partly filled step is still
        // returned. With geo_point null, for example, id, order, title and description are set,
        // but geoPoint, poiId, photos and medias keep their defaults.
        try {
            step.id = id;
            step.order = order;
            step.title = title;
            step.description = description;
            step.geoPoint = geo_point.toGeoPoint();
            step.poiId = poiId;
            step.photos = photos != null ? photos.toPhotos() : null;
            step.medias = medias != null ? medias.toMedias() : null;
        } catch (Exception e) {
            Logs.error(this, id + " " + title);
            e.printStackTrace();
        }
        return step;
    }

}
