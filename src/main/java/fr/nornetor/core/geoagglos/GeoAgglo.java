package fr.nornetor.core.geoagglos;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;

/**
 * Represents a geographic agglomerations and its metadata, such as the name, the outlines...
 * Social statistics of geographic agglomerations (number of users, total distance...) are store in [GeoAggloStats].
 */
public class GeoAgglo extends BaseModel {
    /**
     * The id is the table's only primary key column. Two models with the same id map to the same
     * row.
     */
    public long id;
    public String code;                    // Code unique
    public String shortName;               // Short name
    public String longName;                // Long name
    /**
     * Bounds, center and stats are each stored as one text column through a type converter. A null
     * value is stored as SQL NULL.
     */
    public Bounds bounds;                    //Bounds
    public GeoPoint center;               //The agglomerations center
    public boolean hasBss;                 // Is the agglomeragtion using a bicycle sharing system
    public boolean hasRides;               //Is a Ride computation available for this agglomeration
    public boolean hasPublicTransport;
    public String logo;                    //The agglomeration's logo URL
    public String photo;                   //The agglomeration's photo URL
    public GeoAggloStats stats;           //The agglomeration metadata
    /**
     * The column is also named order. SQL statements must quote it because it is a keyword.
     */
    public int order;                      //Display order
}
