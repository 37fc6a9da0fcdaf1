/*
 * Maps GeoAgglo objects to and from the `GeoAgglo` SQLite table as a DBFlow ModelAdapter. Static
 * Property fields name each column for query building. The bounds, center and stats columns are
 * stored as TEXT and go through type converters that the constructor fetches from the
 * DatabaseHolder. Writes use the insert, update and delete queries, whose placeholders the bind
 * methods fill in the column order of ALL_COLUMN_PROPERTIES; reads go through loadFromCursor. Rows
 * are keyed by id, which getPrimaryConditionClause and exists rely on.
 */
package fr.nornetor.core.geoagglos;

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

import fr.nornetor.core.common.repositories.dbflow.converters.BoundsConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoAggloStatsConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoPointConverter;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;

public final class GeoAgglo_Table extends ModelAdapter<GeoAgglo> {
    public static final Property<Long> id = new Property<Long>(GeoAgglo.class, "id");

    public static final Property<String> code = new Property<String>(GeoAgglo.class, "code");

    public static final Property<String> shortName = new Property<String>(GeoAgglo.class, "shortName");

    public static final Property<String> longName = new Property<String>(GeoAgglo.class, "longName");

    public static final TypeConvertedProperty<String, Bounds> bounds = new TypeConvertedProperty
                                                                                   (
                                                                                           GeoAgglo.class, "bounds", true,
                                                                                           new TypeConvertedProperty.TypeConverterGetter() {
                                                                                               @Override
                                                                                               public TypeConverter getTypeConverter(
                                                                                                       Class<?> modelClass) {
                                                                                                   // A static property has no adapter instance of its
                                                                                                   // own, so it looks up the registered adapter at call
                                                                                                   // time to reach its converter field. The cast relies
                                                                                                   // on GeoAgglo_Table being the adapter registered for
                                                                                                   // modelClass.
                                                                                                   GeoAgglo_Table adapter = (GeoAgglo_Table) FlowManager.getInstanceAdapter(
                                                                                                           modelClass);
                                                                                                   return adapter.global_typeConverterBoundsConverter;
                                                                                               }
                                                                                           }
                                                                                   );

    public static final TypeConvertedProperty<String, GeoPoint> center = new TypeConvertedProperty
                                                                                   (
                                                                                           GeoAgglo.class, "center", true,
                                                                                           new TypeConvertedProperty.TypeConverterGetter() {
                                                                                               @Override
                                                                                               public TypeConverter getTypeConverter(
                                                                                                       Class<?> modelClass) {
                                                                                                   // Same lookup as for bounds, returning the GeoPoint
                                                                                                   // converter used for the center column.
                                                                                                   GeoAgglo_Table adapter = (GeoAgglo_Table) FlowManager.getInstanceAdapter(
                                                                                                           modelClass);
                                                                                                   return adapter.global_typeConverterGeoPointConverter;
                                                                                               }
                                                                                           }
                                                                                   );

    public static final Property<Boolean> hasBss = new Property<Boolean>(GeoAgglo.class, "hasBss");

    public static final Property<Boolean> hasRides = new Property<Boolean>(GeoAgglo.class, "hasRides");

    public static final Property<Boolean> hasPublicTransport = new Property<Boolean>(GeoAgglo.class, "hasPublicTransport");

    public static final Property<String> logo = new Property<String>(GeoAgglo.class, "logo");

    public static final Property<String> photo = new Property<String>(GeoAgglo.class, "photo");

    public static final TypeConvertedProperty<String, GeoAggloStats> stats = new TypeConvertedProperty
                                                                                             (
                                                                                                     GeoAgglo.class, "stats", true,
                                                                                                     new TypeConvertedProperty.TypeConverterGetter() {
                                                                                                         @Override
                                                                                                         public TypeConverter getTypeConverter(
                                                                                                                 Class<?> modelClass) {
                                                                                                             // Same lookup pattern, returning the converter that
                                                                                                             // turns GeoAggloStats to and from its TEXT column.
                                                                                                             GeoAgglo_Table adapter = (GeoAgglo_Table) FlowManager
                                                                                                                                                               .getInstanceAdapter
                                                                                                                                                                       (
                                                                                                                                                                               modelClass
                                                                                                                                                                       );
                                                                                                             return adapter.global_typeConverterGeoAggloStatsConverter;
                                                                                                         }
                                                                                                     }
                                                                                             );

    /**
     * The column is named order, which is also an SQL keyword; every query here quotes it in
     * backticks.
     */
    public static final Property<Integer> order = new Property<Integer>(GeoAgglo.class, "order");

