/*
 * Holds one point of interest as a DBFlow model that can also be serialized: identity, publication
 * status, coordinates, descriptive text, label and category id lists, a date range and photos. The
 * photo getters read only the first element of the photo list and return null when there is none.
 * Two geo objects are derived from the coordinates: a point cached after the first request, and an
 * address rebuilt from the title on every call.
 */
package fr.nornetor.core.pois;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Poi extends BaseModel implements Serializable
{
    public Long id;

    public PublicationStatus publicationStatus;

    public double latitude;

    public double longitude;

    public String title;

    public String title_sanitized;

    public String description;

    public String address;

    public String city;

    public String phone;

    public String email;

    public String creator;

    public String web;

    public String urlDetails;

    public String referenceId;
    
    public IdList labels;

    public IdList categories;

    public DateTime startDate;

    public DateTime endDate;

    public PhotoList photos;

    public String tags;
    
    public boolean isImported;
    

    public Poi()
    {
    }


    /**
     * Checks both null and empty, so the two photo getters below never call get(0) on an absent or
     * empty list.
     */
    public boolean hasPhoto()
    {
        return ((photos != null) && (photos.size() > 0));
    }


    /**
     * Returns the url of the first photo, or null when hasPhoto is false; the other photos are
     * ignored.
     */
    public String getMainPhoto()
    {
        return hasPhoto() ? ((Photo) photos.get(0)).url : null;
    }


    /**
     * Same rule as getMainPhoto, but returns the first photo's thumbnail field.
     */
    public String getMainPhotoThumbnail()
    {
        return hasPhoto() ? ((Photo) photos.get(0)).thumbnail : null;
    }
    
    
    @Override
    public String toString()
    {
        // The title is printed under the key "type"; the coordinates, publication status, creator,
        // tags and import flag are left out.
        return "Poi{" +
            "id=" + id +
            ", type='" + title + '\'' +
            ", description='" + description + '\'' +
            ", address='" + address + '\'' +
            ", phone='" + phone + '\'' +
            ", email='" + email + '\'' +
            ", web='" + web + '\'' +
            ", city='" + city + '\'' +
            ", urlDetails='" + urlDetails + '\'' +
            ", referenceId='" + referenceId + '\'' +
            ", startDate='" + startDate + '\'' +
            ", endDate='" + endDate + '\'' +
            ", photos=" + photos +
            ", categories=" + categories +
            ", labels=" + labels +
            '}';
    }
    
    
    /**
     * Filled on the first getPoint call and then reused, so changing latitude or longitude later
     * does not change the point that getPoint returns.
     */
    private GeoPoint location = null;
    public GeoPoint getPoint()
    {
        if (location == null)
            location = new GeoPoint(latitude, longitude);
        return location;
    }
    
    /**
     * Builds a new GeoAddress on each call from the current title and coordinates; unlike
     * getPoint, nothing is cached.
     */
    public GeoAddress toGeoAddress()
    {
        return new GeoAddress(title, latitude, longitude);
    }


}
