/*
 * A Serializable photo record with public fields, where dates are kept as strings.
 */
package fr.nornetor.core.common;

import java.io.Serializable;

public class Photo implements Serializable {

    public long id;
    public String description;
    public String title;
    public String thumbnail;
    public String thumbnailSquare;
    public String created;
    public String updated;
    public String url;
    public String copyright;

    @Override
    public String toString() {
        // Only title, description and url are printed, and the title appears under the label type.
        String str = "Photo{";
        str += ", type='" + title + '\'';
        str += ", description='" + description + '\'';
        str += ", url='" + url + '\'';
        str += "}";
        return str;
    }
}
