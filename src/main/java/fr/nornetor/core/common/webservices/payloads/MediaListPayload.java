/*
 * JSON list of media entries that converts into a MediaList, keeping the order and skipping any
 * entry whose conversion returns null.
 */
package fr.nornetor.core.common.webservices.payloads;

import fr.nornetor.core.common.Media;
import fr.nornetor.core.common.MediaList;

import java.util.ArrayList;

public class MediaListPayload extends ArrayList<MediaPayload> {


    public MediaList toMedias() {
        MediaList MedialList = new MediaList();
        for(MediaPayload m : this) {
            Media media = m.toMedia();
            if(media != null) {
                MedialList.add(media);
            }
        }
        return MedialList;
    }
}
