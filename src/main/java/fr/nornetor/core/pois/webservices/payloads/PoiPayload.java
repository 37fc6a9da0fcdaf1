/*
 * Holds one POI as received from the server and maps it to a new Poi, filling in derived values
 * and defaults where the payload lacks data.
 */
package fr.nornetor.core.pois.webservices.payloads;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.common.webservices.payloads.PhotoListPayload;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.utils.StringsUtils;

public class PoiPayload
{
    public long id;
    public GeoPointPayload geo_point;
    public String creator;
    public String title;
    public String description;
    public String address;
    public String phone;
    public String email;
    public String web;
    public String city;
    public String url_details;
    public String reference_id;
    public PublicationStatus publication_status;
    public boolean is_imported;
    public String tags;
    public PhotoListPayload photos;
    public IdList categories;
    public IdList labels;
    public String start_date;
    public String end_date;

    public Poi toPoi()
    {
        Poi poi = new Poi();
        poi.id = id;
        // Without a geo_point, both latitude and longitude are left null rather than set to zero.
        poi.latitude = (geo_point != null ? geo_point.getLatitude() : null);
        poi.longitude = (geo_point != null ? geo_point.getLongitude() : null);
        poi.creator = creator;
        poi.title = title;
        // title_sanitized is derived from title by StringsUtils.normalize and stored next to the
        // raw title.
        poi.title_sanitized = StringsUtils.normalize(title);
        poi.description = description;
        poi.address = address;
        poi.phone = phone;
        poi.email = email;
        poi.web = web;
        poi.city = city;
        poi.urlDetails = url_details;
        poi.referenceId = reference_id;
        poi.publicationStatus = publication_status;
        poi.isImported = is_imported;
        poi.tags = tags;
        // Missing photos stay null, unlike the categories and labels below.
        poi.photos = (photos != null ? photos.toPhotos() : null);
        // A missing category or label list is replaced by a new empty IdList, so poi.categories
        // and poi.labels are never null. A list that is present is assigned by reference, not
        // copied, so the Poi and the payload share the same instance.
        poi.categories = (categories != null ? categories : new IdList());
        poi.labels = (labels != null ? labels : new IdList());
        // Both dates are parsed from their strings by DateTimePayload.toDateTime.
        poi.startDate = DateTimePayload.toDateTime(start_date);
        poi.endDate = DateTimePayload.toDateTime(end_date);
        return poi;
    }
}
