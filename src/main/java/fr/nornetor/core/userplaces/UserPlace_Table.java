/*
 * Maps UserPlace to and from the SQLite table UserPlace for DBFlow. Static Property objects name
 * each column for building queries, and the SQL strings define creation, insert, update and
 * delete. The bind methods fill those statements' placeholders in the same column order.
 * loadFromCursor reads a row back into a model, and exists and getPrimaryConditionClause locate a
 * row by its id primary key.
 */
package fr.nornetor.core.userplaces;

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

/**
 * This is generated code. Please do not modify
 */
public final class UserPlace_Table extends ModelAdapter<UserPlace> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(UserPlace.class, "id");

  public static final Property<Double> latitude = new Property<Double>(UserPlace.class, "latitude");

  public static final Property<Double> longitude = new Property<Double>(UserPlace.class, "longitude");

  public static final Property<String> title = new Property<String>(UserPlace.class, "title");

  public static final Property<String> address = new Property<String>(UserPlace.class, "address");

  /**
   * The enum column is declared with String as its stored form, matching the TEXT type column
   * holding the constant name.
   */
  public static final WrapperProperty<String, UserPlaceType> type = new WrapperProperty<String, UserPlaceType>(UserPlace.class, "type");

  public UserPlace_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserPlace> getModelClass() {
    return UserPlace.class;
  }

  @Override
  public final String getTableName() {
    return "`UserPlace`";
  }

  @SuppressWarnings("unchecked")
  @Override
  public final UserPlace newInstance() {
    return new UserPlace();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      UserPlace model, int start) {
    // Positions are offset by start so these values can follow others in a shared statement. With
    // start 0 the six values fill placeholders 1 to 6 in the column order of
    // getCompiledStatementQuery.
    statement.bindLong(start + 1, model.id);
    statement.bindDouble(start + 2, model.latitude);
    statement.bindDouble(start + 3, model.longitude);
    statement.bindStringOrNull(start + 4, model.title);
    statement.bindStringOrNull(start + 5, model.address);
    // The enum is written through name(), so renaming a UserPlaceType constant leaves old rows
    // with a name that loadFromCursor turns into a null type.
    statement.bindStringOrNull(start + 6, model.type != null ? model.type.name() : null);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      UserPlace model) {
    // Placeholders 1 to 6 fill the SET list of getUpdateStatementQuery, which includes id itself.
    statement.bindLong(1, model.id);
    statement.bindDouble(2, model.latitude);
    statement.bindDouble(3, model.longitude);
    statement.bindStringOrNull(4, model.title);
    statement.bindStringOrNull(5, model.address);
    statement.bindStringOrNull(6, model.type != null ? model.type.name() : null);
    // Placeholder 7 is the WHERE id condition, so the row is matched by the model's current id.
    statement.bindLong(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      UserPlace model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserPlace`(`id`,`latitude`,`longitude`,`title`,`address`,`type`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `UserPlace` SET `id`=?,`latitude`=?,`longitude`=?,`title`=?,`address`=?,`type`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserPlace` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Inserts always bind model.id explicitly, so a place whose id field was never assigned is
    // stored with id 0.
    return "CREATE TABLE IF NOT EXISTS `UserPlace`(`id` INTEGER, `latitude` REAL, `longitude` REAL, `title` TEXT, `address` TEXT, `type` TEXT, PRIMARY KEY(`id`))";
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void loadFromCursor(FlowCursor cursor, UserPlace model) {
    model.id = cursor.getLongOrDefault("id");
    model.latitude = cursor.getDoubleOrDefault("latitude");
    model.longitude = cursor.getDoubleOrDefault("longitude");
    model.title = cursor.getStringOrDefault("title");
    model.address = cursor.getStringOrDefault("address");
    int index_type = cursor.getColumnIndex("type");
    // getColumnIndex returns -1 when the cursor has no type column. That case and a SQL NULL both
    // leave type null.
    if (index_type != -1  && !cursor.isNull(index_type)) {
      try {
        // valueOf throws IllegalArgumentException for a name that matches no constant. It is
        // caught below, so an unknown name loads as null instead of failing the whole read.
        model.type = UserPlaceType.valueOf(cursor.getString(index_type));
      } catch (IllegalArgumentException e) {
        model.type = null;
      }
    } else {
      model.type = null;
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public final boolean exists(UserPlace model, DatabaseWrapper wrapper) {
    // Runs a count query on the given wrapper, restricted to the row with this model's id.
    return SQLite.selectCountOf()
    .from(UserPlace.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final OperatorGroup getPrimaryConditionClause(UserPlace model) {
    // Matches on id alone, the only primary key column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  /**
   * Same order as the insert query. A new column must be added to the Property fields, this array,
   * each SQL string and each bind method, or the placeholders shift.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, latitude, longitude, title, address, type};
}
