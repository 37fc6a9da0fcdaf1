/*
 * Reads the rideSetId, rideId and distance columns of a query's result rows into
 * RideSetSortByDistance objects through DBFlow's QueryModelAdapter, which only loads rows and has
 * no insert, update or delete side.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class RideSetSortByDistance_QueryTable extends QueryModelAdapter<RideSetSortByDistance> {
  public static final Property<Long> distance = new Property(RideSetSortByDistance.class, "distance");
  public static final Property<Long> rideId = new Property(RideSetSortByDistance.class, "rideId");
  public static final Property<Long> rideSetId = new Property(RideSetSortByDistance.class, "rideSetId");
  
  public RideSetSortByDistance_QueryTable(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
  
  public final Class<RideSetSortByDistance> getModelClass() {
    return RideSetSortByDistance.class;
  }
  
  public final RideSetSortByDistance newInstance() {
    return new RideSetSortByDistance();
  }
  
  /**
   * Columns are found by name, so the query must name its result columns exactly distance, rideId
   * and rideSetId; a missing or NULL one reads as 0.
   */
  public final void loadFromCursor(FlowCursor cursor, RideSetSortByDistance model) {
    model.distance = cursor.getLongOrDefault("distance");
    model.rideId = cursor.getLongOrDefault("rideId");
    model.rideSetId = cursor.getLongOrDefault("rideSetId");
  }
}
