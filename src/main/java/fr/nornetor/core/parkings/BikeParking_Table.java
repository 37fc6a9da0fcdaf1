/*
 * Moves BikeParking objects to and from the BikeParking SQLite table for DBFlow. It declares one
 * typed Property per column, supplies the create, insert, update and delete SQL, binds model
 * fields to statement parameters, and fills models from cursors. The column order in
 * ALL_COLUMN_PROPERTIES, the query strings and the bind indices must agree, so adding a field
 * means changing all of them together. Rows are identified only by id, which is the primary key
 * and the key in the update and delete WHERE clauses.
 */
package fr.nornetor.core.parkings;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify. Modify BikeParking class instead.
 */

public final class BikeParking_Table extends ModelAdapter<BikeParking> {

    /**
     * Primary key
     */
    public static final Property<Long> id = new Property<Long>(BikeParking.class, "id");
    /**
     * Latitude
     */
    public static final Property<Double> latitude = new Property<Double>(BikeParking.class, "latitude");
    /**
     * Longitude
     */
    public static final Property<Double> longitude = new Property<Double>(BikeParking.class, "longitude");
    /**
     * Bike parking code
     */
    public static final Property<String> code = new Property<String>(BikeParking.class, "code");
    /**
     * Bike parking is sheltered
     */
    public static final Property<Boolean> isSheltered = new Property<Boolean>(BikeParking.class, "isSheltered");
    /**
     * Bike parking capacity
     */
    public static final Property<Integer> capacity = new Property<Integer>(BikeParking.class, "capacity");
    /**
     * Same order as the insert query's columns, so the property at index i matches placeholder i +
     * 1.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, latitude, longitude, code, isSheltered, capacity};

    public BikeParking_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<BikeParking> getModelClass() {
        return BikeParking.class;
    }

    @Override
    public final String getTableName() {
        return "`BikeParking`";
    }

    @Override
    public final BikeParking newInstance() {
        return new BikeParking();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, BikeParking model, int start) {
        // start shifts every index so these six values can follow earlier parameters; with start
        // 0, id binds to parameter 1 and capacity to 6.
        statement.bindLong(start + 1, model.id);
        statement.bindDouble(start + 2, model.latitude);
        statement.bindDouble(start + 3, model.longitude);
        statement.bindStringOrNull(start + 4, model.code);
        // SQLite has no boolean type, so true is stored as 1 and false as 0 in the INTEGER column.
        statement.bindLong(start + 5, model.isSheltered ? 1L : 0L);
        statement.bindLong(start + 6, model.capacity);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, BikeParking model) {
        statement.bindLong(1, model.id);
        statement.bindDouble(2, model.latitude);
        statement.bindDouble(3, model.longitude);
        statement.bindStringOrNull(4, model.code);
        statement.bindLong(5, model.isSheltered ? 1L : 0L);
        statement.bindLong(6, model.capacity);
        // The seventh placeholder is the WHERE id. The SET list also writes id, so the row is
        // found and rewritten with the same id value.
        statement.bindLong(7, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, BikeParking model) {
        // Only the primary key is bound, matching the single placeholder in the delete query.
        statement.bindLong(1, model.id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `BikeParking`(`id`,`latitude`,`longitude`,`code`,`isSheltered`,`capacity`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `BikeParking` SET `id`=?,`latitude`=?,`longitude`=?,`code`=?,`isSheltered`=?,`capacity`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BikeParking` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // id is the primary key, so a plain INSERT with an id already in the table violates the
        // key constraint.
        return "CREATE TABLE IF NOT EXISTS `BikeParking`(`id` INTEGER, `latitude` REAL, `longitude` REAL, `code` TEXT, `isSheltered` INTEGER, `capacity` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BikeParking model) {
        // The OrDefault getters give the type's default, such as 0 or null, when a column is
        // missing or null.
        model.id = cursor.getLongOrDefault("id");
        model.latitude = cursor.getDoubleOrDefault("latitude");
        model.longitude = cursor.getDoubleOrDefault("longitude");
        model.code = cursor.getStringOrDefault("code");
        // isSheltered is read step by step: a missing or null column leaves it false.
        int index_isSheltered = cursor.getColumnIndex("isSheltered");
        if (index_isSheltered != -1 && !cursor.isNull(index_isSheltered)) {
            model.isSheltered = cursor.getBoolean(index_isSheltered);
        } else {
            model.isSheltered = false;
        }
        model.capacity = cursor.getIntOrDefault("capacity");
    }

    @Override
    public final boolean exists(BikeParking model, DatabaseWrapper wrapper) {
        // Counts rows matching this model's id and returns true when there is at least one.
        return SQLite.selectCountOf()
                .from(BikeParking.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BikeParking model) {
        // Only id identifies a row, so the clause is id equal to model.id; exists uses it too.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
