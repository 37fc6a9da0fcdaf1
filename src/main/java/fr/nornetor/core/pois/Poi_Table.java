/*
 * Maps Poi objects to and from rows of the `Poi` SQLite table through DBFlow's ModelAdapter hooks.
 * The static properties name each column for building queries. ALL_COLUMN_PROPERTIES, the INSERT
 * and UPDATE SQL, the two bind methods and the CREATE TABLE statement all list the same 22 columns
 * in the same order, so a column added or moved in one place must be matched in every other. The
 * constructor takes three type converters from the DatabaseHolder. The bind methods use them to
 * turn photo lists, id lists and DateTime values into text, and loadFromCursor turns that text
 * back into objects. Rows are found by `id`, which drives update, delete, exists and the primary
 * condition clause.
 */
package fr.nornetor.core.pois;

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

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.IdListConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.PhotoListConverter;

import org.joda.time.DateTime;

@SuppressWarnings("ALL")
public final class Poi_Table extends ModelAdapter<Poi> {

  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(Poi.class, "id");
  /**
   * Latitude and longitude are REAL columns, written with bindDouble and read with
   * getDoubleOrDefault.
   */
  public static final Property<Double> latitude = new Property<Double>(Poi.class, "latitude");
  public static final Property<Double> longitude = new Property<Double>(Poi.class, "longitude");
  public static final Property<String> title_sanitized = new Property<String>(Poi.class, "title_sanitized");
  public static final Property<String> creator = new Property<String>(Poi.class, "creator");
  public static final Property<String> title = new Property<String>(Poi.class, "title");
  public static final Property<String> description = new Property<String>(Poi.class, "description");
  public static final Property<String> address = new Property<String>(Poi.class, "address");
  public static final Property<String> phone = new Property<String>(Poi.class, "phone");
  public static final Property<String> email = new Property<String>(Poi.class, "email");
  public static final Property<String> web = new Property<String>(Poi.class, "web");
  public static final Property<String> city = new Property<String>(Poi.class, "city");
  public static final Property<String> urlDetails = new Property<String>(Poi.class, "urlDetails");
  public static final Property<String> referenceId = new Property<String>(Poi.class, "referenceId");
  /**
   * The column holds the PublicationStatus constant's name() as text, so queries through this
   * wrapper property compare against that String form.
   */
  public static final WrapperProperty<String, PublicationStatus> publicationStatus = new WrapperProperty<>(Poi.class, "publicationStatus");
  /**
   * Stored in an INTEGER column as 1 for true and 0 for false.
   */
  public static final Property<Boolean> isImported = new Property<Boolean>(Poi.class, "isImported");
  public static final Property<String> tags = new Property<String>(Poi.class, "tags");

