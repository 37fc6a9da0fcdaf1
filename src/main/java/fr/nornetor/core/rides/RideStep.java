/*
 * Holds one step of a ride: its position, linked point of interest, text, photos, media and
 * location. It adds a log-friendly toString and access to the first photo.
 */
package fr.nornetor.core.rides;

import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

public class RideStep implements Serializable {

    public long id;
    // Index in the ride steps list
    public int order;
    public long poiId;

    public String title;

    public PhotoList photos;

    public String description;
    public MediaList medias;

    public GeoPoint geoPoint;

    public String toString() {
        // Prints order under the label index and title under type. A null photos or medias list
        // prints as 0, and a description longer than 50 characters is cut, so an 80-character text
        // shows its first 50.
        StringBuilder sb = new StringBuilder();

        sb.append("RideStep{");
        sb.append("id=").append(id);
        sb.append(", index=").append(order);
        sb.append(", poiId=").append(poiId);
        sb.append(", type='").append(title).append('\'');
        sb.append(", photos=").append(photos == null ? 0 : photos);
        sb.append(", medias=").append(medias == null ? 0 : medias);
        sb.append(", description='").append(Strings.isNullOrEmpty(description) || description.length() <= 50 ? description : description.substring(0, 50)).append('\'');
        sb.append(", geoPoint=").append(geoPoint);
        sb.append('}');

        return sb.toString();
    }

    /**
     * False for a null list as well as an empty one, which lets getPhotoUrl and getPhoto call
     * get(0) without a bounds failure.
     */
    public boolean hasPhoto() {
        return photos != null && photos.size() > 0;
    }

    public String getPhotoUrl() {
        if (hasPhoto()) {
            return photos.get(0).url;
        }
        return null;
    }

    public Photo getPhoto() {
        if (hasPhoto()) {
            return photos.get(0);
        }
        return null;
    }
}
