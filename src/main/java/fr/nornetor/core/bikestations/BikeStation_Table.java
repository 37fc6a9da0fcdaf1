/*
 * Maps BikeStation objects to and from the `BikeStation` SQLite table as a DBFlow model adapter.
 * Static properties name each column for building queries, and the same seventeen-column order is
 * repeated in ALL_COLUMN_PROPERTIES, the INSERT and UPDATE text, the bind methods and the creation
 * query, so these must change together. Writes pass through bindToInsertStatement or
 * bindToUpdateStatement and reads through loadFromCursor. Delete, update and exists all key on id,
 * as getPrimaryConditionClause does. The DateTime columns go through one DateTimeConverter held by
 * the adapter instance, which the static created and updated properties also reach.
 */
package fr.nornetor.core.bikestations;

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

import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;

import org.joda.time.DateTime;

@SuppressWarnings("unused")
public final class BikeStation_Table extends ModelAdapter<BikeStation> {

   /**
    * Each Property names a column for use in query conditions, such as id.eq(...) in
    * getPrimaryConditionClause, so its column string must match the names in the SQL text below.
    */
   public static final Property<Long> id = new Property<Long>(BikeStation.class, "id");

   public static final Property<Double> latitude = new Property<Double>(BikeStation.class, "latitude");

   public static final Property<Double> longitude = new Property<Double>(BikeStation.class, "longitude");

   public static final Property<String> label_sanitized = new Property<String>(BikeStation.class, "label_sanitized");

   public static final Property<String> number = new Property<String>(BikeStation.class, "number");

   public static final Property<String> label = new Property<String>(BikeStation.class, "label");

   public static final Property<String> address = new Property<String>(BikeStation.class, "address");

   public static final Property<String> groupLabel = new Property<String>(BikeStation.class, "groupLabel");

   /**
    * The static property holds no converter itself: its getter asks FlowManager for the adapter
    * registered for the field type and casts it to BikeStation_Table, so that lookup must return
    * this adapter or the cast throws ClassCastException.
    */
   public static final TypeConvertedProperty<String, DateTime> created = new TypeConvertedProperty<String, DateTime>(BikeStation.class, "created", true,
     new TypeConvertedProperty.TypeConverterGetter() {
     @Override
     public TypeConverter getTypeConverter(Class<?> fieldType) {
       BikeStation_Table adapter
           = (BikeStation_Table)FlowManager.getInstanceAdapter(fieldType);
       return adapter.dateTimeConverter;
     }
   });

   /**
    * Same converter lookup as created, for the updated column.
    */
   public static final TypeConvertedProperty<String, DateTime> updated = new TypeConvertedProperty<String, DateTime>(BikeStation.class, "updated", true,
     new TypeConvertedProperty.TypeConverterGetter() {
     @Override
     public TypeConverter getTypeConverter(Class<?> fieldType) {
       BikeStation_Table adapter
           = (BikeStation_Table)FlowManager.getInstanceAdapter(fieldType);
       return adapter.dateTimeConverter;
     }
   });

   public static final Property<Integer> capacity = new Property<Integer>(BikeStation.class, "capacity");

   public static final Property<Integer> availableBikes = new Property<Integer>(BikeStation.class, "availableBikes");

   public static final Property<Integer> availablePlaces = new Property<Integer>(BikeStation.class, "availablePlaces");

   /**
    * Typed as a wrapper from String to the Status enum because the column holds the enum
    * constant's name, as the bind methods write it.
    */
   public static final WrapperProperty<String, BikeStation.Status> status = new WrapperProperty<String, BikeStation.Status>(BikeStation.class,
       "status");

   public static final Property<Boolean> isBonus = new Property<Boolean>(BikeStation.class, "isBonus");

   public static final Property<Boolean> isPos = new Property<Boolean>(BikeStation.class, "isPos");

   public static final Property<String> providerId = new Property<String>(BikeStation.class, "providerId");

   /**
    * Order matches bind slots 1 to 17 and the column list of the INSERT query.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, latitude, longitude, label_sanitized, number, label, address, groupLabel, created, updated, capacity, availableBikes, availablePlaces, status, isBonus, isPos, providerId};

   /**
    * Set once in the constructor and shared by both bind methods, loadFromCursor and the two
    * static DateTime properties.
    */
   private final DateTimeConverter dateTimeConverter;

