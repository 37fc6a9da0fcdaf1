/*
 * JSON list of photo entries that converts into a PhotoList, keeping the order and skipping any
 * entry whose conversion returns null.
 */
package fr.nornetor.core.common.webservices.payloads;

import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PhotoList;

import java.util.ArrayList;

public class PhotoListPayload extends ArrayList<PhotoPayload> {


    public PhotoList toPhotos() {
        PhotoList photolist = new PhotoList();
        for(PhotoPayload m : this) {
            Photo photo = m.toPhoto();
            if(photo != null) {
                photolist.add(photo);
            }
        }
        return photolist;
    }
}
