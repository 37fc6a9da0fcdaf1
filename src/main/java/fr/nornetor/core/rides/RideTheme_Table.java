/*
 * Maps RideTheme objects to the `RideTheme` SQLite table for the DBFlow library. The static
 * properties name the five columns for typed queries. The bind methods fill the insert, update and
 * delete statements whose SQL comes from the matching query getters, and loadFromCursor fills a
 * model back from a result row. Placeholder positions in each bind method must follow the column
 * order in the matching SQL string, so adding or reordering a column means changing both together.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class RideTheme_Table extends ModelAdapter<RideTheme> {


  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<Long>(RideTheme.class, "id");

  public static final Property<String> title = new Property<String>(RideTheme.class, "title");

  public static final Property<String> description = new Property<String>(RideTheme.class, "description");

  public static final Property<String> tags = new Property<String>(RideTheme.class, "tags");

  public static final Property<String> parent = new Property<String>(RideTheme.class, "parent");

  /**
   * Column order here matches the insert SQL and the creation query: id, title, description, tags,
   * parent.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, title, description, tags, parent};

  @SuppressWarnings("unused")
  public RideTheme_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RideTheme> getModelClass() {
    return RideTheme.class;
  }

  @Override
  public final String getTableName() {
    return "`RideTheme`";
  }

  @Override
  public final RideTheme newInstance() {
    return new RideTheme();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RideTheme model, int start) {
    statement.bindNumberOrNull(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.title);
    statement.bindStringOrNull(start + 3, model.description);
    statement.bindStringOrNull(start + 4, model.tags);
    statement.bindStringOrNull(start + 5, model.parent);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, RideTheme model) {
    statement.bindNumberOrNull(1, model.id);
    statement.bindStringOrNull(2, model.title);
    statement.bindStringOrNull(3, model.description);
    statement.bindStringOrNull(4, model.tags);
    statement.bindStringOrNull(5, model.parent);
    statement.bindNumberOrNull(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, RideTheme model) {
    statement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `RideTheme`(`id`,`title`,`description`,`tags`,`parent`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `RideTheme` SET `id`=?,`title`=?,`description`=?,`tags`=?,`parent`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `RideTheme` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `RideTheme`(`id` INTEGER, `title` TEXT, `description` TEXT, `tags` TEXT, `parent` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RideTheme model) {
    model.id = cursor.getLongOrDefault("id", null);
    model.title = cursor.getStringOrDefault("title");
    model.description = cursor.getStringOrDefault("description");
    model.tags = cursor.getStringOrDefault("tags");
    model.parent = cursor.getStringOrDefault("parent");
  }

  @Override
  public final boolean exists(RideTheme model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(RideTheme.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(RideTheme model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
