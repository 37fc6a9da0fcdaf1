/*
 * Serializable media record whose public fields are set directly; dates and link are plain
 * strings, and the kind is a MediaType.
 */
package fr.nornetor.core.common;

import java.io.Serializable;

public class Media implements Serializable {

    public long id;
    public String created;
    public String updated;
    public String title;
    public String description;
    public String url;
    public MediaType type;
    public String copyright;

}
