/*
 * Maps SavedItinerary objects to and from the SavedItinerary SQLite table through DBFlow's
 * ModelAdapter contract. The static column properties describe the nine columns for query
 * building. The insert, update and delete binders fill the placeholders of the matching SQL
 * strings in column order, and loadFromCursor reads rows back by column name. The start and end
 * waypoints are stored as text through one shared ItineraryWaypointConverter, the type enum is
 * stored by its constant name, and id is the primary key that update, delete and exists all match
 * on.
 */
package fr.nornetor.core.itinerary;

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

import fr.nornetor.core.common.repositories.dbflow.converters.ItineraryWaypointConverter;
import fr.nornetor.core.engine.Waypoint;

public final class SavedItinerary_Table extends ModelAdapter<SavedItinerary> {
  public static final Property<String> id = new Property<>(SavedItinerary.class, "id");

  public static final Property<String> computedRoutedId = new Property<>(SavedItinerary.class, "computedRoutedId");

  /**
   * The getter fetches the registered adapter for the model class and returns its converter field,
   * so this property uses the same converter instance the adapter was built with; the cast
   * requires FlowManager to return a SavedItinerary_Table for this class.
   */
  public static final TypeConvertedProperty<String, Waypoint> start = new TypeConvertedProperty<String, Waypoint>(SavedItinerary.class, "start", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      SavedItinerary_Table adapter = (SavedItinerary_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.itineraryWaypointConverter;
    }
  });

  public static final TypeConvertedProperty<String, Waypoint> end = new TypeConvertedProperty<String, Waypoint>(SavedItinerary.class, "end", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      SavedItinerary_Table adapter = (SavedItinerary_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.itineraryWaypointConverter;
    }
  });

  public static final Property<String> description = new Property<>(SavedItinerary.class, "description");

  public static final Property<Integer> distance = new Property<>(SavedItinerary.class, "distance");

  public static final Property<Integer> duration = new Property<>(SavedItinerary.class, "duration");

  /**
   * The column holds a String while the model holds a SavedItineraryType; the binders write the
   * enum's name() and loadFromCursor reads it back with valueOf.
   */
  public static final WrapperProperty<String, SavedItineraryType> type = new WrapperProperty<String, SavedItineraryType>(SavedItinerary.class, "type");

  public static final Property<String> itinerary_json = new Property<>(SavedItinerary.class, "itinerary_json");

  /**
   * Listed in the same order as the columns in the insert, update and creation SQL below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,computedRoutedId,start,end,description,distance,duration,type,itinerary_json};

  /**
   * Taken from the holder's converter registry for Waypoint and used for both the start and end
   * columns, for writes and for reads.
   */
  private final ItineraryWaypointConverter itineraryWaypointConverter;

  public SavedItinerary_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // If the converter registered for Waypoint is not an ItineraryWaypointConverter, this cast
    // throws ClassCastException and the adapter cannot be built.
    itineraryWaypointConverter = (ItineraryWaypointConverter) holder.getTypeConverterForClass(Waypoint.class);
  }

  @Override
  public final Class<SavedItinerary> getModelClass() {
    return SavedItinerary.class;
  }

  @Override
  public final String getTableName() {
    return "`SavedItinerary`";
  }

  @Override
  public final SavedItinerary newInstance() {
    return new SavedItinerary();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * The start parameter shifts every index, so the values fill placeholders start+1 to start+9;
   * with start 0 they fill the insert query's nine placeholders from id to itinerary_json.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SavedItinerary model,
      int start) {
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.computedRoutedId);
    // A null waypoint skips the converter and binds SQL NULL; only non-null waypoints are
    // converted to text.
    String refstart;
    if ((model).start != null) {
      refstart = itineraryWaypointConverter.getDBValue((model).start);
    } else {
      refstart = null;
    }
    statement.bindStringOrNull(3 + start, refstart);
    String refend;
    if ((model).end != null) {
      refend = itineraryWaypointConverter.getDBValue((model).end);
    } else {
      refend = null;
    }
    statement.bindStringOrNull(4 + start, refend);
    statement.bindStringOrNull(5 + start, model.description);
    // distance and duration are bound as longs with no null branch, so they always get a value.
    statement.bindLong(6 + start, model.distance);
    statement.bindLong(7 + start, model.duration);
    statement.bindStringOrNull(8 + start, ((model).type!= null ? (model).type.name() : null));
    statement.bindStringOrNull(9 + start, model.itinerary_json);
  }

  /**
   * Indexes 1 to 9 fill the SET list and index 10 fills the WHERE clause; both use model.id, so
   * the row is found by the model's current id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SavedItinerary model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.computedRoutedId);
    String refstart;
    if ((model).start != null) {
      refstart = itineraryWaypointConverter.getDBValue((model).start);
    } else {
      refstart = null;
    }
    statement.bindStringOrNull(3, refstart);
    String refend;
    if ((model).end != null) {
      refend = itineraryWaypointConverter.getDBValue((model).end);
    } else {
      refend = null;
    }
    statement.bindStringOrNull(4, refend);
    statement.bindStringOrNull(5, model.description);
    statement.bindLong(6, model.distance);
    statement.bindLong(7, model.duration);
    statement.bindStringOrNull(8, ((model).type!= null ? (model).type.name() : null));
    statement.bindStringOrNull(9, model.itinerary_json);
    statement.bindStringOrNull(10, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SavedItinerary model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SavedItinerary`(`id`,`computedRoutedId`,`start`,`end`,`description`,`distance`,`duration`,`type`,`itinerary_json`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SavedItinerary` SET `id`=?,`computedRoutedId`=?,`start`=?,`end`=?,`description`=?,`distance`=?,`duration`=?,`type`=?,`itinerary_json`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SavedItinerary` WHERE `id`=?";
  }

  /**
   * id is a TEXT primary key, and no column carries a NOT NULL constraint.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `SavedItinerary`(`id` TEXT, `computedRoutedId` TEXT, `start` TEXT, `end` TEXT, `description` TEXT, `distance` INTEGER, `duration` INTEGER, `type` TEXT, `itinerary_json` TEXT, PRIMARY KEY(`id`))";
  }

  /**
   * Columns are looked up by name, so the cursor's column order does not matter; the OrDefault
   * getters supply defaults for absent or null columns.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, SavedItinerary model) {
    model.id = cursor.getStringOrDefault("id");
    model.computedRoutedId = cursor.getStringOrDefault("computedRoutedId");
    // getColumnIndex returns -1 for an absent column; an absent column and a NULL value both reach
    // the converter as null, so the converter decides the model's value.
    int index_start = cursor.getColumnIndex("start");
    if (index_start != -1 && !cursor.isNull(index_start)) {
      model.start = itineraryWaypointConverter.getModelValue(cursor.getString(index_start));
    } else {
      model.start = itineraryWaypointConverter.getModelValue(null);
    }
    int index_end = cursor.getColumnIndex("end");
    if (index_end != -1 && !cursor.isNull(index_end)) {
      model.end = itineraryWaypointConverter.getModelValue(cursor.getString(index_end));
    } else {
      model.end = itineraryWaypointConverter.getModelValue(null);
    }
    model.description = cursor.getStringOrDefault("description");
    model.distance = cursor.getIntOrDefault("distance");
    model.duration = cursor.getIntOrDefault("duration");
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      // A stored name that no SavedItineraryType constant matches makes valueOf throw
      // IllegalArgumentException; it is caught and type becomes null, so the row still loads.
      try {
        model.type = SavedItineraryType.valueOf(cursor.getString(index_type));
      } catch (IllegalArgumentException e) {
        model.type = null;
      }
    } else {
      model.type = null;
    }
    model.itinerary_json = cursor.getStringOrDefault("itinerary_json");
  }

  /**
   * Counts the rows whose id equals the model's id; hasData is true when at least one row matches.
   */
  @Override
  public final boolean exists(SavedItinerary model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(SavedItinerary.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * A single equality on id, which is the whole primary key; exists builds its WHERE clause from
   * it.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(SavedItinerary model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
