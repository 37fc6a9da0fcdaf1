/*
 * Maps Ride objects to and from the SQLite table `Ride` through DBFlow's ModelAdapter. The static
 * Property fields name each column for building queries, and ALL_COLUMN_PROPERTIES lists them in
 * the same order as the placeholders in the insert and update SQL. The constructor takes seven
 * type converters from the DatabaseHolder. The converted properties reach those converters through
 * the adapter instance that FlowManager keeps for Ride. Writes fill the SQL from
 * getCompiledStatementQuery and getUpdateStatementQuery through the bind methods, reads fill a
 * Ride in loadFromCursor, and update, delete and exists all find a row by `id` alone.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoMultiLineStringConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoPointConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.IdListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.MediaListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.PhotoListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.RideStepListConverter;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

public final class Ride_Table extends ModelAdapter<Ride> {
  /**
   * Primary key.
   */
  public static final Property<Long> id = new Property<Long>(Ride.class, "id");

  /**
   * The coordinate columns are SQLite REAL values. They are written with bindDouble and read back
   * with getDoubleOrDefault, with no converter in between.
   */
  public static final Property<Double> latitude_center = new Property<Double>(Ride.class, "latitude_center");

  public static final Property<Double> longitude_center = new Property<Double>(Ride.class, "longitude_center");

  public static final Property<Double> latitude_a = new Property<Double>(Ride.class, "latitude_a");

  public static final Property<Double> longitude_a = new Property<Double>(Ride.class, "longitude_a");

  public static final Property<Double> latitude_b = new Property<Double>(Ride.class, "latitude_b");

  public static final Property<Double> longitude_b = new Property<Double>(Ride.class, "longitude_b");

  /**
   * Plain String columns are written with bindStringOrNull, so a null field is stored as SQL NULL
   * instead of an empty string.
   */
  public static final Property<String> title_sanitized = new Property<String>(Ride.class, "title_sanitized");

  public static final Property<String> creator = new Property<String>(Ride.class, "creator");

  /**
   * The database side is a String and the model side is a Joda DateTime. The getter does not hold
   * the converter itself; it asks FlowManager for the registered Ride adapter each time the
   * property needs one. It therefore works only after that adapter has been built by the
   * constructor below.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, org.joda.time.DateTime> created = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, org.joda.time.DateTime>(Ride.class, "created", true,
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The cast succeeds only when the adapter FlowManager registered for modelClass is this
      // class, which holds for Ride. Passing any other model class would throw ClassCastException.
      Ride_Table adapter = (Ride_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  /**
   * Shares the single DateTimeConverter field with created, so both timestamps are stored in the
   * same text format.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, org.joda.time.DateTime> updated = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, org.joda.time.DateTime>(Ride.class, "updated", true,
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ride_Table adapter = (Ride_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<String> reference_id = new Property<String>(Ride.class, "reference_id");

  /**
   * The geometry is kept in one TEXT column and is turned to and from a GeoMultiLineString by the
   * GeoMultiLineStringConverter field.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, fr.nornetor.core.engine.GeoMultiLineString> geometry_condensed = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, fr.nornetor.core.engine.GeoMultiLineString>(Ride.class, "geometry_condensed", true,
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ride_Table adapter = (Ride_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterGeoMultiLineStringConverter;
    }
  });

  /**
   * The enum is stored as the text of its constant name, with no converter. Renaming a
   * RideDifficulty constant makes rows saved under the old name load as null.
   */
  public static final WrapperProperty<String, RideDifficulty> difficulty = new WrapperProperty<String, RideDifficulty>(Ride.class, "difficulty");

  /**
   * distance and duration are INTEGER columns. They are written with bindLong and read with
   * getIntOrDefault.
   */
  public static final Property<Integer> distance = new Property<Integer>(Ride.class, "distance");

  public static final Property<Integer> duration = new Property<Integer>(Ride.class, "duration");

  public static final Property<String> title = new Property<String>(Ride.class, "title");

  public static final Property<String> description = new Property<String>(Ride.class, "description");

  /**
   * Stored by constant name like difficulty. loadFromCursor turns an unknown name into null
   * instead of failing.
   */
  public static final WrapperProperty<String, fr.nornetor.core.common.PublicationStatus> publication_status = new WrapperProperty<String, fr.nornetor.core.common.PublicationStatus>(Ride.class, "publication_status");

  /**
   * Booleans have no SQLite type of their own, so is_loop and is_highlighted are INTEGER columns
   * holding 1 for true and 0 for false.
   */
  public static final Property<Boolean> is_loop = new Property<Boolean>(Ride.class, "is_loop");

  public static final Property<Boolean> is_highlighted = new Property<Boolean>(Ride.class, "is_highlighted");

  public static final Property<String> url_details = new Property<String>(Ride.class, "url_details");

  public static final Property<String> theme_primary_color = new Property<String>(Ride.class, "theme_primary_color");

  public static final Property<String> theme_secondary_color = new Property<String>(Ride.class, "theme_secondary_color");

  public static final Property<String> icon = new Property<String>(Ride.class, "icon");

  /**
   * A third enum stored by name, with the same null fallback on load as difficulty and
   * publication_status.
   */
  public static final WrapperProperty<String, fr.nornetor.core.common.AreaWide> area_wide = new WrapperProperty<String, fr.nornetor.core.common.AreaWide>(Ride.class, "area_wide");

  public static final Property<String> geo_point_a_title = new Property<String>(Ride.class, "geo_point_a_title");

  /**
   * geo_point_a, geo_point_b and geo_point_center all use the one GeoPointConverter field.
   * Changing that converter's text format changes how all three are stored.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, fr.nornetor.core.engine.GeoPoint> geo_point_a = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, fr.nornetor.core.engine.GeoPoint>(Ride.class, "geo_point_a", true,
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ride_Table adapter = (Ride_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterGeoPointConverter;
    }
  });

  public static final Property<String> geo_point_b_title = new Property<String>(Ride.class, "geo_point_b_title");

  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, fr.nornetor.core.engine.GeoPoint> geo_point_b = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, fr.nornetor.core.engine.GeoPoint>(Ride.class, "geo_point_b", true,
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ride_Table adapter = (Ride_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterGeoPointConverter;
    }
  });

  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, fr.nornetor.core.engine.GeoPoint> geo_point_center = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, fr.nornetor.core.engine.GeoPoint>(Ride.class, "geo_point_center", true,
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ride_Table adapter = (Ride_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterGeoPointConverter;
    }
  });

  public static final Property<String> route_atob = new Property<String>(Ride.class, "route_atob");

  public static final Property<String> route_btoa = new Property<String>(Ride.class, "route_btoa");

  /**
   * themes and pois share the IdListConverter. Each list is stored as a single TEXT value, not as
   * rows in a separate table.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, IdList> themes = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, IdList>(Ride.class, "themes", true,
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ride_Table adapter = (Ride_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterIdListConverter;
    }
  });

  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, IdList> pois = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, IdList>(Ride.class, "pois", true,
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ride_Table adapter = (Ride_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterIdListConverter;
    }
  });

  /**
   * Each list-typed column (photos, steps, medias) has its own converter field and is stored as
   * one TEXT value.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, PhotoList> photos = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, PhotoList>(Ride.class, "photos", true,
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ride_Table adapter = (Ride_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterPhotoListConverter;
    }
  });

  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, RideStepList> steps = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, RideStepList>(Ride.class, "steps", true,
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ride_Table adapter = (Ride_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterRideStepListConverter;
    }
  });

  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, MediaList> medias = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, MediaList>(Ride.class, "medias", true,
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ride_Table adapter = (Ride_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterMediaListConverter;
    }
  });

  /**
   * Holds 38 columns, from id to medias. Their order matches the column lists in the insert,
   * update and create SQL and the bind indexes 1 to 38. Adding or moving a column means changing
   * every one of those places together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,latitude_center,longitude_center,latitude_a,longitude_a,latitude_b,longitude_b,title_sanitized,creator,created,updated,reference_id,geometry_condensed,difficulty,distance,duration,title,description,publication_status,is_loop,is_highlighted,url_details,theme_primary_color,theme_secondary_color,icon,area_wide,geo_point_a_title,geo_point_a,geo_point_b_title,geo_point_b,geo_point_center,route_atob,route_btoa,themes,pois,photos,steps,medias};

  /**
   * The converter fields are final and set once in the constructor. They are shared by both bind
   * methods, by loadFromCursor and by the static property getters.
   */
  private final PhotoListConverter global_typeConverterPhotoListConverter;

  private final DateTimeConverter global_typeConverterDateTimeConverter;

  private final RideStepListConverter global_typeConverterRideStepListConverter;

  private final GeoPointConverter global_typeConverterGeoPointConverter;

  private final GeoMultiLineStringConverter global_typeConverterGeoMultiLineStringConverter;

  private final IdListConverter global_typeConverterIdListConverter;

  private final MediaListConverter global_typeConverterMediaListConverter;

  /**
   * Each converter is fetched by the model type it handles, for example DateTime.class. The cast
   * then assumes the holder registered that exact converter class for the type; any other
   * registration fails here with ClassCastException when the adapter is built.
   */
  public Ride_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterPhotoListConverter = (PhotoListConverter)holder.getTypeConverterForClass(PhotoList.class);
    global_typeConverterDateTimeConverter = (DateTimeConverter)holder.getTypeConverterForClass(DateTime.class);
    global_typeConverterRideStepListConverter = (RideStepListConverter)holder.getTypeConverterForClass(RideStepList.class);
    global_typeConverterGeoPointConverter = (GeoPointConverter)holder.getTypeConverterForClass(GeoPoint.class);
    global_typeConverterGeoMultiLineStringConverter = (GeoMultiLineStringConverter)holder.getTypeConverterForClass(GeoMultiLineString.class);
    global_typeConverterIdListConverter = (IdListConverter)holder.getTypeConverterForClass(IdList.class);
    global_typeConverterMediaListConverter = (MediaListConverter)holder.getTypeConverterForClass(MediaList.class);
  }

  @Override
  public final Class<Ride> getModelClass() {
    return Ride.class;
  }

  @Override
  public final String getTableName() {
    // The backticks quote the name in the same way the SQL strings below quote it.
    return "`Ride`";
  }

  @Override
  public final Ride newInstance() {
    // Returns an empty Ride with every field at its initial value. loadFromCursor can then
    // overwrite each field from a row.
    return new Ride();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Binds all 38 values at positions start+1 to start+38, so a caller can shift them past earlier
   * placeholders. With start 0 they fill getCompiledStatementQuery exactly. Each converter or
   * name() call is made only for a non-null field; a null object field is bound as SQL NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Ride model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindDouble(2 + start, model.latitude_center);
    statement.bindDouble(3 + start, model.longitude_center);
    statement.bindDouble(4 + start, model.latitude_a);
    statement.bindDouble(5 + start, model.longitude_a);
    statement.bindDouble(6 + start, model.latitude_b);
    statement.bindDouble(7 + start, model.longitude_b);
    statement.bindStringOrNull(8 + start, model.title_sanitized);
    statement.bindStringOrNull(9 + start, model.creator);
    // The reference starts as null and is replaced only when created is set, so the converter
    // never receives null on the write path.
    String refcreated = null;
    if (model.created != null) {
      refcreated = global_typeConverterDateTimeConverter.getDBValue(model.created);
    }
    statement.bindStringOrNull(10 + start, refcreated);
    String refupdated = null;
    if (model.updated != null) {
      refupdated = global_typeConverterDateTimeConverter.getDBValue(model.updated);
    }
    statement.bindStringOrNull(11 + start, refupdated);
    statement.bindStringOrNull(12 + start, model.reference_id);
    String refgeometry_condensed = null;
    if (model.geometry_condensed != null) {
      refgeometry_condensed = global_typeConverterGeoMultiLineStringConverter.getDBValue(model.geometry_condensed);
    }
    statement.bindStringOrNull(13 + start, refgeometry_condensed);
    String refdifficulty = null;
    if (model.difficulty != null) {
      // name() gives the constant's identifier, which is the same text RideDifficulty.valueOf
      // expects when the row is loaded.
      refdifficulty = model.difficulty.name();
    }
    statement.bindStringOrNull(14 + start, refdifficulty);
    // The int fields widen to long for bindLong, so no value can overflow on the way in.
    statement.bindLong(15 + start, model.distance);
    statement.bindLong(16 + start, model.duration);
    statement.bindStringOrNull(17 + start, model.title);
    statement.bindStringOrNull(18 + start, model.description);
    String refpublication_status = null;
    if (model.publication_status != null) {
      refpublication_status = model.publication_status.name();
    }
    statement.bindStringOrNull(19 + start, refpublication_status);
    // Maps true to 1 and false to 0, which loadFromCursor reads back with getBoolean.
    statement.bindLong(20 + start, model.is_loop ? 1L : 0L);
    statement.bindLong(21 + start, model.is_highlighted ? 1L : 0L);
    statement.bindStringOrNull(22 + start, model.url_details);
    statement.bindStringOrNull(23 + start, model.theme_primary_color);
    statement.bindStringOrNull(24 + start, model.theme_secondary_color);
    statement.bindStringOrNull(25 + start, model.icon);
    String refarea_wide = null;
    if (model.area_wide != null) {
      refarea_wide = model.area_wide.name();
    }
    statement.bindStringOrNull(26 + start, refarea_wide);
    statement.bindStringOrNull(27 + start, model.geo_point_a_title);
    String refgeo_point_a = null;
    if (model.geo_point_a != null) {
      refgeo_point_a = global_typeConverterGeoPointConverter.getDBValue(model.geo_point_a);
    }
    statement.bindStringOrNull(28 + start, refgeo_point_a);
    statement.bindStringOrNull(29 + start, model.geo_point_b_title);
    String refgeo_point_b = null;
    if (model.geo_point_b != null) {
      refgeo_point_b = global_typeConverterGeoPointConverter.getDBValue(model.geo_point_b);
    }
    statement.bindStringOrNull(30 + start, refgeo_point_b);
    String refgeo_point_center = null;
    if (model.geo_point_center != null) {
      refgeo_point_center = global_typeConverterGeoPointConverter.getDBValue(model.geo_point_center);
    }
    statement.bindStringOrNull(31 + start, refgeo_point_center);
    statement.bindStringOrNull(32 + start, model.route_atob);
    statement.bindStringOrNull(33 + start, model.route_btoa);
    String refthemes = null;
    if (model.themes != null) {
      refthemes = global_typeConverterIdListConverter.getDBValue(model.themes);
    }
    statement.bindStringOrNull(34 + start, refthemes);
    String refpois = null;
    if (model.pois != null) {
      refpois = global_typeConverterIdListConverter.getDBValue(model.pois);
    }
    statement.bindStringOrNull(35 + start, refpois);
    String refphotos = null;
    if (model.photos != null) {
      refphotos = global_typeConverterPhotoListConverter.getDBValue(model.photos);
    }
    statement.bindStringOrNull(36 + start, refphotos);
    String refsteps = null;
    if (model.steps != null) {
      refsteps = global_typeConverterRideStepListConverter.getDBValue(model.steps);
    }
    statement.bindStringOrNull(37 + start, refsteps);
    // A single ternary with the same null rule as the earlier blocks: the converter runs only for
    // a non-null list.
    statement.bindStringOrNull(38 + start, model.medias != null ? global_typeConverterMediaListConverter.getDBValue(model.medias) : null);
  }

  /**
   * Binds the same 38 values as the insert, but at fixed positions with no offset, because
   * getUpdateStatementQuery has its own placeholder list. The SET list includes `id`, so the key
   * is written back with its own value.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Ride model) {
    statement.bindLong(1, model.id);
    statement.bindDouble(2, model.latitude_center);
    statement.bindDouble(3, model.longitude_center);
    statement.bindDouble(4, model.latitude_a);
    statement.bindDouble(5, model.longitude_a);
    statement.bindDouble(6, model.latitude_b);
    statement.bindDouble(7, model.longitude_b);
    statement.bindStringOrNull(8, model.title_sanitized);
    statement.bindStringOrNull(9, model.creator);
    String refcreated = null;
    if (model.created != null) {
      refcreated = global_typeConverterDateTimeConverter.getDBValue(model.created);
    }
    statement.bindStringOrNull(10, refcreated);
    String refupdated = null;
    if (model.updated != null) {
      refupdated = global_typeConverterDateTimeConverter.getDBValue(model.updated);
    }
    statement.bindStringOrNull(11, refupdated);
    statement.bindStringOrNull(12, model.reference_id);
    String refgeometry_condensed = null;
    if (model.geometry_condensed != null) {
      refgeometry_condensed = global_typeConverterGeoMultiLineStringConverter.getDBValue(model.geometry_condensed);
    }
    statement.bindStringOrNull(13, refgeometry_condensed);
    String refdifficulty = null;
    if (model.difficulty != null) {
      refdifficulty = model.difficulty.name();
    }
    statement.bindStringOrNull(14, refdifficulty);
    statement.bindLong(15, model.distance);
    statement.bindLong(16, model.duration);
    statement.bindStringOrNull(17, model.title);
    statement.bindStringOrNull(18, model.description);
    String refpublication_status = null;
    if (model.publication_status != null) {
      refpublication_status = model.publication_status.name();
    }
    statement.bindStringOrNull(19, refpublication_status);
    statement.bindLong(20, model.is_loop ? 1L : 0L);
    statement.bindLong(21, model.is_highlighted ? 1L : 0L);
    statement.bindStringOrNull(22, model.url_details);
    statement.bindStringOrNull(23, model.theme_primary_color);
    statement.bindStringOrNull(24, model.theme_secondary_color);
    statement.bindStringOrNull(25, model.icon);
    String refarea_wide = null;
    if (model.area_wide != null) {
      refarea_wide = model.area_wide.name();
    }
    statement.bindStringOrNull(26, refarea_wide);
    statement.bindStringOrNull(27, model.geo_point_a_title);
    String refgeo_point_a = null;
    if (model.geo_point_a != null) {
      refgeo_point_a = global_typeConverterGeoPointConverter.getDBValue(model.geo_point_a);
    }
    statement.bindStringOrNull(28, refgeo_point_a);
    statement.bindStringOrNull(29, model.geo_point_b_title);
    String refgeo_point_b = null;
    if (model.geo_point_b != null) {
      refgeo_point_b = global_typeConverterGeoPointConverter.getDBValue(model.geo_point_b);
    }
    statement.bindStringOrNull(30, refgeo_point_b);
    String refgeo_point_center = null;
    if (model.geo_point_center != null) {
      refgeo_point_center = global_typeConverterGeoPointConverter.getDBValue(model.geo_point_center);
    }
    statement.bindStringOrNull(31, refgeo_point_center);
    statement.bindStringOrNull(32, model.route_atob);
    statement.bindStringOrNull(33, model.route_btoa);
    String refthemes = null;
    if (model.themes != null) {
      refthemes = global_typeConverterIdListConverter.getDBValue(model.themes);
    }
    statement.bindStringOrNull(34, refthemes);
    String refpois = null;
    if (model.pois != null) {
      refpois = global_typeConverterIdListConverter.getDBValue(model.pois);
    }
    statement.bindStringOrNull(35, refpois);
    String refphotos = null;
    if (model.photos != null) {
      refphotos = global_typeConverterPhotoListConverter.getDBValue(model.photos);
    }
    statement.bindStringOrNull(36, refphotos);
    String refsteps = null;
    if (model.steps != null) {
      refsteps = global_typeConverterRideStepListConverter.getDBValue(model.steps);
    }
    statement.bindStringOrNull(37, refsteps);
    statement.bindStringOrNull(38, model.medias != null ? global_typeConverterMediaListConverter.getDBValue(model.medias) : null);
    // Position 39 is the `id`=? of the WHERE clause. The row changed is the one whose key equals
    // the model's current id; if no row has that id, nothing is updated.
    statement.bindLong(39, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Ride model) {
    // Only the key is bound, because getDeleteStatementQuery has a single placeholder.
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column list and the 38 placeholders must stay in the order of the bind indexes. For
    // example, `medias` is last and is bound at start+38.
    return "INSERT INTO `Ride`(`id`,`latitude_center`,`longitude_center`,`latitude_a`,`longitude_a`,`latitude_b`,`longitude_b`,`title_sanitized`,`creator`,`created`,`updated`,`reference_id`,`geometry_condensed`,`difficulty`,`distance`,`duration`,`title`,`description`,`publication_status`,`is_loop`,`is_highlighted`,`url_details`,`theme_primary_color`,`theme_secondary_color`,`icon`,`area_wide`,`geo_point_a_title`,`geo_point_a`,`geo_point_b_title`,`geo_point_b`,`geo_point_center`,`route_atob`,`route_btoa`,`themes`,`pois`,`photos`,`steps`,`medias`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 39 placeholders: 38 in SET and one in WHERE. bindToUpdateStatement fills all of them.
    return "UPDATE `Ride` SET `id`=?,`latitude_center`=?,`longitude_center`=?,`latitude_a`=?,`longitude_a`=?,`latitude_b`=?,`longitude_b`=?,`title_sanitized`=?,`creator`=?,`created`=?,`updated`=?,`reference_id`=?,`geometry_condensed`=?,`difficulty`=?,`distance`=?,`duration`=?,`title`=?,`description`=?,`publication_status`=?,`is_loop`=?,`is_highlighted`=?,`url_details`=?,`theme_primary_color`=?,`theme_secondary_color`=?,`icon`=?,`area_wide`=?,`geo_point_a_title`=?,`geo_point_a`=?,`geo_point_b_title`=?,`geo_point_b`=?,`geo_point_center`=?,`route_atob`=?,`route_btoa`=?,`themes`=?,`pois`=?,`photos`=?,`steps`=?,`medias`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Ride` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a repeated call leave an existing table untouched, so column changes
    // made here do not alter a table that is already there. All converted and enum values are
    // TEXT, and the booleans are INTEGER.
    return "CREATE TABLE IF NOT EXISTS `Ride`(`id` INTEGER, `latitude_center` REAL, `longitude_center` REAL, `latitude_a` REAL, `longitude_a` REAL, `latitude_b` REAL, `longitude_b` REAL, `title_sanitized` TEXT, `creator` TEXT, `created` TEXT, `updated` TEXT, `reference_id` TEXT, `geometry_condensed` TEXT, `difficulty` TEXT, `distance` INTEGER, `duration` INTEGER, `title` TEXT, `description` TEXT, `publication_status` TEXT, `is_loop` INTEGER, `is_highlighted` INTEGER, `url_details` TEXT, `theme_primary_color` TEXT, `theme_secondary_color` TEXT, `icon` TEXT, `area_wide` TEXT, `geo_point_a_title` TEXT, `geo_point_a` TEXT, `geo_point_b_title` TEXT, `geo_point_b` TEXT, `geo_point_center` TEXT, `route_atob` TEXT, `route_btoa` TEXT, `themes` TEXT, `pois` TEXT, `photos` TEXT, `steps` TEXT, `medias` TEXT, PRIMARY KEY(`id`))";
  }

  /**
   * Reads each column by name instead of by position. A cursor that holds only some of the columns
   * still loads: absent or NULL plain columns get the OrDefault fallback, and converted columns
   * get whatever the converter returns for null.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Ride model) {
    model.id = cursor.getLongOrDefault("id");
    model.latitude_center = cursor.getDoubleOrDefault("latitude_center");
    model.longitude_center = cursor.getDoubleOrDefault("longitude_center");
    model.latitude_a = cursor.getDoubleOrDefault("latitude_a");
    model.longitude_a = cursor.getDoubleOrDefault("longitude_a");
    model.latitude_b = cursor.getDoubleOrDefault("latitude_b");
    model.longitude_b = cursor.getDoubleOrDefault("longitude_b");
    model.title_sanitized = cursor.getStringOrDefault("title_sanitized");
    model.creator = cursor.getStringOrDefault("creator");
    // getColumnIndex returns -1 for a column the cursor does not hold. In that case, and for a
    // NULL value, the converter still runs with null, so getModelValue(null) decides what an empty
    // field becomes.
    int index_created = cursor.getColumnIndex("created");
    if(index_created != -1 && !cursor.isNull(index_created)) {
      model.created = global_typeConverterDateTimeConverter.getModelValue(cursor.getString(index_created));
    } else {
      model.created = global_typeConverterDateTimeConverter.getModelValue(null);
    }
    int index_updated = cursor.getColumnIndex("updated");
    if(index_updated != -1 && !cursor.isNull(index_updated)) {
      model.updated = global_typeConverterDateTimeConverter.getModelValue(cursor.getString(index_updated));
    } else {
      model.updated = global_typeConverterDateTimeConverter.getModelValue(null);
    }
    model.reference_id = cursor.getStringOrDefault("reference_id");
    int index_geometry_condensed = cursor.getColumnIndex("geometry_condensed");
    if(index_geometry_condensed != -1 && !cursor.isNull(index_geometry_condensed)) {
      model.geometry_condensed = global_typeConverterGeoMultiLineStringConverter.getModelValue(cursor.getString(index_geometry_condensed));
    } else {
      model.geometry_condensed = global_typeConverterGeoMultiLineStringConverter.getModelValue(null);
    }
    int index_difficulty = cursor.getColumnIndex("difficulty");
    if(index_difficulty != -1 && !cursor.isNull(index_difficulty)) {
      // Clearing the field first means that a stored name with no matching constant leaves null,
      // not a value from an earlier load. For example, text that is not a RideDifficulty name
      // makes valueOf throw IllegalArgumentException, which is caught, and the field stays null.
      model.difficulty = null;
      try {
        model.difficulty = RideDifficulty.valueOf(cursor.getString(index_difficulty));
      } catch (IllegalArgumentException e) {
      }
    } else {
      model.difficulty = null;
    }
    // getIntOrDefault reads the INTEGER column straight into the int field, with no widening
    // needed on the way back.
    model.distance = cursor.getIntOrDefault("distance");
    model.duration = cursor.getIntOrDefault("duration");
    model.title = cursor.getStringOrDefault("title");
    model.description = cursor.getStringOrDefault("description");
    int index_publication_status = cursor.getColumnIndex("publication_status");
    if(index_publication_status != -1 && !cursor.isNull(index_publication_status)) {
      // Same clear-then-parse pattern as difficulty, so an unknown status name loads as null.
      model.publication_status = null;
      try {
        model.publication_status = PublicationStatus.valueOf(cursor.getString(index_publication_status));
      } catch (IllegalArgumentException e) {
      }
    } else {
      model.publication_status = null;
    }
    // A missing or NULL is_loop column loads as false. A stored 1 loads as true through
    // getBoolean.
    int index_is_loop = cursor.getColumnIndex("is_loop");
    if(index_is_loop != -1 && !cursor.isNull(index_is_loop)) {
      model.is_loop = cursor.getBoolean(index_is_loop);
    } else {
      model.is_loop = false;
    }
    int index_is_highlighted = cursor.getColumnIndex("is_highlighted");
    if(index_is_highlighted != -1 && !cursor.isNull(index_is_highlighted)) {
      model.is_highlighted = cursor.getBoolean(index_is_highlighted);
    } else {
      model.is_highlighted = false;
    }
    model.url_details = cursor.getStringOrDefault("url_details");
    model.theme_primary_color = cursor.getStringOrDefault("theme_primary_color");
    model.theme_secondary_color = cursor.getStringOrDefault("theme_secondary_color");
    model.icon = cursor.getStringOrDefault("icon");
    int index_area_wide = cursor.getColumnIndex("area_wide");
    if(index_area_wide != -1 && !cursor.isNull(index_area_wide)) {
      // Same clear-then-parse pattern, so an area_wide name with no matching AreaWide constant
      // loads as null.
      model.area_wide = null;
      try {
        model.area_wide = AreaWide.valueOf(cursor.getString(index_area_wide));
      } catch (IllegalArgumentException e) {
      }
    } else {
      model.area_wide = null;
    }
    model.geo_point_a_title = cursor.getStringOrDefault("geo_point_a_title");
    int index_geo_point_a = cursor.getColumnIndex("geo_point_a");
    if(index_geo_point_a != -1 && !cursor.isNull(index_geo_point_a)) {
      // All three point columns decode through the same GeoPointConverter, so they must have been
      // written by that converter's format.
      model.geo_point_a = global_typeConverterGeoPointConverter.getModelValue(cursor.getString(index_geo_point_a));
    } else {
      model.geo_point_a = global_typeConverterGeoPointConverter.getModelValue(null);
    }
    model.geo_point_b_title = cursor.getStringOrDefault("geo_point_b_title");
    int index_geo_point_b = cursor.getColumnIndex("geo_point_b");
    if(index_geo_point_b != -1 && !cursor.isNull(index_geo_point_b)) {
      model.geo_point_b = global_typeConverterGeoPointConverter.getModelValue(cursor.getString(index_geo_point_b));
    } else {
      model.geo_point_b = global_typeConverterGeoPointConverter.getModelValue(null);
    }
    int index_geo_point_center = cursor.getColumnIndex("geo_point_center");
    if(index_geo_point_center != -1 && !cursor.isNull(index_geo_point_center)) {
      model.geo_point_center = global_typeConverterGeoPointConverter.getModelValue(cursor.getString(index_geo_point_center));
    } else {
      model.geo_point_center = global_typeConverterGeoPointConverter.getModelValue(null);
    }
    model.route_atob = cursor.getStringOrDefault("route_atob");
    model.route_btoa = cursor.getStringOrDefault("route_btoa");
    // themes and pois go through the same IdListConverter. A NULL column yields the converter's
    // result for null.
    int index_themes = cursor.getColumnIndex("themes");
    if(index_themes != -1 && !cursor.isNull(index_themes)) {
      model.themes = global_typeConverterIdListConverter.getModelValue(cursor.getString(index_themes));
    } else {
      model.themes = global_typeConverterIdListConverter.getModelValue(null);
    }
    int index_pois = cursor.getColumnIndex("pois");
    if(index_pois != -1 && !cursor.isNull(index_pois)) {
      model.pois = global_typeConverterIdListConverter.getModelValue(cursor.getString(index_pois));
    } else {
      model.pois = global_typeConverterIdListConverter.getModelValue(null);
    }
    int index_photos = cursor.getColumnIndex("photos");
    if(index_photos != -1 && !cursor.isNull(index_photos)) {
      model.photos = global_typeConverterPhotoListConverter.getModelValue(cursor.getString(index_photos));
    } else {
      model.photos = global_typeConverterPhotoListConverter.getModelValue(null);
    }
    int index_steps = cursor.getColumnIndex("steps");
    if(index_steps != -1 && !cursor.isNull(index_steps)) {
      model.steps = global_typeConverterRideStepListConverter.getModelValue(cursor.getString(index_steps));
    } else {
      model.steps = global_typeConverterRideStepListConverter.getModelValue(null);
    }
    // The last column read. Like the other lists, a NULL or absent value is still handed to the
    // converter instead of setting the field to null directly.
    int index_medias = cursor.getColumnIndex("medias");
    if(index_medias != -1 && !cursor.isNull(index_medias)) {
      model.medias = global_typeConverterMediaListConverter.getModelValue(cursor.getString(index_medias));
    } else {
      model.medias = global_typeConverterMediaListConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(Ride model, DatabaseWrapper wrapper) {
    // Counts the rows that match the model's id and reports whether that count query has data. It
    // costs one query for each call and never loads the row itself.
    return SQLite.selectCountOf()
    .from(Ride.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Ride model) {
    // Builds a clause with one condition on id. For a model with id 42 it yields `id`=42, the same
    // key that the update and delete statements bind.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
