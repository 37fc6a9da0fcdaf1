/*
 * Maps RideSet objects onto the RideSet SQLite table through DBFlow's ModelAdapter contract, keyed
 * by the single id column. Plain columns bind directly, and the AreaWide and PublicationStatus
 * enums are stored as their constant names. geoPointIcon, geometryCondensed and ridesId are turned
 * into TEXT by three type converters that the constructor takes from the DatabaseHolder. The
 * static converted properties reach those same converter instances by asking FlowManager for the
 * registered adapter, so they depend on this adapter being registered. Writes and reads follow the
 * column order of the query strings.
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
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoMultiLineStringConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.GeoPointConverter;
import fr.nornetor.core.common.repositories.dbflow.converters.IdListConverter;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;

public final class RideSet_Table extends ModelAdapter<RideSet> {
    public static final Property<Long> id = new Property(RideSet.class, "id");

    public static final Property<String> title = new Property(RideSet.class, "title");

    public static final Property<Long> distance = new Property(RideSet.class, "distance");

    public static final Property<String> description = new Property(RideSet.class, "description");

    public static final Property<String> themePrimaryColor = new Property(RideSet.class, "themePrimaryColor");

    public static final Property<String> themeSecondaryColor = new Property(RideSet.class, "themeSecondaryColor");

    public static final Property<String> icon = new Property(RideSet.class, "icon");

    /**
     * The model side is the AreaWide enum, the column side its name as a String.
     */
    public static final WrapperProperty<String, AreaWide> areaWide = new WrapperProperty(RideSet.class,
            "areaWide");

    /**
     * The converter lives in an instance field of the adapter, so this static property reaches it
     * through the adapter FlowManager holds for the model class; the cast assumes that adapter is
     * a RideSet_Table.
     */
    public static final TypeConvertedProperty<String, GeoPoint> geoPointIcon = new TypeConvertedProperty(RideSet.class,
            "geoPointIcon", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                public final TypeConverter getTypeConverter(Class<?> modelClass) {
                    RideSet_Table adapter = (RideSet_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.geoPointConverter;
                }
            });

    /**
     * Same lookup as geoPointIcon, returning the multi-line-string converter.
     */
    public static final TypeConvertedProperty<String, GeoMultiLineString> geometryCondensed = new TypeConvertedProperty(RideSet.class,
            "geometryCondensed", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                public final TypeConverter getTypeConverter(Class<?> modelClass) {
                    RideSet_Table adapter = (RideSet_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.geoMultiLineStringConverter;
                }
            });

    public static final WrapperProperty<String, PublicationStatus> publicationStatus = new WrapperProperty(RideSet.class,
            "publicationStatus");

    /**
     * Same lookup, returning the converter that turns an IdList into its TEXT form.
     */
    public static final TypeConvertedProperty<String, IdList> ridesId = new TypeConvertedProperty(RideSet.class,
            "ridesId", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                public final TypeConverter getTypeConverter(Class<?> modelClass) {
                    RideSet_Table adapter = (RideSet_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.idListConverter;
                }
            });

    /**
     * All twelve columns, in the order of the insert query and the bind methods.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, title, distance, description, themePrimaryColor, themeSecondaryColor, icon, areaWide, geoPointIcon, geometryCondensed, publicationStatus, ridesId};

    /**
     * Set once in the constructor; used by both bind methods, loadFromCursor and the geoPointIcon
     * property getter.
     */
    private final GeoPointConverter geoPointConverter;

    /**
     * Serves the geometryCondensed column in the same way.
     */
    private final GeoMultiLineStringConverter geoMultiLineStringConverter;

    /**
     * Serves the ridesId column in the same way.
     */
    private final IdListConverter idListConverter;

    /** Crée une instance de RideSet_Table */
    public RideSet_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Each converter is looked up by the model type it converts and cast to its concrete
        // class, so a holder that registers a different converter type for GeoPoint,
        // GeoMultiLineString or IdList makes building this adapter throw ClassCastException.
        this.geoPointConverter = (GeoPointConverter) holder.getTypeConverterForClass(GeoPoint.class);
        this.geoMultiLineStringConverter = (GeoMultiLineStringConverter) holder.getTypeConverterForClass(GeoMultiLineString.class);
        this.idListConverter = (IdListConverter) holder.getTypeConverterForClass(IdList.class);
    }


    public final Class<RideSet> getModelClass() {
        return RideSet.class;
    }


    public final String getTableName() {
        return "`RideSet`";
    }


    public final RideSet newInstance() {
        return new RideSet();
    }


    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }


    /**
     * Twelve placeholders from start + 1; with start 0 they cover positions 1 to 12 in the insert
     * query's column order. Null strings, null enums and null converted values are all bound as
     * SQL NULL.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement,
                                            RideSet model, int start) {
        databaseStatement.bindLong(start + 1, model.id);
        databaseStatement.bindStringOrNull(start + 2, model.title);
        databaseStatement.bindLong(start + 3, model.distance);
        databaseStatement.bindStringOrNull(start + 4, model.description);
        databaseStatement.bindStringOrNull(start + 5, model.themePrimaryColor);
        databaseStatement.bindStringOrNull(start + 6, model.themeSecondaryColor);
        databaseStatement.bindStringOrNull(start + 7, model.icon);

        // The enum goes in as name(); loadFromCursor reverses it with valueOf.
        String insertareaWide = null;
        if (model.areaWide != null)
            insertareaWide = model.areaWide.name();
        databaseStatement.bindStringOrNull(start + 8, insertareaWide);
        String insertgeoPointIcon = null;
        // On write, converters are called only for non-null values, while loadFromCursor passes
        // null to them for a missing or NULL column, so on read the converter alone decides what
        // an empty column becomes.
        if (model.geoPointIcon != null)
            insertgeoPointIcon = this.geoPointConverter.getDBValue(model.geoPointIcon);
        databaseStatement.bindStringOrNull(start + 9, insertgeoPointIcon);
        String insertgeometryCondensed = null;
        if (model.geometryCondensed != null)
            insertgeometryCondensed = this.geoMultiLineStringConverter.getDBValue(model.geometryCondensed);
        databaseStatement.bindStringOrNull(start + 10, insertgeometryCondensed);
        String insertpublicationStatus = null;
        if (model.publicationStatus != null)
            insertpublicationStatus = model.publicationStatus.name();
        databaseStatement.bindStringOrNull(start + 11, insertpublicationStatus);
        String insertridesId = null;
        if (model.ridesId != null)
            insertridesId = this.idListConverter.getDBValue(model.ridesId);
        databaseStatement.bindStringOrNull(start + 12, insertridesId);
    }


    /**
     * Same values as the insert in positions 1 to 12, plus the id again at 13 for the WHERE
     * clause; since that id comes from the model, an update after changing id targets the row with
     * the new id.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
                                            RideSet model) {
        databaseStatement.bindLong(1, model.id);
        databaseStatement.bindStringOrNull(2, model.title);
        databaseStatement.bindLong(3, model.distance);
        databaseStatement.bindStringOrNull(4, model.description);
        databaseStatement.bindStringOrNull(5, model.themePrimaryColor);
        databaseStatement.bindStringOrNull(6, model.themeSecondaryColor);
        databaseStatement.bindStringOrNull(7, model.icon);

        String insertareaWide = null;
        if (model.areaWide != null)
            insertareaWide = model.areaWide.name();
        databaseStatement.bindStringOrNull(8, insertareaWide);
        String insertgeoPointIcon = null;
        if (model.geoPointIcon != null)
            insertgeoPointIcon = this.geoPointConverter.getDBValue(model.geoPointIcon);
        databaseStatement.bindStringOrNull(9, insertgeoPointIcon);
        String insertgeometryCondensed = null;
        if (model.geometryCondensed != null)
            insertgeometryCondensed = this.geoMultiLineStringConverter.getDBValue(model.geometryCondensed);
        databaseStatement.bindStringOrNull(10, insertgeometryCondensed);
        String insertpublicationStatus = null;
        if (model.publicationStatus != null)
            insertpublicationStatus = model.publicationStatus.name();
        databaseStatement.bindStringOrNull(11, insertpublicationStatus);
        String insertridesId = null;
        if (model.ridesId != null)
            insertridesId = this.idListConverter.getDBValue(model.ridesId);
        databaseStatement.bindStringOrNull(12, insertridesId);
        databaseStatement.bindLong(13, model.id);
    }


    /**
     * One placeholder, the id, matching getDeleteStatementQuery.
     */
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
                                            RideSet model) {
        databaseStatement.bindLong(1, model.id);
    }


    public final String getCompiledStatementQuery() {
        return "INSERT INTO `RideSet`(`id`,`title`,`distance`,`description`,`themePrimaryColor`,`themeSecondaryColor`,`icon`,`areaWide`,`geoPointIcon`,`geometryCondensed`,`publicationStatus`,`ridesId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }


    public final String getUpdateStatementQuery() {
        return "UPDATE `RideSet` SET `id`=?,`title`=?,`distance`=?,`description`=?,`themePrimaryColor`=?,`themeSecondaryColor`=?,`icon`=?,`areaWide`=?,`geoPointIcon`=?,`geometryCondensed`=?,`publicationStatus`=?,`ridesId`=? WHERE `id`=?";
    }


    public final String getDeleteStatementQuery() {
        return "DELETE FROM `RideSet` WHERE `id`=?";
    }


    /**
     * IF NOT EXISTS makes this do nothing on an existing table, so it never adds or changes
     * columns there.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `RideSet`(`id` INTEGER, `title` TEXT, `distance` INTEGER, `description` TEXT, `themePrimaryColor` TEXT, `themeSecondaryColor` TEXT, `icon` TEXT, `areaWide` TEXT, `geoPointIcon` TEXT, `geometryCondensed` TEXT, `publicationStatus` TEXT, `ridesId` TEXT, PRIMARY KEY(`id`))";
    }


    /**
     * Columns are looked up by name, so a row from a partial projection still loads: absent or
     * NULL long columns read as 0 and text columns as null, while the enum and converted columns
     * follow the branches below.
     */
    public final void loadFromCursor(FlowCursor cursor, RideSet model) {

        model.id = cursor.getLongOrDefault("id");

        model.title = cursor.getStringOrDefault("title");
        model.distance = cursor.getLongOrDefault("distance");
        model.description = cursor.getStringOrDefault("description");
        model.themePrimaryColor = cursor.getStringOrDefault("themePrimaryColor");
        model.themeSecondaryColor = cursor.getStringOrDefault("themeSecondaryColor");

        model.icon = cursor.getStringOrDefault("icon");
        int index_areaWide = cursor.getColumnIndex("areaWide");
        // Index -1 means the column is absent from the cursor. A stored name matching no AreaWide
        // constant makes valueOf throw IllegalArgumentException, which is caught so the row still
        // loads with areaWide null.
        if (index_areaWide != -1 && !cursor.isNull(index_areaWide))
            try {
                model.areaWide = AreaWide.valueOf(cursor.getString(index_areaWide));
            } catch (IllegalArgumentException ilae) {
                model.areaWide = null;
            }
        else {
            model.areaWide = null;
        }
        int index_geoPointIcon = cursor.getColumnIndex("geoPointIcon");
        // For a missing or NULL column the converter is still called, with null, so whatever
        // GeoPointConverter returns for null becomes the model's value.
        if (index_geoPointIcon != -1 && !cursor.isNull(index_geoPointIcon)) {
            model.geoPointIcon = this.geoPointConverter.getModelValue(cursor.getString(index_geoPointIcon));
        } else {
            model.geoPointIcon = this.geoPointConverter.getModelValue(null);
        }
        int index_geometryCondensed = cursor.getColumnIndex("geometryCondensed");
        // Same pattern as geoPointIcon: the converter's result for null fills a missing geometry.
        if (index_geometryCondensed != -1 && !cursor.isNull(index_geometryCondensed)) {
            model.geometryCondensed = this.geoMultiLineStringConverter.getModelValue(cursor.getString(index_geometryCondensed));
        } else {
            model.geometryCondensed = this.geoMultiLineStringConverter.getModelValue(null);
        }
        int index_publicationStatus = cursor.getColumnIndex("publicationStatus");
        // Same fallback as areaWide: an absent column, NULL or an unknown name all give a null
        // publicationStatus.
        if (index_publicationStatus != -1 && !cursor.isNull(index_publicationStatus))
            try {
                model.publicationStatus = PublicationStatus.valueOf(cursor.getString(index_publicationStatus));
            } catch (IllegalArgumentException ilae) {
                model.publicationStatus = null;
            }
        else {
            model.publicationStatus = null;
        }
        int index_ridesId = cursor.getColumnIndex("ridesId");
        // The stored TEXT goes back through IdListConverter; a missing or NULL column yields
        // whatever that converter returns for null.
        if (index_ridesId != -1 && !cursor.isNull(index_ridesId)) {
            model.ridesId = this.idListConverter.getModelValue(cursor.getString(index_ridesId));
        } else {
            model.ridesId = this.idListConverter.getModelValue(null);
        }
    }


    /**
     * True when the count of rows with this model's id is above zero.
     */
    public final boolean exists(RideSet model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(RideSet.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }


    /**
     * Builds id = ? from the model, the same key the update and delete statements match.
     */
    public final OperatorGroup getPrimaryConditionClause(RideSet model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
