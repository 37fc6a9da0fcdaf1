/*
 * Maps UserBikeStation objects to a one-column `UserBikeStation` SQLite table as a DBFlow model
 * adapter. idBikeStation is both the only column and the primary key, so insert, update, delete,
 * exists and the primary condition clause all bind or compare that single value. Because the field
 * is a primitive long, it is always bound with bindLong and never as NULL.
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

@SuppressWarnings("unused")
public final class UserBikeStation_Table extends ModelAdapter<UserBikeStation> {

   public static final Property<Long> idBikeStation = new Property<Long>(UserBikeStation.class, "idBikeStation");

   public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{idBikeStation};

  public UserBikeStation_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserBikeStation> getModelClass() {
    return UserBikeStation.class;
  }

  @Override
  public final String getTableName() {
    return "`UserBikeStation`";
  }

  @Override
  public final UserBikeStation newInstance() {
    return new UserBikeStation();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserBikeStation model, int start) {
    statement.bindLong(1 + start, model.idBikeStation);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserBikeStation model) {
    statement.bindLong(1, model.idBikeStation);
    // Slot 2 fills the WHERE clause with the same value as the SET, so an update writes the key
    // back unchanged and only touches the row with that id.
    statement.bindLong(2 , model.idBikeStation);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserBikeStation model) {
    statement.bindLong(1 , model.idBikeStation);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserBikeStation`(`idBikeStation`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `UserBikeStation` SET `idBikeStation`=? WHERE `idBikeStation`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserBikeStation` WHERE `idBikeStation`=?";
  }

  @Override
  public final String getCreationQuery() {
    // A single INTEGER primary key column, so each station id can appear at most once, and the
    // plain INSERT of an id already present fails on the key constraint.
    return "CREATE TABLE IF NOT EXISTS `UserBikeStation`(`idBikeStation` INTEGER, PRIMARY KEY(`idBikeStation`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserBikeStation model) {
    // The field is a primitive long, so the overload without a null fallback is used, unlike the
    // boxed id in the BikeStation adapter.
    model.idBikeStation = cursor.getLongOrDefault("idBikeStation");
  }

  @Override
  public final boolean exists(UserBikeStation model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(UserBikeStation.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserBikeStation model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Compares the stored long directly; exists relies on this clause, and the delete query
    // matches on the same key.
    clause.and(idBikeStation.eq(model.idBikeStation));
    return clause;
  }
}
