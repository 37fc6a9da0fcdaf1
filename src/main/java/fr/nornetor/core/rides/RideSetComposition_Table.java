/*
 * Maps RideSetComposition objects, each linking one ride to one ride set, onto the
 * RideSetComposition SQLite table through DBFlow's ModelAdapter contract. Static properties name
 * the nine columns for query building. The bind methods fill the insert, update and delete
 * placeholders in the column order the query strings list, and loadFromCursor reads a row back
 * into a model. The pair rideSetId and rideId is the key everywhere: in the table's PRIMARY KEY,
 * the WHERE clause of update and delete, and the existence check. The priority enum is stored as
 * its constant name in a TEXT column.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import fr.nornetor.core.itinerary.ItineraryPriority;

public final class RideSetComposition_Table extends ModelAdapter<RideSetComposition> {
  public static final Property<Long> rideSetId = new Property(RideSetComposition.class, "rideSetId");
  public static final Property<Long> rideId = new Property(RideSetComposition.class, "rideId");
  /**
   * A wrapper property because the model holds an ItineraryPriority while the column holds its
   * name as a String.
   */
  public static final WrapperProperty<String, ItineraryPriority> priority = new WrapperProperty(RideSetComposition.class, "priority");
  public static final Property<String> rideAtobNext = new Property(RideSetComposition.class, "rideAtobNext");
  public static final Property<String> rideAtobPrevious = new Property(RideSetComposition.class, "rideAtobPrevious");
  public static final Property<String> rideBtoaNext = new Property(RideSetComposition.class, "rideBtoaNext");
  public static final Property<String> rideBtoaPrevious = new Property(RideSetComposition.class, "rideBtoaPrevious");
  public static final Property<Long> orderAtob = new Property(RideSetComposition.class, "orderAtob");
  public static final Property<Long> orderBtoa = new Property(RideSetComposition.class, "orderBtoa");
  /**
   * Lists all nine columns in the same order as the insert query and the bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{rideSetId, rideId, priority, rideAtobNext, rideAtobPrevious, rideBtoaNext, rideBtoaPrevious, orderAtob, orderBtoa};
  
  public RideSetComposition_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
  
  public final Class<RideSetComposition> getModelClass() {
    return RideSetComposition.class;
  }
  
  public final String getTableName() {
    return "`RideSetComposition`";
  }
  
  public final RideSetComposition newInstance() {
    return new RideSetComposition();
  }
  
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }
  
  /**
   * Placeholders are numbered from start + 1, so a caller that binds other values first can shift
   * the whole block; with start 0 the nine values fill positions 1 to 9 in the column order of
   * getCompiledStatementQuery.
   */
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      RideSetComposition model, int start) {
    databaseStatement.bindLong(start + 1, model.rideSetId);
    databaseStatement.bindLong(start + 2, model.rideId);
    // A null priority is bound as SQL NULL; otherwise the constant's name() is written, which
    // loadFromCursor turns back with valueOf.
    databaseStatement.bindStringOrNull(start + 3, model.priority != null ? model.priority.name() : null);
    databaseStatement.bindStringOrNull(start + 4, model.rideAtobNext);
    databaseStatement.bindStringOrNull(start + 5, model.rideAtobPrevious);
    databaseStatement.bindStringOrNull(start + 6, model.rideBtoaNext);
    databaseStatement.bindStringOrNull(start + 7, model.rideBtoaPrevious);
    databaseStatement.bindLong(start + 8, model.orderAtob);
    databaseStatement.bindLong(start + 9, model.orderBtoa);
  }
  
  /**
   * Binds eleven values: positions 1 to 9 are the SET list and 10 and 11 are the WHERE key, read
   * from the same model fields, so changing rideSetId or rideId on a loaded model makes the update
   * target the row with the new pair.
   */
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      RideSetComposition model) {
    databaseStatement.bindLong(1, model.rideSetId);
    databaseStatement.bindLong(2, model.rideId);
    databaseStatement.bindStringOrNull(3, model.priority != null ? model.priority.name() : null);
    databaseStatement.bindStringOrNull(4, model.rideAtobNext);
    databaseStatement.bindStringOrNull(5, model.rideAtobPrevious);
    databaseStatement.bindStringOrNull(6, model.rideBtoaNext);
    databaseStatement.bindStringOrNull(7, model.rideBtoaPrevious);
    databaseStatement.bindLong(8, model.orderAtob);
    databaseStatement.bindLong(9, model.orderBtoa);
    databaseStatement.bindLong(10, model.rideSetId);
    databaseStatement.bindLong(11, model.rideId);
  }
  
  /**
   * Binds only the two key columns, matching the two placeholders of getDeleteStatementQuery.
   */
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      RideSetComposition model) {
    databaseStatement.bindLong(1, model.rideSetId);
    databaseStatement.bindLong(2, model.rideId);
  }
  
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `RideSetComposition`(`rideSetId`,`rideId`,`priority`,`rideAtobNext`,`rideAtobPrevious`,`rideBtoaNext`,`rideBtoaPrevious`,`orderAtob`,`orderBtoa`) VALUES (?,?,?,?,?,?,?,?,?)";
  }
  
  public final String getUpdateStatementQuery() {
    return "UPDATE `RideSetComposition` SET `rideSetId`=?,`rideId`=?,`priority`=?,`rideAtobNext`=?,`rideAtobPrevious`=?,`rideBtoaNext`=?,`rideBtoaPrevious`=?,`orderAtob`=?,`orderBtoa`=? WHERE `rideSetId`=? AND `rideId`=?";
  }
  
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `RideSetComposition` WHERE `rideSetId`=? AND `rideId`=?";
  }
  
  /**
   * The composite key allows one row per ride within a set, so inserting the same rideSetId and
   * rideId pair twice violates the constraint; IF NOT EXISTS leaves an existing table and its
   * columns untouched.
   */
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `RideSetComposition`(`rideSetId` INTEGER, `rideId` INTEGER, `priority` TEXT, `rideAtobNext` TEXT, `rideAtobPrevious` TEXT, `rideBtoaNext` TEXT, `rideBtoaPrevious` TEXT, `orderAtob` INTEGER, `orderBtoa` INTEGER, PRIMARY KEY(`rideSetId`, `rideId`))";
  }
  
  /**
   * Long columns go through getLongOrDefault and text columns through getStringOrDefault, so a
   * missing or NULL column reads as 0 or null instead of failing.
   */
  public final void loadFromCursor(FlowCursor cursor, RideSetComposition model) {
    model.rideSetId = cursor.getLongOrDefault("rideSetId");
    model.rideId = cursor.getLongOrDefault("rideId");
    int index_priority = cursor.getColumnIndex("priority");
    // Index -1 means the column is absent from the cursor; that and NULL both leave priority null.
    // A stored name matching no ItineraryPriority constant makes valueOf throw, and the catch maps
    // that to null as well, so the row still loads.
    if(index_priority != -1 && !cursor.isNull(index_priority)) {
      try {
        model.priority = ItineraryPriority.valueOf(cursor.getString(index_priority));
      } catch (IllegalArgumentException e) {
        model.priority = null;
      }
    } else {
      model.priority = null;
    }
    model.rideAtobNext = cursor.getStringOrDefault("rideAtobNext");
    model.rideAtobPrevious = cursor.getStringOrDefault("rideAtobPrevious");
    model.rideBtoaNext = cursor.getStringOrDefault("rideBtoaNext");
    model.rideBtoaPrevious = cursor.getStringOrDefault("rideBtoaPrevious");
    model.orderAtob = cursor.getLongOrDefault("orderAtob");
    model.orderBtoa = cursor.getLongOrDefault("orderBtoa");
  }
  
  /**
   * Counts rows that match the model's key pair; hasData is true when that count is above zero.
   */
  public final boolean exists(RideSetComposition model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(RideSetComposition.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }
  
  /**
   * Builds rideSetId = ? AND rideId = ? from the model, the same key the update and delete
   * statements match.
   */
  public final OperatorGroup getPrimaryConditionClause(RideSetComposition model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(rideSetId.eq(model.rideSetId));
    clause.and(rideId.eq(model.rideId));
    return clause;
  }
}