    /**
     * Listed in the same order as the columns of the insert query and the bind positions 1 to 13,
     * so a new column must be added consistently in all of them.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, code, shortName, longName, bounds, center, hasBss,
            hasRides, hasPublicTransport, logo, photo, stats, order};

    /**
     * Set once in the constructor and shared by the bind methods and loadFromCursor. All three
     * converters must be non-null before any read or write.
     */
    private final BoundsConverter global_typeConverterBoundsConverter;

    private final GeoPointConverter global_typeConverterGeoPointConverter;

    private final GeoAggloStatsConverter global_typeConverterGeoAggloStatsConverter;

    public GeoAgglo_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The casts assume the holder registered exactly these converter classes for Bounds,
        // GeoPoint and GeoAggloStats. A different class fails here with ClassCastException. A null
        // return passes the cast but fails later, at the first use.
        global_typeConverterBoundsConverter = (BoundsConverter) holder
                                                                        .getTypeConverterForClass(Bounds.class);
        global_typeConverterGeoPointConverter = (GeoPointConverter) holder
                                                                            .getTypeConverterForClass(GeoPoint.class);
        global_typeConverterGeoAggloStatsConverter = (GeoAggloStatsConverter) holder
                                                                                      .getTypeConverterForClass(GeoAggloStats.class);
    }

    @Override
    public final Class<GeoAgglo> getModelClass() {
        return GeoAgglo.class;
    }

    @Override
    public final String getTableName() {
        // Backticks quote the table name, matching the identifiers used in every query string.
        return "`GeoAgglo`";
    }

    @Override
    public final GeoAgglo newInstance() {
        return new GeoAgglo();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, GeoAgglo model, int start) {
        // Positions are offset by start so this binding can follow other parameters in the same
        // statement. With start 0, id lands on 1 and order on 13, matching the 13 placeholders of
        // getCompiledStatementQuery.
        statement.bindLong(start + 1, model.id);
        statement.bindStringOrNull(start + 2, model.code);
        statement.bindStringOrNull(start + 3, model.shortName);
        statement.bindStringOrNull(start + 4, model.longName);
        String refbounds;
        // A null object is bound as SQL NULL without calling the converter; otherwise the
        // converter's string is stored.
        if (model.bounds != null) {
            refbounds = global_typeConverterBoundsConverter.getDBValue(model.bounds);
        } else {
            refbounds = null;
        }
        statement.bindStringOrNull(start + 5, refbounds);
        String refcenter;
        if (model.center != null) {
            refcenter = global_typeConverterGeoPointConverter.getDBValue(model.center);
        } else {
            refcenter = null;
        }
        statement.bindStringOrNull(start + 6, refcenter);
        // Booleans are stored as 1 or 0 in INTEGER columns; loadFromCursor reads them back with
        // getBoolean.
        statement.bindLong(start + 7, model.hasBss ? 1L : 0L);
        statement.bindLong(start + 8, model.hasRides ? 1L : 0L);
        statement.bindLong(start + 9, model.hasPublicTransport ? 1L : 0L);
        statement.bindStringOrNull(start + 10, model.logo);
        statement.bindStringOrNull(start + 11, model.photo);
        // stats follows the same null rule as bounds and center, written inline.
        statement.bindStringOrNull(start + 12, model.stats != null ? global_typeConverterGeoAggloStatsConverter
                                                                             .getDBValue(model.stats) : null);
        // order is widened to long, since the statement only binds integers as long.
        statement.bindLong(start + 13, (long) model.order);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, GeoAgglo model) {
        // The 13 SET values come in the same order as the insert binding, but without an offset.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.code);
        statement.bindStringOrNull(3, model.shortName);
        statement.bindStringOrNull(4, model.longName);
        String refbounds;
        if (model.bounds != null) {
            refbounds = global_typeConverterBoundsConverter.getDBValue(model.bounds);
        } else {
            refbounds = null;
        }
        statement.bindStringOrNull(5, refbounds);
        String refcenter;
        if (model.center != null) {
            refcenter = global_typeConverterGeoPointConverter.getDBValue(model.center);
        } else {
            refcenter = null;
        }
        statement.bindStringOrNull(6, refcenter);
        statement.bindLong(7, model.hasBss ? 1L : 0L);
        statement.bindLong(8, model.hasRides ? 1L : 0L);
        statement.bindLong(9, model.hasPublicTransport ? 1L : 0L);
        statement.bindStringOrNull(10, model.logo);
        statement.bindStringOrNull(11, model.photo);
        statement.bindStringOrNull(12, model.stats != null ? global_typeConverterGeoAggloStatsConverter
                                                                     .getDBValue(model.stats) : null);
        statement.bindLong(13, (long) model.order);
        // The 14th placeholder is the WHERE id. It also takes model.id, so an update rewrites id
        // with its current value and can never move a row to a new key.
        statement.bindLong(14, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, GeoAgglo model) {
        // Only the single WHERE placeholder of getDeleteStatementQuery is bound.
        statement.bindLong(1, model.id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Thirteen placeholders, one per column, filled by bindToInsertStatement.
        return "INSERT INTO `GeoAgglo`(`id`,`code`,`shortName`,`longName`,`bounds`,`center`,`hasBss`,`hasRides`" +
                       ",`hasPublicTransport`,`logo`,`photo`,`stats`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Fourteen placeholders: thirteen SET values plus the trailing WHERE id.
        return "UPDATE `GeoAgglo` SET `id`=?,`code`=?,`shortName`=?,`longName`=?,`bounds`=?,`center`=?,`hasBss`=?" +
                       ",`hasRides`=?,`hasPublicTransport`=?,`logo`=?,`photo`=?,`stats`=?,`order`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Deletes by primary key, so at most one row is removed.
        return "DELETE FROM `GeoAgglo` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // id is the primary key. bounds, center and stats are TEXT because they hold converter
        // output, and the booleans are INTEGER. IF NOT EXISTS means a second run does nothing and
        // leaves an existing table's schema unchanged.
        return "CREATE TABLE IF NOT EXISTS `GeoAgglo`(`id` INTEGER, `code` TEXT, `shortName` TEXT, `longName`" +
                       " TEXT, `bounds` TEXT, `center` TEXT, `hasBss` INTEGER, `hasRides` INTEGER, " +
                       "`hasPublicTransport` INTEGER, `logo` TEXT, `photo` TEXT, `stats` TEXT, `order` " +
                       "INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, GeoAgglo model) {
        // Plain columns are read by name through the OrDefault getters, which fall back to a
        // default instead of failing when the column is absent or NULL.
        model.id = cursor.getLongOrDefault("id");
        model.code = cursor.getStringOrDefault("code");
        model.shortName = cursor.getStringOrDefault("shortName");
        model.longName = cursor.getStringOrDefault("longName");
        // getColumnIndex returns -1 for a column missing from the cursor. A missing or NULL value
        // passes null to the converter, so the converter alone decides what an absent bounds
        // becomes.
        int index_bounds = cursor.getColumnIndex("bounds");
        if (index_bounds != -1 && !cursor.isNull(index_bounds)) {
            model.bounds = global_typeConverterBoundsConverter.getModelValue(cursor.getString(index_bounds));
        } else {
            model.bounds = global_typeConverterBoundsConverter.getModelValue(null);
        }
        // Same absent-or-NULL handling as bounds, delegated to the GeoPoint converter.
        int index_center = cursor.getColumnIndex("center");
        if (index_center != -1 && !cursor.isNull(index_center)) {
            model.center = global_typeConverterGeoPointConverter.getModelValue(cursor.getString(index_center));
        } else {
            model.center = global_typeConverterGeoPointConverter.getModelValue(null);
        }
        int index_hasBss = cursor.getColumnIndex("hasBss");
        // An absent or NULL flag becomes false, mirroring the 0 written for false.
        if (index_hasBss != -1 && !cursor.isNull(index_hasBss)) {
            model.hasBss = cursor.getBoolean(index_hasBss);
        } else {
            model.hasBss = false;
        }
        int index_hasRides = cursor.getColumnIndex("hasRides");
        if (index_hasRides != -1 && !cursor.isNull(index_hasRides)) {
            model.hasRides = cursor.getBoolean(index_hasRides);
        } else {
            model.hasRides = false;
        }
        int index_hasPublicTransport = cursor.getColumnIndex("hasPublicTransport");
        if (index_hasPublicTransport != -1 && !cursor.isNull(index_hasPublicTransport)) {
            model.hasPublicTransport = cursor.getBoolean(index_hasPublicTransport);
        } else {
            model.hasPublicTransport = false;
        }
        model.logo = cursor.getStringOrDefault("logo");
        model.photo = cursor.getStringOrDefault("photo");
        // An absent or NULL stats value is handed to the converter as null, as with bounds and
        // center.
        int index_stats = cursor.getColumnIndex("stats");
        if (index_stats != -1 && !cursor.isNull(index_stats)) {
            model.stats = global_typeConverterGeoAggloStatsConverter.getModelValue(cursor.getString(index_stats));
        } else {
            model.stats = global_typeConverterGeoAggloStatsConverter.getModelValue(null);
        }
        // order also uses an OrDefault getter, so a row lacking it still loads.
        model.order = cursor.getIntOrDefault("order");
    }

    @Override
    public final boolean exists(GeoAgglo model, DatabaseWrapper wrapper) {
        // Counts the rows matching the model's id through the given wrapper; hasData reports
        // whether any exist.
        return
                SQLite.selectCountOf().from(GeoAgglo.class).where(getPrimaryConditionClause(model))
                       .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(GeoAgglo model) {
        // The clause holds only the id condition, the same key used in the update and delete WHERE
        // parts.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
