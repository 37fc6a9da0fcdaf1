/*
 * Raw JSON shape of one media entry, copied field by field into a Media, with timestamps kept as
 * strings.
 */
package fr.nornetor.core.common.webservices.payloads;

import fr.nornetor.core.common.Media;
import fr.nornetor.core.common.MediaType;

public class MediaPayload {

    public long id;
    public String description;
    public String title;
    public String created;
    public String updated;
    public String url;
    public String type;
    public String copyright;

    public Media toMedia() {
        Media media = new Media();
        media.id = id;
        media.created = created;
        media.updated = updated;
        media.title = title;
        media.description = description;
        media.url = url;
        if (type != null) {
            // The type must match a MediaType constant name exactly, case included; an unknown
            // value sets the type to null instead of failing the whole conversion.
            try {
                media.type = MediaType.valueOf(type);
            } catch (IllegalArgumentException e) {
                media.type = null;
            }
        }
        media.copyright = copyright;
        return media;
    }
}