  /**
   * Takes the converter the holder has registered for DateTime; the cast throws ClassCastException
   * if a converter of another type is registered for that class.
   */
  public BikeStation_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter typeConverter_dateTimeconverter = ((TypeConverter)holder.getTypeConverterForClass(DateTime.class));
    dateTimeConverter = (DateTimeConverter)typeConverter_dateTimeconverter;
  }

  @Override
  public final Class<BikeStation> getModelClass() {
    return BikeStation.class;
  }

  @Override
  public final String getTableName() {
    return "`BikeStation`";
  }

  @Override
  public final BikeStation newInstance() {
    return new BikeStation();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Binds fields to the seventeen placeholders of getCompiledStatementQuery in column order,
   * shifted by start: with start 0, id goes to slot 1 and providerId to slot 17. A null id is
   * bound as NULL, which SQLite replaces with a new rowid because id is the table's sole INTEGER
   * primary key.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BikeStation model, int start) {
    statement.bindNumberOrNull(1 + start, model.id);
    statement.bindDouble(2 + start, model.latitude);
    statement.bindDouble(3 + start, model.longitude);
    statement.bindStringOrNull(4 + start, model.label_sanitized);
    statement.bindStringOrNull(5 + start, model.number);
    statement.bindStringOrNull(6 + start, model.label);
    statement.bindStringOrNull(7 + start, model.address);
    statement.bindStringOrNull(8 + start, model.groupLabel);
    // A null date is not handed to the converter, so the column stores NULL.
    String refcreated = null;
    if (model.created != null)
    {
      refcreated = dateTimeConverter.getDBValue(model.created);
    }
    statement.bindStringOrNull(9 + start, refcreated);
    String refupdated = null;
    if (model.updated != null)
    {
      refupdated = dateTimeConverter.getDBValue(model.updated);
    }
    statement.bindStringOrNull(10 + start, refupdated);
    statement.bindLong(11 + start, model.capacity);
    statement.bindLong(12 + start, model.availableBikes);
    statement.bindLong(13 + start, model.availablePlaces);
    // The enum is stored by its constant name, so renaming a constant leaves stored rows that
    // loadFromCursor can no longer match and reads as null.
    String refstatus = null;
    if (model.status != null)
    {
      refstatus = model.status.name();
    }
    statement.bindStringOrNull(14 + start, refstatus);
    // Booleans are written as 1 or 0 to fit the INTEGER columns; loadFromCursor reads them back
    // with getBoolean.
    statement.bindLong(15 + start, model.isBonus ? 1L : 0L);
    statement.bindLong(16 + start, model.isPos ? 1L : 0L);
    statement.bindStringOrNull(17 + start, model.providerId);
  }

  /**
   * Binds the same seventeen SET values as the insert, in the same order, then the id again at
   * slot 18 for the WHERE clause. SET and WHERE both use model.id, so this statement never changes
   * a row's id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BikeStation model) {
    statement.bindNumberOrNull(1, model.id);
    statement.bindDouble(2, model.latitude);
    statement.bindDouble(3, model.longitude);
    statement.bindStringOrNull(4, model.label_sanitized);
    statement.bindStringOrNull(5, model.number);
    statement.bindStringOrNull(6, model.label);
    statement.bindStringOrNull(7, model.address);
    statement.bindStringOrNull(8, model.groupLabel);
    String refcreated = null;
    if (model.created != null)
    {
      refcreated = dateTimeConverter.getDBValue(model.created);
    }
    statement.bindStringOrNull(9, refcreated);
    String refupdated = null;
    if (model.updated != null)
    {
      refupdated = dateTimeConverter.getDBValue(model.updated);
    }
    statement.bindStringOrNull(10, refupdated);
    statement.bindLong(11, model.capacity);
    statement.bindLong(12, model.availableBikes);
    statement.bindLong(13, model.availablePlaces);
    String refstatus = null;
    if (model.status != null)
    {
      refstatus = model.status.name();
    }
    statement.bindStringOrNull(14, refstatus);
    statement.bindLong(15, model.isBonus ? 1L : 0L);
    statement.bindLong(16, model.isPos ? 1L : 0L);
    statement.bindStringOrNull(17, model.providerId);
    statement.bindNumberOrNull(18, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BikeStation model) {
    statement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BikeStation`(`id`,`latitude`,`longitude`,`label_sanitized`,`number`,`label`,`address`,`groupLabel`,`created`,`updated`,`capacity`,`availableBikes`,`availablePlaces`,`status`,`isBonus`,`isPos`,`providerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BikeStation` SET `id`=?,`latitude`=?,`longitude`=?,`label_sanitized`=?,`number`=?,`label`=?,`address`=?,`groupLabel`=?,`created`=?,`updated`=?,`capacity`=?,`availableBikes`=?,`availablePlaces`=?,`status`=?,`isBonus`=?,`isPos`=?,`providerId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BikeStation` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // id is declared INTEGER and is the only PRIMARY KEY column, so SQLite uses it as the rowid;
    // no other column carries a NOT NULL or default constraint.
    return "CREATE TABLE IF NOT EXISTS `BikeStation`(`id` INTEGER, `latitude` REAL, `longitude` REAL, `label_sanitized` TEXT, `number` TEXT, `label` TEXT, `address` TEXT, `groupLabel` TEXT, `created` TEXT, `updated` TEXT, `capacity` INTEGER, `availableBikes` INTEGER, `availablePlaces` INTEGER, `status` TEXT, `isBonus` INTEGER, `isPos` INTEGER, `providerId` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BikeStation model) {
    // Passing null as the default leaves the boxed id null when the column is absent or NULL.
    model.id = cursor.getLongOrDefault("id", (Long)null);
    model.latitude = cursor.getDoubleOrDefault("latitude");
    model.longitude = cursor.getDoubleOrDefault("longitude");
    model.label_sanitized = cursor.getStringOrDefault("label_sanitized");
    model.number = cursor.getStringOrDefault("number");
    model.label = cursor.getStringOrDefault("label");
    model.address = cursor.getStringOrDefault("address");
    model.groupLabel = cursor.getStringOrDefault("groupLabel");
    // A column absent from the cursor (index -1) or holding NULL is passed to the converter as
    // null, so the resulting created value is whatever DateTimeConverter.getModelValue returns for
    // null.
    int index_created = cursor.getColumnIndex("created");
    if(index_created != -1 && !cursor.isNull(index_created)) {
      model.created = dateTimeConverter.getModelValue(cursor.getString(index_created));
    } else {
      model.created = dateTimeConverter.getModelValue(null);
    }
    int index_updated = cursor.getColumnIndex("updated");
    if(index_updated != -1 && !cursor.isNull(index_updated)) {
      model.updated = dateTimeConverter.getModelValue(cursor.getString(index_updated));
    } else {
      model.updated = dateTimeConverter.getModelValue(null);
    }
    model.capacity = cursor.getIntOrDefault("capacity");
    model.availableBikes = cursor.getIntOrDefault("availableBikes");
    model.availablePlaces = cursor.getIntOrDefault("availablePlaces");
    // An absent or NULL status column also yields null, the same result as an unknown name.
    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1 && !cursor.isNull(index_status)) {
      // status values unknown to the enum are read as null
      try {
        model.status = BikeStation.Status.valueOf(cursor.getString(index_status));
      } catch (IllegalArgumentException e) {
        model.status = null;
      }
    } else {
      model.status = null;
    }
    // An absent or NULL boolean column falls back to false.
    int index_isBonus = cursor.getColumnIndex("isBonus");
    if(index_isBonus != -1 && !cursor.isNull(index_isBonus)) {
      model.isBonus = cursor.getBoolean(index_isBonus);
    } else {
      model.isBonus = false;
    }
    int index_isPos = cursor.getColumnIndex("isPos");
    if(index_isPos != -1 && !cursor.isNull(index_isPos)) {
      model.isPos = cursor.getBoolean(index_isPos);
    } else {
      model.isPos = false;
    }
    model.providerId = cursor.getStringOrDefault("providerId");
  }

  @Override
  public final boolean exists(BikeStation model, DatabaseWrapper wrapper) {
    // Runs a count query restricted by the id clause and reports whether it returns data.
    return SQLite.selectCountOf()
    .from(BikeStation.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BikeStation model) {
    // Matches on id alone, the same key the delete and update queries use in their WHERE clauses.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
