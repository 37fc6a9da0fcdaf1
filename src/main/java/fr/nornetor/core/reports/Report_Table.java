/*
 * Maps Report objects to and from the `Report` SQLite table through DBFlow. Static Property fields
 * name each of the sixteen columns for building queries, and ALL_COLUMN_PROPERTIES lists them in
 * the same order as the INSERT and UPDATE strings. The bind methods fill placeholders in that same
 * order. One DateTimeConverter, taken from the DatabaseHolder when the adapter is built, turns
 * created and updated into TEXT on write and back on read, while both enum columns are stored by
 * constant name. Rows are identified by id alone, and that key drives update, delete, exists and
 * the primary condition clause.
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

public final class Report_Table extends ModelAdapter<Report> {
  public static final Property<Double> latitude = new Property<Double>(Report.class, "latitude");

  public static final Property<Double> longitude = new Property<Double>(Report.class, "longitude");

  public static final Property<Long> id = new Property<Long>(Report.class, "id");

  public static final Property<String> creator = new Property<String>(Report.class, "creator");

  /**
   * The getter finds the converter when it is first needed: it asks FlowManager for the registered
   * Report_Table instance and reads that instance's converter field, because a static property
   * cannot reach the instance field directly.
   */
  public static final TypeConvertedProperty<String, DateTime> created = new TypeConvertedProperty<String, DateTime>(Report.class, "created", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Report_Table adapter = (Report_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  /**
   * Same lookup as for created, so both date properties share the one converter instance.
   */
  public static final TypeConvertedProperty<String, DateTime> updated = new TypeConvertedProperty<String, DateTime>(Report.class, "updated", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Report_Table adapter = (Report_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  /**
   * Queries against this wrapper compare the stored String form, which is the enum constant name
   * that the bind methods write.
   */
  public static final WrapperProperty<String, ReportStatus> status = new WrapperProperty<String, ReportStatus>(Report.class, "status");

  public static final WrapperProperty<String, PublicationStatus> publicationStatus = new WrapperProperty<String, PublicationStatus>(Report.class, "publicationStatus");

  public static final Property<String> photo = new Property<String>(Report.class, "photo");

  public static final Property<Long> reportTypeId = new Property<Long>(Report.class, "reportTypeId");

  public static final Property<String> description = new Property<String>(Report.class, "description");

  public static final Property<String> address = new Property<String>(Report.class, "address");

  public static final Property<String> osmNoteId = new Property<String>(Report.class, "osmNoteId");

  public static final Property<String> computedRouteId = new Property<String>(Report.class, "computedRouteId");

  public static final Property<String> source = new Property<String>(Report.class, "source");

  public static final Property<String> tags = new Property<String>(Report.class, "tags");

  /**
   * This order must match the column list of getCompiledStatementQuery and the bind indices, so
   * adding a column means changing all of them together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{latitude, longitude, id, creator, created, updated, status, publicationStatus, photo, reportTypeId, description, address, osmNoteId, computedRouteId, source, tags};

  /**
   * Shared by both date columns and by the static property getters; it is set once in the
   * constructor and never reassigned.
   */
  private final DateTimeConverter global_typeConverterDateTimeConverter;

  public Report_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder registered a DateTimeConverter for DateTime; any other converter
    // type registered there makes construction throw ClassCastException.
    global_typeConverterDateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<Report> getModelClass() {
    return Report.class;
  }

  @Override
  public final String getTableName() {
    return "`Report`";
  }

  @Override
  public final Report newInstance() {
    return new Report();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Report model, int start) {
    statement.bindDouble(start + 1, model.latitude);
    statement.bindDouble(start + 2, model.longitude);
    // id is bound as a nullable number, so a Report without an id inserts NULL into the key
    // column.
    statement.bindNumberOrNull(start + 3, model.id);
    statement.bindStringOrNull(start + 4, model.creator);
    // A date is converted only when present; a null date binds SQL NULL without calling the
    // converter.
    String refcreated = null;
    if (model.created != null) {
      refcreated = global_typeConverterDateTimeConverter.getDBValue(model.created);
    }
    statement.bindStringOrNull(start + 5, refcreated);
    String refupdated = null;
    if (model.updated != null) {
      refupdated = global_typeConverterDateTimeConverter.getDBValue(model.updated);
    }
    statement.bindStringOrNull(start + 6, refupdated);
    // Enums are stored as name(), so if a constant is renamed, old rows holding the former name
    // load with this field set to null by loadFromCursor.
    statement.bindStringOrNull(start + 7, model.status != null ? model.status.name() : null);
    statement.bindStringOrNull(start + 8, model.publicationStatus != null ? model.publicationStatus.name() : null);
    statement.bindStringOrNull(start + 9, model.photo);
    statement.bindLong(start + 10, model.reportTypeId);
    statement.bindStringOrNull(start + 11, model.description);
    statement.bindStringOrNull(start + 12, model.address);
    statement.bindStringOrNull(start + 13, model.osmNoteId);
    statement.bindStringOrNull(start + 14, model.computedRouteId);
    statement.bindStringOrNull(start + 15, model.source);
    statement.bindStringOrNull(start + 16, model.tags);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Report model) {
    statement.bindDouble(1, model.latitude);
    statement.bindDouble(2, model.longitude);
    statement.bindNumberOrNull(3, model.id);
    statement.bindStringOrNull(4, model.creator);
    String refcreated = null;
    if (model.created != null) {
      refcreated = global_typeConverterDateTimeConverter.getDBValue(model.created);
    }
    statement.bindStringOrNull(5, refcreated);
    String refupdated = null;
    if (model.updated != null) {
      refupdated = global_typeConverterDateTimeConverter.getDBValue(model.updated);
    }
    statement.bindStringOrNull(6, refupdated);
    statement.bindStringOrNull(7, model.status != null ? model.status.name() : null);
    statement.bindStringOrNull(8, model.publicationStatus != null ? model.publicationStatus.name() : null);
    statement.bindStringOrNull(9, model.photo);
    statement.bindLong(10, model.reportTypeId);
    statement.bindStringOrNull(11, model.description);
    statement.bindStringOrNull(12, model.address);
    statement.bindStringOrNull(13, model.osmNoteId);
    statement.bindStringOrNull(14, model.computedRouteId);
    statement.bindStringOrNull(15, model.source);
    statement.bindStringOrNull(16, model.tags);
    statement.bindNumberOrNull(17, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Report model) {
    // Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
    statement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Sixteen placeholders, one per entry of ALL_COLUMN_PROPERTIES and in the same order.
    return "INSERT INTO `Report`(`latitude`,`longitude`,`id`,`creator`,`created`,`updated`,`status`,`publicationStatus`,`photo`,`reportTypeId`,`description`,`address`,`osmNoteId`,`computedRouteId`,`source`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Report` SET `latitude`=?,`longitude`=?,`id`=?,`creator`=?,`created`=?,`updated`=?,`status`=?,`publicationStatus`=?,`photo`=?,`reportTypeId`=?,`description`=?,`address`=?,`osmNoteId`=?,`computedRouteId`=?,`source`=?,`tags`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Report` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The table is created only when it is missing, so changing columns here does not alter a
    // table that already exists.
    return "CREATE TABLE IF NOT EXISTS `Report`(`latitude` REAL, `longitude` REAL, `id` INTEGER, `creator` TEXT, `created` TEXT, `updated` TEXT, `status` TEXT, `publicationStatus` TEXT, `photo` TEXT, `reportTypeId` INTEGER, `description` TEXT, `address` TEXT, `osmNoteId` TEXT, `computedRouteId` TEXT, `source` TEXT, `tags` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Report model) {
    model.latitude = cursor.getDoubleOrDefault("latitude");
    model.longitude = cursor.getDoubleOrDefault("longitude");
    // The explicit null default keeps id nullable: a missing or NULL id column yields null instead
    // of a numeric fallback.
    model.id = cursor.getLongOrDefault("id", null);
    model.creator = cursor.getStringOrDefault("creator");
    int index_created = cursor.getColumnIndex("created");
    // Index -1 means the result set lacks the column; in that case, or when the value is SQL NULL,
    // null is passed through the converter, and the field gets whatever the converter returns for
    // null.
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
    int index_status = cursor.getColumnIndex("status");
    // valueOf throws for text that names no ReportStatus constant; the catch turns such rows into
    // a null status instead of failing the whole load.
    if (index_status != -1 && !cursor.isNull(index_status)) {
      try {
        model.status = ReportStatus.valueOf(cursor.getString(index_status));
      } catch (IllegalArgumentException e) {
    model.status = null;
      }
    } else {
      model.status = null;
    }
    int index_publicationStatus = cursor.getColumnIndex("publicationStatus");
    // Same handling as status: absent, NULL or unknown names all give a null publicationStatus.
    if (index_publicationStatus != -1 && !cursor.isNull(index_publicationStatus)) {
      try {
        model.publicationStatus = PublicationStatus.valueOf(cursor.getString(index_publicationStatus));
      } catch (IllegalArgumentException e) {
    model.publicationStatus = null;
      }
    } else {
      model.publicationStatus = null;
    }
    model.photo = cursor.getStringOrDefault("photo");
    // Unlike id there is no null default here, so a missing or NULL reportTypeId reads as the
    // cursor's fallback value.
    model.reportTypeId = cursor.getLongOrDefault("reportTypeId");
    model.description = cursor.getStringOrDefault("description");
    model.address = cursor.getStringOrDefault("address");
    model.osmNoteId = cursor.getStringOrDefault("osmNoteId");
    model.computedRouteId = cursor.getStringOrDefault("computedRouteId");
    model.source = cursor.getStringOrDefault("source");
    model.tags = cursor.getStringOrDefault("tags");
  }

  @Override
  public final boolean exists(Report model, DatabaseWrapper wrapper) {
    // Runs a count query filtered by the id clause and is true when any matching row exists.
    return SQLite.selectCountOf().from(Report.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Report model) {
    // Identity rests on id alone, the same key used by the WHERE clauses of update and delete.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
