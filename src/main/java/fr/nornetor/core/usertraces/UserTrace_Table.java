/*
 * Maps UserTrace objects to and from the `UserTrace` SQLite table for DBFlow. Static Property
 * objects name each column for building queries, and the type-converted ones reach their converter
 * through the adapter instance that FlowManager returns. The constructor takes the four converters
 * from the DatabaseHolder. The bind methods use them to turn DateTime, GeoLineString, DoubleList
 * and DateTimeList values into TEXT, and loadFromCursor turns that TEXT back into objects. The
 * bind positions, ALL_COLUMN_PROPERTIES and the column lists in the SQL strings all follow one
 * order, so a column added in one place must be added in all of them.
 */
package fr.nornetor.core.usertraces;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.DoubleListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoLineStringConverter;
import fr.nornetor.core.engine.GeoLineString;

import org.joda.time.DateTime;

public final class UserTrace_Table extends ModelAdapter<UserTrace> {
  /**
   * Primary key column; exists, update, delete and getPrimaryConditionClause all match rows on
   * this column alone.
   */
  public static final Property<Long> id = new Property<Long>(UserTrace.class, "id");

  /**
   * Stored as TEXT and read back as DateTime. The getter casts the adapter that FlowManager
   * returns for the model class to UserTrace_Table and returns that instance's DateTime converter,
   * so the static property shares the adapter's converter instead of holding its own.
   */
  public static final TypeConvertedProperty<String, DateTime> created = new TypeConvertedProperty<String, DateTime>(UserTrace.class, "created",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      UserTrace_Table adapter = (UserTrace_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<String> computedRouteId = new Property<String>(UserTrace.class, "computedRouteId");

  public static final Property<String> title = new Property<String>(UserTrace.class, "title");

  /**
   * The whole point list is kept in one TEXT column through the GeoLineString converter.
   */
  public static final TypeConvertedProperty<String, GeoLineString> geometry = new TypeConvertedProperty<String, GeoLineString>(UserTrace.class, "geometry",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      UserTrace_Table adapter = (UserTrace_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterGeoLineStringConverter;
    }
  });

  /**
   * The speed list is kept as one TEXT value, index-aligned with geometry and datetimes.
   */
  public static final TypeConvertedProperty<String, DoubleList> speeds = new TypeConvertedProperty<String, DoubleList>(UserTrace.class, "speeds",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      UserTrace_Table adapter = (UserTrace_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDoubleListConverter;
    }
  });

