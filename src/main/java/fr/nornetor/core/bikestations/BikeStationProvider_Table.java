/*
 * Maps BikeStationProvider to its SQLite table for DBFlow. Static Property objects name each
 * column for queries, and the SQL strings define the create, insert, update and delete statements.
 * The bind methods fill those placeholders in the same column order. loadFromCursor reads a row
 * back into a model, and getPrimaryConditionClause builds the id clause that exists() uses.
 */
package fr.nornetor.core.bikestations;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class BikeStationProvider_Table extends ModelAdapter<BikeStationProvider> {

  public static final Property<Long> id = new Property<Long>(BikeStationProvider.class, "id");

  public static final Property<Integer> geoAgglo = new Property<Integer>(BikeStationProvider.class, "geoAgglo");

  public static final Property<String> name = new Property<String>(BikeStationProvider.class, "name");

  public static final Property<String> logo = new Property<String>(BikeStationProvider.class, "logo");

  public static final Property<String> bssName = new Property<String>(BikeStationProvider.class, "bssName");

  /**
   * The order here matches the insert query and the bind methods, so reordering one means changing
   * the others.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,geoAgglo,name,logo,bssName};

  public BikeStationProvider_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BikeStationProvider> getModelClass() {
    return BikeStationProvider.class;
  }

  @Override
  public final String getTableName() {
    return "`BikeStationProvider`";
  }

  @Override
  public final BikeStationProvider newInstance() {
    return new BikeStationProvider();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, BikeStationProvider model,
      int start) {
    // Placeholders are 1-based and offset by start: with start 0, id binds to position 1 and
    // bssName to position 5.
    databaseStatement.bindLong(start + 1, model.id);
    databaseStatement.bindLong(start + 2, model.geoAgglo);
    databaseStatement.bindStringOrNull(start + 3, model.name);
    databaseStatement.bindStringOrNull(start + 4, model.logo);
    databaseStatement.bindStringOrNull(start + 5, model.bssName);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, BikeStationProvider model) {
    // Positions 1 to 5 fill the SET list and position 6 fills the WHERE clause, so an update also
    // rewrites id with its own value.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindLong(2, model.geoAgglo);
    databaseStatement.bindStringOrNull(3, model.name);
    databaseStatement.bindStringOrNull(4, model.logo);
    databaseStatement.bindStringOrNull(5, model.bssName);
    databaseStatement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, BikeStationProvider model) {
    // Binds the single WHERE placeholder of the delete query to the model's id.
    databaseStatement.bindLong(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BikeStationProvider`(`id`,`geoAgglo`,`name`,`logo`,`bssName`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BikeStationProvider` SET `id`=?,`geoAgglo`=?,`name`=?,`logo`=?,`bssName`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BikeStationProvider` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets creation run repeatedly; id is the primary key, so a plain INSERT of an
    // existing id violates the constraint.
    return "CREATE TABLE IF NOT EXISTS `BikeStationProvider`(`id` INTEGER, `geoAgglo` INTEGER, `name` TEXT, `logo` TEXT, `bssName` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BikeStationProvider model) {
    // The OrDefault getters fall back to default values when a column is missing or null in the
    // cursor.
    model.id = cursor.getLongOrDefault("id");
    model.geoAgglo = cursor.getIntOrDefault("geoAgglo");
    model.name = cursor.getStringOrDefault("name");
    model.logo = cursor.getStringOrDefault("logo");
    model.bssName = cursor.getStringOrDefault("bssName");
  }

  @Override
  public final boolean exists(BikeStationProvider model, DatabaseWrapper wrapper) {
    // Counts rows with the model's id and reports whether any are present.
    return SQLite.selectCountOf()
    .from(BikeStationProvider.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BikeStationProvider model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id forms the primary condition, which matches the table's primary key.
    clause.and(id.eq(model.id));
    return clause;
  }
}