  /**
   * The getter looks up the converter when a query needs it: it asks FlowManager for the adapter
   * registered for the model class and reads that adapter's PhotoListConverter field. This lets a
   * static property reach a converter that only exists on the adapter instance.
   */
  public static final TypeConvertedProperty<String, PhotoList> photos =
    new TypeConvertedProperty<>(Poi.class, "photos",
    true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
        Class<?> modelClass) {
        Poi_Table adapter = (Poi_Table)
          FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterPhotoListConverter;
      }
    });

  /**
   * Categories and labels both go through the same IdListConverter field, so both columns share
   * one text format.
   */
  public static final TypeConvertedProperty<String, IdList> categories =
    new TypeConvertedProperty<>(Poi.class, "categories",
    true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
        Class<?> modelClass) {
        Poi_Table adapter = (Poi_Table)
          FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterIdListConverter;
      }
    });

  public static final TypeConvertedProperty<String, IdList> labels =
    new TypeConvertedProperty<>(Poi.class, "labels",
    true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
        Class<?> modelClass) {
        Poi_Table adapter = (Poi_Table)
          FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterIdListConverter;
      }
    });

  /**
   * Start and end dates both go through the same DateTimeConverter field and are stored as TEXT.
   */
  public static final TypeConvertedProperty<String, DateTime> startDate =
    new TypeConvertedProperty<>(Poi.class, "startDate",
    true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
        Class<?> modelClass) {
        Poi_Table adapter = (Poi_Table)
          FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateTimeConverter;
      }
    });

  public static final TypeConvertedProperty<String, DateTime> endDate =
    new TypeConvertedProperty<>(Poi.class, "endDate",
    true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
        Class<?> modelClass) {
        Poi_Table adapter = (Poi_Table)
          FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateTimeConverter;
      }
    });

  /**
   * Set once in the constructor and null when the holder has no converter for PhotoList. The bind
   * and load methods call it without a null check, so a converter must be registered before any
   * Poi with photos is saved or loaded.
   */
  private final PhotoListConverter global_typeConverterPhotoListConverter;

  /**
   * Shared by startDate and endDate. Null when no converter for DateTime is registered.
   */
  private final DateTimeConverter global_typeConverterDateTimeConverter;

  /**
   * Shared by categories and labels. Null when no converter for IdList is registered.
   */
  private final IdListConverter global_typeConverterIdListConverter;

  /**
   * The order here matches the INSERT column list and the bind indexes 1 to 22.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, latitude, longitude, title_sanitized, creator, title, description, address, phone, email, web, city, urlDetails, referenceId, publicationStatus, isImported, tags, photos, categories, labels, startDate, endDate};

  @Override
  public final Class<Poi> getModelClass() {
    return Poi.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the identifier for SQLite. The same quoted name appears in every SQL string
    // below.
    return "`Poi`";
  }

  @Override
  public final Poi newInstance() {
    // Returns an empty Poi whose fields loadFromCursor then fills from a cursor row.
    return new Poi();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * For each of PhotoList, DateTime and IdList, asks the holder for the converter registered for
   * that class and casts it to the concrete converter type. A registered converter of any other
   * type makes the cast throw ClassCastException while the adapter is built.
   */
  @SuppressWarnings("unchecked")
  public Poi_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter typeConverter;
    typeConverter = holder.getTypeConverterForClass(PhotoList.class);
    if (typeConverter != null) {
      global_typeConverterPhotoListConverter = (PhotoListConverter) typeConverter;
    } else {
      global_typeConverterPhotoListConverter = null;
    }
    typeConverter = holder.getTypeConverterForClass(DateTime.class);
    if (typeConverter != null) {
      global_typeConverterDateTimeConverter = (DateTimeConverter) typeConverter;
    } else {
      global_typeConverterDateTimeConverter = null;
    }
    typeConverter = holder.getTypeConverterForClass(IdList.class);
    if (typeConverter != null) {
      global_typeConverterIdListConverter = (IdListConverter) typeConverter;
    } else {
      global_typeConverterIdListConverter = null;
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Poi model, int start) {
    // A null id binds NULL. In SQLite an INTEGER primary key that receives NULL is given a new
    // rowid.
    databaseStatement.bindNumberOrNull(1 + start, model.id);
    databaseStatement.bindDouble(2 + start, model.latitude);
    databaseStatement.bindDouble(3 + start, model.longitude);
    databaseStatement.bindStringOrNull(4 + start, model.title_sanitized);
    databaseStatement.bindStringOrNull(5 + start, model.creator);
    databaseStatement.bindStringOrNull(6 + start, model.title);
    databaseStatement.bindStringOrNull(7 + start, model.description);
    databaseStatement.bindStringOrNull(8 + start, model.address);
    databaseStatement.bindStringOrNull(9 + start, model.phone);
    databaseStatement.bindStringOrNull(10 + start, model.email);
    databaseStatement.bindStringOrNull(11 + start, model.web);
    databaseStatement.bindStringOrNull(12 + start, model.city);
    databaseStatement.bindStringOrNull(13 + start, model.urlDetails);
    databaseStatement.bindStringOrNull(14 + start, model.referenceId);
    {
      // The enum is stored by name(), and loadFromCursor reverses this with valueOf. Renaming a
      // PublicationStatus constant makes rows already stored under the old name load as null.
      String refpublicationStatus = model.publicationStatus != null ? model.publicationStatus.name() : null;
      databaseStatement.bindStringOrNull(15 + start, refpublicationStatus);
    }
    // The primitive boolean always binds 1 or 0, so this column is never written as NULL.
    databaseStatement.bindLong(16 + start, model.isImported ? 1L : 0L);
    databaseStatement.bindStringOrNull(17 + start, model.tags);
    {
      // The converter only runs for a non-null list. A null photos field is stored as NULL without
      // calling the converter.
      String refphotos = model.photos != null ? global_typeConverterPhotoListConverter.getDBValue(model.photos) : null;
      databaseStatement.bindStringOrNull(18 + start, refphotos);
    }
    {
      String refcategories = model.categories != null ? global_typeConverterIdListConverter.getDBValue(model.categories) : null;
      databaseStatement.bindStringOrNull(19 + start, refcategories);
    }
    {
      String reflabels = model.labels != null ? global_typeConverterIdListConverter.getDBValue(model.labels) : null;
      databaseStatement.bindStringOrNull(20 + start, reflabels);
    }
    {
      // DateTime values become text through the converter. How they sort or compare in SQL depends
      // on the format that converter produces.
      String refstartDate = model.startDate != null ? global_typeConverterDateTimeConverter.getDBValue(model.startDate) : null;
      databaseStatement.bindStringOrNull(21 + start, refstartDate);
    }
    {
      String refendDate = model.endDate != null ? global_typeConverterDateTimeConverter.getDBValue(model.endDate) : null;
      databaseStatement.bindStringOrNull(22 + start, refendDate);
    }
  }

  /**
   * Uses fixed indexes with no offset. Indexes 1 to 22 match the SET list in
   * getUpdateStatementQuery, and index 23 fills the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(
      DatabaseStatement databaseStatement, Poi model) {
    databaseStatement.bindNumberOrNull(1, model.id);
    databaseStatement.bindDouble(2, model.latitude);
    databaseStatement.bindDouble(3, model.longitude);
    databaseStatement.bindStringOrNull(4, model.title_sanitized);
    databaseStatement.bindStringOrNull(5, model.creator);
    databaseStatement.bindStringOrNull(6, model.title);
    databaseStatement.bindStringOrNull(7, model.description);
    databaseStatement.bindStringOrNull(8, model.address);
    databaseStatement.bindStringOrNull(9, model.phone);
    databaseStatement.bindStringOrNull(10, model.email);
    databaseStatement.bindStringOrNull(11, model.web);
    databaseStatement.bindStringOrNull(12, model.city);
    databaseStatement.bindStringOrNull(13, model.urlDetails);
    databaseStatement.bindStringOrNull(14, model.referenceId);
    {
      String refpublicationStatus = model.publicationStatus != null ? model.publicationStatus.name() : null;
      databaseStatement.bindStringOrNull(15, refpublicationStatus);
    }
    databaseStatement.bindLong(16, model.isImported ? 1L : 0L);
    databaseStatement.bindStringOrNull(17, model.tags);
    {
      String refphotos = model.photos != null ? global_typeConverterPhotoListConverter.getDBValue(model.photos) : null;
      databaseStatement.bindStringOrNull(18, refphotos);
    }
    {
      String refcategories = model.categories != null ? global_typeConverterIdListConverter.getDBValue(model.categories) : null;
      databaseStatement.bindStringOrNull(19, refcategories);
    }
    {
      String reflabels = model.labels != null ? global_typeConverterIdListConverter.getDBValue(model.labels) : null;
      databaseStatement.bindStringOrNull(20, reflabels);
    }
    {
      String refstartDate = model.startDate != null ? global_typeConverterDateTimeConverter.getDBValue(model.startDate) : null;
      databaseStatement.bindStringOrNull(21, refstartDate);
    }
    {
      String refendDate = model.endDate != null ? global_typeConverterDateTimeConverter.getDBValue(model.endDate) : null;
      databaseStatement.bindStringOrNull(22, refendDate);
    }
    // Binds the model's current id for `WHERE id=?`. The same value also fills the SET clause, so
    // this updates the row whose id the model holds now.
    databaseStatement.bindNumberOrNull(23, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Poi model) {
    // The delete query has one placeholder, the primary key. A null id binds NULL.
    databaseStatement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // One `?` for each of the 22 columns, in the order used by bindToInsertStatement.
    return "INSERT INTO `Poi`(`id`,`latitude`,`longitude`,`title_sanitized`,`creator`,`title`,`description`,`address`,`phone`,`email`,`web`,`city`,`urlDetails`,`referenceId`,`publicationStatus`,`isImported`,`tags`,`photos`,`categories`,`labels`,`startDate`,`endDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The first 22 placeholders set every column, including `id` itself, and the 23rd selects the
    // row by `id`.
    return "UPDATE `Poi` SET `id`=?,`latitude`=?,`longitude`=?,`title_sanitized`=?,`creator`=?,`title`=?,`description`=?,`address`=?,`phone`=?,`email`=?,`web`=?,`city`=?,`urlDetails`=?,`referenceId`=?,`publicationStatus`=?,`isImported`=?,`tags`=?,`photos`=?,`categories`=?,`labels`=?,`startDate`=?,`endDate`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Poi` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so this statement never changes the
    // columns of a table that is already there. Converted values are TEXT and the boolean is
    // INTEGER.
    return "CREATE TABLE IF NOT EXISTS `Poi`(`id` INTEGER, `latitude` REAL, `longitude` REAL, `title_sanitized` TEXT, `creator` TEXT, `title` TEXT, `description` TEXT, `address` TEXT, `phone` TEXT, `email` TEXT, `web` TEXT, `city` TEXT, `urlDetails` TEXT, `referenceId` TEXT, `publicationStatus` TEXT, `isImported` INTEGER, `tags` TEXT, `photos` TEXT, `categories` TEXT, `labels` TEXT, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, Poi model) {
    // A missing or NULL id column yields a null id rather than a number.
    model.id = flowCursor.getLongOrDefault("id", null);
    // A missing or NULL coordinate falls back to the cursor's default instead of failing.
    model.latitude = flowCursor.getDoubleOrDefault("latitude");
    model.longitude = flowCursor.getDoubleOrDefault("longitude");
    // Each text column is copied as stored. A missing or NULL column gets the cursor's default.
    model.title_sanitized = flowCursor.getStringOrDefault("title_sanitized");
    model.creator = flowCursor.getStringOrDefault("creator");
    model.title = flowCursor.getStringOrDefault("title");
    model.description = flowCursor.getStringOrDefault("description");
    model.address = flowCursor.getStringOrDefault("address");
    model.phone = flowCursor.getStringOrDefault("phone");
    model.email = flowCursor.getStringOrDefault("email");
    model.web = flowCursor.getStringOrDefault("web");
    model.city = flowCursor.getStringOrDefault("city");
    model.urlDetails = flowCursor.getStringOrDefault("urlDetails");
    model.referenceId = flowCursor.getStringOrDefault("referenceId");
    // Value: publicationStatus by WrapperAdapter in column: publicationStatus
    {
      // getColumnIndex returns -1 when the query did not select this column. That case, a NULL
      // value, and a stored name that valueOf rejects with IllegalArgumentException all leave
      // publicationStatus null instead of failing the whole load.
      int index_publicationStatus = flowCursor.getColumnIndex("publicationStatus");
      if(index_publicationStatus != -1 && !flowCursor.isNull(index_publicationStatus)) {
        try {
          model.publicationStatus = PublicationStatus.valueOf(flowCursor.getString(index_publicationStatus));
        } catch(IllegalArgumentException e) {
          model.publicationStatus = null;
        }
      } else {
        model.publicationStatus = null;
      }
    }
    {
      // A missing or NULL isImported column reads as false, because the field cannot hold null.
      int index_isImported = flowCursor.getColumnIndex("isImported");
      if (index_isImported != -1 && !flowCursor.isNull(index_isImported)) {
        model.isImported = flowCursor.getBoolean(index_isImported);
      } else {
        model.isImported = false;
      }
    }
    model.tags = flowCursor.getStringOrDefault("tags");
    {
      // Unlike publicationStatus, a missing or NULL photos column still goes through the
      // converter, passing null. What an empty column turns into is therefore decided by
      // PhotoListConverter.getModelValue(null).
      int index_photos = flowCursor.getColumnIndex("photos");
      if(index_photos != -1 && !flowCursor.isNull(index_photos)) {
        model.photos = global_typeConverterPhotoListConverter.getModelValue(flowCursor.getString(index_photos));
      } else {
        model.photos = global_typeConverterPhotoListConverter.getModelValue(null);
      }
    }
    {
      // Same pattern as photos, but using the IdListConverter. A missing or NULL column is passed
      // to the converter as null.
      int index_categories = flowCursor.getColumnIndex("categories");
      if(index_categories != -1 && !flowCursor.isNull(index_categories)) {
        model.categories = global_typeConverterIdListConverter.getModelValue(flowCursor.getString(index_categories));
      } else {
        model.categories = global_typeConverterIdListConverter.getModelValue(null);
      }
    }
    {
      // Labels are read with the same IdListConverter as categories, so both columns must share
      // one stored format.
      int index_labels = flowCursor.getColumnIndex("labels");
      if(index_labels != -1 && !flowCursor.isNull(index_labels)) {
        model.labels = global_typeConverterIdListConverter.getModelValue(flowCursor.getString(index_labels));
      } else {
        model.labels = global_typeConverterIdListConverter.getModelValue(null);
      }
    }
    {
      // A missing or NULL startDate reaches DateTimeConverter.getModelValue as null, which decides
      // the resulting value.
      int index_startDate = flowCursor.getColumnIndex("startDate");
      if(index_startDate != -1 && !flowCursor.isNull(index_startDate)) {
        model.startDate = global_typeConverterDateTimeConverter.getModelValue(flowCursor.getString(index_startDate));
      } else {
        model.startDate = global_typeConverterDateTimeConverter.getModelValue(null);
      }
    }
    {
      // Same as startDate: endDate also uses the shared DateTimeConverter, including when the
      // value is null.
      int index_endDate = flowCursor.getColumnIndex("endDate");
      if(index_endDate != -1 && !flowCursor.isNull(index_endDate)) {
        model.endDate = global_typeConverterDateTimeConverter.getModelValue(flowCursor.getString(index_endDate));
      } else {
        model.endDate = global_typeConverterDateTimeConverter.getModelValue(null);
      }
    }
  }

  @Override
  public final boolean exists(Poi model, DatabaseWrapper wrapper) {
    // Runs a SELECT COUNT on `Poi`, filtered by the primary key clause below, on the given
    // wrapper. It reports whether a row holding the model's id is present.
    return SQLite.selectCountOf()
    .from(Poi.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Poi model) {
    // Builds a single condition, `id` equal to the model's id. exists and the other id-based
    // operations rely on this clause to pick out exactly one row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
