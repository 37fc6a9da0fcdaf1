/*
 * Raw JSON shape of one photo entry, copied field by field into a Photo.
 */
package fr.nornetor.core.common.webservices.payloads;

import fr.nornetor.core.common.Photo;
import fr.nornetor.core.utils.Strings;

public class PhotoPayload {

    public long id;
    public String description;
    public String title;
    public String created;
    public String updated;
    public String url;
    public String thumbnail;
    public String thumbnailSquare;
    public String copyright;

    public Photo toPhoto() {

        Photo photo = new Photo();
        photo.id = id;
        photo.created = created;
        photo.updated = updated;
        photo.title = title;
        photo.description = description;
        photo.url = url;
        // Missing thumbnails fall back to the full image url, so a payload with only url set gets
        // that same address for url, thumbnail and thumbnailSquare.
        photo.thumbnail = !Strings.isNullOrEmpty(thumbnail) ? thumbnail : url;
        photo.thumbnailSquare = !Strings.isNullOrEmpty(thumbnailSquare) ? thumbnailSquare : url;
        photo.copyright = copyright;
        return photo;
    }
}
