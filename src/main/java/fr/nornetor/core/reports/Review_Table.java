/*
 * Maps Review objects to and from the `Review` SQLite table through DBFlow, with eleven columns
 * keyed by id. The static properties, ALL_COLUMN_PROPERTIES, the SQL strings and the bind indices
 * all share one column order. A DateTimeConverter fetched from the DatabaseHolder handles created
 * and updated, and publicationStatus is stored by enum constant name. Because Review.id is a
 * primitive long, the key is always bound as a number, never as NULL, while rating stays nullable
 * through its Integer type.
 */
package fr.nornetor.core.reports;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;

import org.joda.time.DateTime;

public final class Review_Table extends ModelAdapter<Review> {
  public static final Property<Long> id = new Property<Long>(Review.class, "id");

  public static final Property<String> creator = new Property<String>(Review.class, "creator");

  /**
   * The getter reaches the instance converter by asking FlowManager for the registered
   * Review_Table, since a static property cannot see the instance field.
   */
  public static final TypeConvertedProperty<String, DateTime> created = new TypeConvertedProperty<String, DateTime>(Review.class, "created", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Review_Table adapter = (Review_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<String, DateTime> updated = new TypeConvertedProperty<String, DateTime>(Review.class, "updated", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Review_Table adapter = (Review_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<Integer> rating = new Property<Integer>(Review.class, "rating");

  public static final Property<String> comment = new Property<String>(Review.class, "comment");

  public static final WrapperProperty<String, PublicationStatus> publicationStatus = new WrapperProperty<String, PublicationStatus>(Review.class, "publicationStatus");

  public static final Property<String> report = new Property<String>(Review.class, "report");

  public static final Property<String> poi = new Property<String>(Review.class, "poi");

  public static final Property<String> ride = new Property<String>(Review.class, "ride");

  public static final Property<String> rideset = new Property<String>(Review.class, "rideset");

  /**
   * This order must match getCompiledStatementQuery and both bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, creator, created, updated, rating, comment, publicationStatus, report, poi, ride, rideset};

  /**
   * Shared by the two date columns and the static property getters; it is assigned once in the
   * constructor.
   */
  private final DateTimeConverter global_typeConverterDateTimeConverter;

  public Review_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires that the holder's converter for DateTime is a DateTimeConverter; otherwise
    // construction throws ClassCastException.
    global_typeConverterDateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<Review> getModelClass() {
    return Review.class;
  }

  @Override
  public final String getTableName() {
    return "`Review`";
  }

  @Override
  public final Review newInstance() {
    return new Review();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Review model, int start) {
    statement.bindLong(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.creator);
    // A date is converted only when non-null; a null date binds SQL NULL without touching the
    // converter.
    String refcreated = null;
    if (model.created != null) {
      refcreated = global_typeConverterDateTimeConverter.getDBValue(model.created);
    }
    statement.bindStringOrNull(start + 3, refcreated);
    String refupdated = null;
    if (model.updated != null) {
      refupdated = global_typeConverterDateTimeConverter.getDBValue(model.updated);
    }
    statement.bindStringOrNull(start + 4, refupdated);
    // rating is an Integer, so a missing rating is stored as SQL NULL rather than 0.
    statement.bindNumberOrNull(start + 5, model.rating);
    statement.bindStringOrNull(start + 6, model.comment);
    // Stored as the constant name; loadFromCursor maps names it cannot resolve back to null.
    statement.bindStringOrNull(start + 7, model.publicationStatus != null ? model.publicationStatus.name() : null);
    statement.bindStringOrNull(start + 8, model.report);
    statement.bindStringOrNull(start + 9, model.poi);
    statement.bindStringOrNull(start + 10, model.ride);
    statement.bindStringOrNull(start + 11, model.rideset);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Review model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.creator);
    String refcreated = null;
    if (model.created != null) {
      refcreated = global_typeConverterDateTimeConverter.getDBValue(model.created);
    }
    statement.bindStringOrNull(3, refcreated);
    String refupdated = null;
    if (model.updated != null) {
      refupdated = global_typeConverterDateTimeConverter.getDBValue(model.updated);
    }
    statement.bindStringOrNull(4, refupdated);
    statement.bindNumberOrNull(5, model.rating);
    statement.bindStringOrNull(6, model.comment);
    statement.bindStringOrNull(7, model.publicationStatus != null ? model.publicationStatus.name() : null);
    statement.bindStringOrNull(8, model.report);
    statement.bindStringOrNull(9, model.poi);
    statement.bindStringOrNull(10, model.ride);
    statement.bindStringOrNull(11, model.rideset);
    statement.bindLong(12, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Review model) {
    // Only the key is bound, matching the single placeholder of the delete query.
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Review`(`id`,`creator`,`created`,`updated`,`rating`,`comment`,`publicationStatus`,`report`,`poi`,`ride`,`rideset`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Review` SET `id`=?,`creator`=?,`created`=?,`updated`=?,`rating`=?,`comment`=?,`publicationStatus`=?,`report`=?,`poi`=?,`ride`=?,`rideset`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Review` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The table is created only when missing, so column changes here do not reach an existing
    // table.
    return "CREATE TABLE IF NOT EXISTS `Review`(`id` INTEGER, `creator` TEXT, `created` TEXT, `updated` TEXT, `rating` INTEGER, `comment` TEXT, `publicationStatus` TEXT, `report` TEXT, `poi` TEXT, `ride` TEXT, `rideset` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Review model) {
    // id is a primitive long, so there is no null default; a missing or NULL column gives the
    // cursor's fallback value.
    model.id = cursor.getLongOrDefault("id");
    model.creator = cursor.getStringOrDefault("creator");
    int index_created = cursor.getColumnIndex("created");
    // Index -1 means the column is absent from the result set; that case and SQL NULL both pass
    // null to the converter.
    if (index_created != -1 && !cursor.isNull(index_created)) {
      model.created = global_typeConverterDateTimeConverter.getModelValue(cursor.getString(index_created));
    } else {
      model.created = global_typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_updated = cursor.getColumnIndex("updated");
    if (index_updated != -1 && !cursor.isNull(index_updated)) {
      model.updated = global_typeConverterDateTimeConverter.getModelValue(cursor.getString(index_updated));
    } else {
      model.updated = global_typeConverterDateTimeConverter.getModelValue(null);
    }
    // The null default keeps rating null for a missing or NULL column; no range check against
    // MIN_RATING_VALUE or MAX_RATING_VALUE happens here.
    model.rating = cursor.getIntOrDefault("rating", null);
    model.comment = cursor.getStringOrDefault("comment");
    int index_publicationStatus = cursor.getColumnIndex("publicationStatus");
    // valueOf throws for a name that PublicationStatus does not define; the catch yields null so
    // one bad row does not stop the load.
    if (index_publicationStatus != -1 && !cursor.isNull(index_publicationStatus)) {
      try {
        model.publicationStatus = PublicationStatus.valueOf(cursor.getString(index_publicationStatus));
      } catch (IllegalArgumentException e) {
    model.publicationStatus = null;
      }
    } else {
      model.publicationStatus = null;
    }
    // Link ids are read as plain text; missing or NULL columns fall back to the cursor's default
    // string value.
    model.report = cursor.getStringOrDefault("report");
    model.poi = cursor.getStringOrDefault("poi");
    model.ride = cursor.getStringOrDefault("ride");
    model.rideset = cursor.getStringOrDefault("rideset");
  }

  @Override
  public final boolean exists(Review model, DatabaseWrapper wrapper) {
    // Counts rows that match the id clause and is true when any exist.
    return SQLite.selectCountOf().from(Review.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Review model) {
    // Row identity is the id column alone, the same key used by the update and delete WHERE
    // clauses.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