  public static final TypeConvertedProperty<String, DateTimeList> datetimes = new TypeConvertedProperty<String, DateTimeList>(UserTrace.class, "datetimes",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      UserTrace_Table adapter = (UserTrace_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateTimeListConverter;
    }
  });

  public static final Property<Long> distance = new Property<Long>(UserTrace.class, "distance");

  /**
   * startDateTime and endDateTime use the same DateTime converter as created.
   */
  public static final TypeConvertedProperty<String, DateTime> startDateTime = new TypeConvertedProperty<String, DateTime>(UserTrace.class, "startDateTime",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      UserTrace_Table adapter = (UserTrace_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<String, DateTime> endDateTime = new TypeConvertedProperty<String, DateTime>(UserTrace.class, "endDateTime",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      UserTrace_Table adapter = (UserTrace_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<Long> duration = new Property<Long>(UserTrace.class, "duration");

  /**
   * The order matches the insert column list and the bind positions.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, created, computedRouteId, title, geometry, speeds, datetimes, distance, startDateTime, endDateTime, duration};

  /**
   * Each converter field is filled once in the constructor and shared by the bind methods and
   * loadFromCursor; the static properties reach it through the registered adapter.
   */
  private final DoubleListConverter global_typeConverterDoubleListConverter;

  private final DateTimeConverter global_typeConverterDateTimeConverter;

  private final GeoLineStringConverter global_typeConverterGeoLineStringConverter;

  private final DateTimeListConverter global_typeConverterDateTimeListConverter;

  /**
   * Each cast expects the holder to return that exact converter class for the type; any other
   * class makes the cast throw ClassCastException during construction.
   */
  public UserTrace_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDoubleListConverter = (DoubleListConverter) holder.getTypeConverterForClass(DoubleList.class);
    global_typeConverterDateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
    global_typeConverterGeoLineStringConverter = (GeoLineStringConverter) holder.getTypeConverterForClass(GeoLineString.class);
    global_typeConverterDateTimeListConverter = (DateTimeListConverter) holder.getTypeConverterForClass(DateTimeList.class);
  }

  @Override
  public final Class<UserTrace> getModelClass() {
    return UserTrace.class;
  }

  @Override
  public final String getTableName() {
    // The backticks quote the name so it can be placed directly into SQL strings.
    return "`UserTrace`";
  }

  @Override
  public final UserTrace newInstance() {
    return new UserTrace();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * start shifts every position so the caller can place these 11 values after earlier parameters;
   * with start 0, id goes to 1 and duration to 11, matching the 11 placeholders of
   * getCompiledStatementQuery. A null converted field is bound as SQL NULL without calling its
   * converter.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserTrace model,
      int start) {
    // The id is a primitive bound directly, so an id never set is inserted as 0 rather than NULL.
    statement.bindLong(start + 1, model.id);
    String refcreated;
    refcreated = model.created != null ? global_typeConverterDateTimeConverter.getDBValue(model.created) : null;
    statement.bindStringOrNull(start + 2, refcreated);
    statement.bindStringOrNull(start + 3, model.computedRouteId);
    statement.bindStringOrNull(start + 4, model.title);
    String refgeometry;
    refgeometry = model.geometry != null ? global_typeConverterGeoLineStringConverter.getDBValue(model.geometry) : null;
    statement.bindStringOrNull(start + 5, refgeometry);
    String refspeeds;
    refspeeds = model.speeds != null ? global_typeConverterDoubleListConverter.getDBValue(model.speeds) : null;
    statement.bindStringOrNull(start + 6, refspeeds);
    String refdatetimes;
    refdatetimes = model.datetimes != null ? global_typeConverterDateTimeListConverter.getDBValue(model.datetimes) : null;
    statement.bindStringOrNull(start + 7, refdatetimes);
    // distance and duration are primitives and are always bound as numbers, never NULL.
    statement.bindLong(start + 8, model.distance);
    String refstartDateTime;
    refstartDateTime = model.startDateTime != null ? global_typeConverterDateTimeConverter.getDBValue(model.startDateTime) : null;
    statement.bindStringOrNull(start + 9, refstartDateTime);
    String refendDateTime;
    refendDateTime = model.endDateTime != null ? global_typeConverterDateTimeConverter.getDBValue(model.endDateTime) : null;
    statement.bindStringOrNull(start + 10, refendDateTime);
    statement.bindLong(start + 11, model.duration);
  }

  /**
   * Positions 1 to 11 fill the SET list and position 12 fills the WHERE clause. Both take
   * model.id, so an update rewrites the row under its own key and cannot move it to a different
   * id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserTrace model) {
    statement.bindLong(1, model.id);
    String refcreated;
    refcreated = model.created != null ? global_typeConverterDateTimeConverter.getDBValue(model.created) : null;
    statement.bindStringOrNull(2, refcreated);
    statement.bindStringOrNull(3, model.computedRouteId);
    statement.bindStringOrNull(4, model.title);
    String refgeometry;
    refgeometry = model.geometry != null ? global_typeConverterGeoLineStringConverter.getDBValue(model.geometry) : null;
    statement.bindStringOrNull(5, refgeometry);
    String refspeeds;
    refspeeds = model.speeds != null ? global_typeConverterDoubleListConverter.getDBValue(model.speeds) : null;
    statement.bindStringOrNull(6, refspeeds);
    String refdatetimes;
    refdatetimes = model.datetimes != null ? global_typeConverterDateTimeListConverter.getDBValue(model.datetimes) : null;
    statement.bindStringOrNull(7, refdatetimes);
    statement.bindLong(8, model.distance);
    String refstartDateTime;
    refstartDateTime = model.startDateTime != null ? global_typeConverterDateTimeConverter.getDBValue(model.startDateTime) : null;
    statement.bindStringOrNull(9, refstartDateTime);
    String refendDateTime;
    refendDateTime = model.endDateTime != null ? global_typeConverterDateTimeConverter.getDBValue(model.endDateTime) : null;
    statement.bindStringOrNull(10, refendDateTime);
    statement.bindLong(11, model.duration);
    // Key for the WHERE clause; it must stay the last position, after the 11 SET values.
    statement.bindLong(12, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserTrace model) {
    // Fills the single placeholder of the delete query.
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The 11 columns and placeholders must stay in step with bindToInsertStatement.
    return "INSERT INTO `UserTrace`(`id`,`created`,`computedRouteId`,`title`,`geometry`,`speeds`,`datetimes`,`distance`,`startDateTime`,`endDateTime`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `UserTrace` SET `id`=?,`created`=?,`computedRouteId`=?,`title`=?,`geometry`=?,`speeds`=?,`datetimes`=?,`distance`=?,`startDateTime`=?,`endDateTime`=?,`duration`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserTrace` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Converted values go in TEXT columns, while id, distance and duration are INTEGER, with id as
    // the primary key. IF NOT EXISTS lets this run against a table that already exists without
    // failing.
    return "CREATE TABLE IF NOT EXISTS `UserTrace`(`id` INTEGER, `created` TEXT, `computedRouteId` TEXT, `title` TEXT, `geometry` TEXT, `speeds` TEXT, `datetimes` TEXT, `distance` INTEGER, `startDateTime` TEXT, `endDateTime` TEXT, `duration` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserTrace model) {
    // getLongOrDefault falls back to a default when the column is missing or NULL, so the
    // primitive field never receives null.
    model.id = cursor.getLongOrDefault("id");
    // getColumnIndex returns -1 when the cursor lacks the column. In that case, and for SQL NULL,
    // the converter receives null, so the field's value depends on how the converter handles null.
    int index_created = cursor.getColumnIndex("created");
    if(index_created != -1 && !cursor.isNull(index_created)) {
      model.created = global_typeConverterDateTimeConverter.getModelValue(cursor.getString(index_created));
    } else {
      model.created = global_typeConverterDateTimeConverter.getModelValue(null);
    }
    // String columns take the cursor's default when missing or NULL.
    model.computedRouteId = cursor.getStringOrDefault("computedRouteId");
    model.title = cursor.getStringOrDefault("title");
    int index_geometry = cursor.getColumnIndex("geometry");
    if(index_geometry != -1 && !cursor.isNull(index_geometry)) {
      model.geometry = global_typeConverterGeoLineStringConverter.getModelValue(cursor.getString(index_geometry));
    } else {
      model.geometry = global_typeConverterGeoLineStringConverter.getModelValue(null);
    }
    int index_speeds = cursor.getColumnIndex("speeds");
    if(index_speeds != -1 && !cursor.isNull(index_speeds)) {
      model.speeds = global_typeConverterDoubleListConverter.getModelValue(cursor.getString(index_speeds));
    } else {
      model.speeds = global_typeConverterDoubleListConverter.getModelValue(null);
    }
    int index_datetimes = cursor.getColumnIndex("datetimes");
    if(index_datetimes != -1 && !cursor.isNull(index_datetimes)) {
      model.datetimes = global_typeConverterDateTimeListConverter.getModelValue(cursor.getString(index_datetimes));
    } else {
      model.datetimes = global_typeConverterDateTimeListConverter.getModelValue(null);
    }
    model.distance = cursor.getLongOrDefault("distance");
    int index_startDateTime = cursor.getColumnIndex("startDateTime");
    if(index_startDateTime != -1 && !cursor.isNull(index_startDateTime)) {
      model.startDateTime = global_typeConverterDateTimeConverter.getModelValue(cursor.getString(index_startDateTime));
    } else {
      model.startDateTime = global_typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_endDateTime = cursor.getColumnIndex("endDateTime");
    if(index_endDateTime != -1 && !cursor.isNull(index_endDateTime)) {
      model.endDateTime = global_typeConverterDateTimeConverter.getModelValue(cursor.getString(index_endDateTime));
    } else {
      model.endDateTime = global_typeConverterDateTimeConverter.getModelValue(null);
    }
    model.duration = cursor.getLongOrDefault("duration");
  }

  @Override
  public final boolean exists(UserTrace model, DatabaseWrapper wrapper) {
    // Looks for a row whose id equals the model's id, using the same clause that identifies rows
    // for update and delete.
    return SQLite.selectCountOf()
    .from(UserTrace.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserTrace model) {
    // Only id takes part in the clause, so two traces with the same id count as the same row
    // whatever their other fields hold.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
