/*
 * Maps LocationEvent objects to and from the LocationEvent SQLite table for DBFlow. Static
 * properties name the five columns for queries. The two object-valued columns, created and
 * location, are stored as text through converters fetched from the database holder when the
 * adapter is built. The bind methods fill the insert, update and delete statements returned below
 * in the same column order, and loadFromCursor reads rows back into models from newInstance. Rows
 * are keyed by the converted created value, which the primary clause, exists check and delete all
 * match on.
 */
package fr.nornetor.core.geolocation.history;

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

import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoPointConverter;
import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

/**
 * This is database table for location points
 */
public final class LocationEvent_Table extends ModelAdapter<LocationEvent> {
  /**
   * Type convert for {@link DateTimeConverter}
   */
  private final DateTimeConverter global_typeConverterDateTimeConverter;

  /**
   * Type convert for {@link GeoPointConverter}
   */
  private final GeoPointConverter global_typeConverterGeoPointConverter;

  /**
   * Primary key (created timestamp)
   */
  public static final TypeConvertedProperty<String, DateTime> created = new TypeConvertedProperty<>(LocationEvent.class, "created", true, new TypeConvertedProperty.TypeConverterGetter() {
    // The property is static, so it reaches the converter by asking FlowManager for the adapter
    // instance registered for the model class and reading that instance's field.
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      LocationEvent_Table adapter = (LocationEvent_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  /**
   * Location (latitude, longitude, altitude)
   */
  public static final TypeConvertedProperty<String, GeoPoint> location = new TypeConvertedProperty<>(LocationEvent.class, "location", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      LocationEvent_Table adapter = (LocationEvent_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterGeoPointConverter;
    }
  });

  /**
   * Real speed of user
   */
  public static final Property<Double> realSpeed = new Property<Double>(LocationEvent.class, "realSpeed");

  /**
   * Average speed of user
   */
  public static final Property<Double> averageSpeed = new Property<Double>(LocationEvent.class, "averageSpeed");

  /**
   * Speed reported by the location provider
   */
  public static final Property<Double> locationProviderSpeed = new Property<Double>(LocationEvent.class, "locationProviderSpeed");

  /**
   * Order matches the column list of the insert SQL and the bind indices 1 to 5.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{created,location,realSpeed,averageSpeed,locationProviderSpeed};

  /**
   * Fetches the converters registered for DateTime and GeoPoint. The casts throw
   * ClassCastException if those registrations are not DateTimeConverter and GeoPointConverter.
   */
  public LocationEvent_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
    global_typeConverterGeoPointConverter = (GeoPointConverter) holder.getTypeConverterForClass(GeoPoint.class);
  }

  @Override
  public final Class<LocationEvent> getModelClass() {
    return LocationEvent.class;
  }

  @Override
  public final String getTableName() {
    return "`LocationEvent`";
  }

  @Override
  public final LocationEvent newInstance() {
    return new LocationEvent();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LocationEvent model, int start) {
    // A null created timestamp is bound as SQL NULL instead of going through the converter, and
    // location below is handled the same way. start shifts every index, so with start 0 the values
    // land on placeholders 1 to 5 of the insert query.
    String refcreated = null;
    if (model.created != null) {
      refcreated = global_typeConverterDateTimeConverter.getDBValue(model.created);
    }
    statement.bindStringOrNull(1 + start, refcreated);
    statement.bindStringOrNull(2 + start, model.location != null ? global_typeConverterGeoPointConverter.getDBValue(model.location) : null);
    // The speeds are primitives, so they are bound as numbers and never as NULL.
    statement.bindDouble(3 + start, model.realSpeed);
    statement.bindDouble(4 + start, model.averageSpeed);
    statement.bindDouble(5 + start, model.locationProviderSpeed);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LocationEvent model) {
    String refcreated = null;
    if (model.created != null) {
      refcreated = global_typeConverterDateTimeConverter.getDBValue(model.created);
    }
    statement.bindStringOrNull(1, refcreated);
    statement.bindStringOrNull(2, model.location != null ? global_typeConverterGeoPointConverter.getDBValue(model.location) : null);
    statement.bindDouble(3, model.realSpeed);
    statement.bindDouble(4, model.averageSpeed);
    statement.bindDouble(5, model.locationProviderSpeed);
    // Index 6 is the WHERE key and reuses the same converted created value. An update therefore
    // targets the row whose key equals the model's current timestamp, so changing created on a
    // saved model makes it match another row or none.
    statement.bindStringOrNull(6, refcreated);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LocationEvent model) {
    // Only the key is bound, matching the single placeholder of the delete query.
    statement.bindStringOrNull(1, model.created != null ? global_typeConverterDateTimeConverter.getDBValue(model.created) : null);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Column order here must match the bind indices used in bindToInsertStatement.
    return "INSERT INTO `LocationEvent`(`created`,`location`,`realSpeed`,`averageSpeed`,`locationProviderSpeed`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LocationEvent` SET `created`=?,`location`=?,`realSpeed`=?,`averageSpeed`=?,`locationProviderSpeed`=? WHERE `created`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LocationEvent` WHERE `created`=?";
  }

  @Override
  public final String getCreationQuery() {
    // created is the only key column, so two events whose timestamps convert to the same text
    // share one row. The speed columns are REAL, and location holds the converter's text form.
    return "CREATE TABLE IF NOT EXISTS `LocationEvent`(`created` TEXT, `location` TEXT, `realSpeed` REAL, `averageSpeed` REAL, `locationProviderSpeed` REAL, PRIMARY KEY(`created`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LocationEvent model) {
    // getColumnIndex returns -1 when the cursor lacks the column. In that case, and for a SQL
    // NULL, null is handed to the converter, so the model value then depends on how the converter
    // maps null.
    int index_created = cursor.getColumnIndex("created");
    if (index_created != -1 && !cursor.isNull(index_created)) {
        model.created = global_typeConverterDateTimeConverter.getModelValue(cursor.getString(index_created));
    }
    else {
      model.created = global_typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_location = cursor.getColumnIndex("location");
    if (index_location != -1 && !cursor.isNull(index_location)) {
        model.location = global_typeConverterGeoPointConverter.getModelValue(cursor.getString(index_location));
    }
    else {
      model.location = global_typeConverterGeoPointConverter.getModelValue(null);
    }
    // Speed columns fall back to the cursor's default double when absent or null.
    model.realSpeed = cursor.getDoubleOrDefault("realSpeed");
    model.averageSpeed = cursor.getDoubleOrDefault("averageSpeed");
    model.locationProviderSpeed = cursor.getDoubleOrDefault("locationProviderSpeed");
  }

  @Override
  public final boolean exists(LocationEvent model, DatabaseWrapper wrapper) {
    // True when at least one row has the same converted created value as the model.
    return SQLite.selectCountOf()
    .from(LocationEvent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LocationEvent model) {
    OperatorGroup clause = OperatorGroup.clause();
    // invertProperty gives the column typed by its stored String form, so the comparison uses the
    // converter's DB value rather than a DateTime.
    clause.and(created.invertProperty().eq((model.created != null ? global_typeConverterDateTimeConverter.getDBValue(model.created) : null)));
    return clause;
  }
}
