/*
 * Maps ReportType objects to the ReportType SQLite table for DBFlow: it declares one typed column
 * property per field, holds the SQL for create, insert, update and delete, and binds or reads
 * fields in a fixed column order. Statements are bound by index, so the order in
 * ALL_COLUMN_PROPERTIES, the query strings, the bind methods and the table definition must stay
 * aligned. Booleans are stored as INTEGER 1 or 0, and id is the primary key used for update,
 * delete and existence checks.
 */
package fr.nornetor.core.reports;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ReportType_Table extends ModelAdapter<ReportType> {

	/**
	 * Typed column references for building DBFlow queries, e.g. a where clause on code.eq(value).
	 */
	public static final Property<Long> id = new Property<>(ReportType.class, "id");

	public static final Property<String> code = new Property<>(ReportType.class, "code");

	public static final Property<String> title = new Property<>(ReportType.class, "title");

	public static final Property<String> description = new Property<>(ReportType.class, "description");

	/**
	 * The order column is backtick-quoted in every SQL string because ORDER is an SQL keyword.
	 */
	public static final Property<Integer> order = new Property<>(ReportType.class, "order");

	public static final Property<Boolean> isOsmRelated = new Property<>(ReportType.class, "isOsmRelated");

	public static final Property<Boolean> needLocation = new Property<>(ReportType.class, "needLocation");

	public static final Property<Boolean> needDescription = new Property<>(ReportType.class, "needDescription");

	public static final Property<Boolean> needPhoto = new Property<>(ReportType.class, "needPhoto");

	public static final Property<Boolean> needDate = new Property<>(ReportType.class, "needDate");

	public static final Property<Boolean> isPublic = new Property<>(ReportType.class, "isPublic");

	public static final Property<Boolean> canComment = new Property<>(ReportType.class, "canComment");

	public static final Property<Boolean> canRate = new Property<>(ReportType.class, "canRate");

	/**
	 * Same column order as the INSERT column list and the bind indices.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, code, title, description, order,
			isOsmRelated, needLocation, needDescription, needPhoto, needDate, isPublic, canComment, canRate};

	public ReportType_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<ReportType> getModelClass() {
		return ReportType.class;
	}

	@Override
	public final String getTableName() {
		return "`ReportType`";
	}

	@Override
	public final ReportType newInstance() {
		return new ReportType();
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, ReportType model, int start) {
		// Placeholders are numbered from 1 and start offsets them, so the 13 values can follow
		// earlier bound arguments; with start 0, id goes to slot 1 and canRate to slot 13.
		statement.bindLong(start + 1, model.id);
		statement.bindStringOrNull(start + 2, model.code);
		statement.bindStringOrNull(start + 3, model.title);
		statement.bindStringOrNull(start + 4, model.description);
		statement.bindLong(start + 5, model.order);
		// Stored as 1 or 0 to fit the INTEGER columns; loadFromCursor turns them back into
		// booleans.
		statement.bindLong(start + 6, model.isOsmRelated ? 1L : 0L);
		statement.bindLong(start + 7, model.needLocation ? 1L : 0L);
		statement.bindLong(start + 8, model.needDescription ? 1L : 0L);
		statement.bindLong(start + 9, model.needPhoto ? 1L : 0L);
		statement.bindLong(start + 10, model.needDate ? 1L : 0L);
		statement.bindLong(start + 11, model.isPublic ? 1L : 0L);
		statement.bindLong(start + 12, model.canComment ? 1L : 0L);
		statement.bindLong(start + 13, model.canRate ? 1L : 0L);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, ReportType model) {
		// Slots 1 to 13 fill the SET list in column order.
		statement.bindLong(1, model.id);
		statement.bindStringOrNull(2, model.code);
		statement.bindStringOrNull(3, model.title);
		statement.bindStringOrNull(4, model.description);
		statement.bindLong(5, model.order);
		statement.bindLong(6, model.isOsmRelated ? 1L : 0L);
		statement.bindLong(7, model.needLocation ? 1L : 0L);
		statement.bindLong(8, model.needDescription ? 1L : 0L);
		statement.bindLong(9, model.needPhoto ? 1L : 0L);
		statement.bindLong(10, model.needDate ? 1L : 0L);
		statement.bindLong(11, model.isPublic ? 1L : 0L);
		statement.bindLong(12, model.canComment ? 1L : 0L);
		statement.bindLong(13, model.canRate ? 1L : 0L);
		// id is bound twice, once to overwrite the column and once in WHERE, so the row updated is
		// the one whose id equals the model's current id.
		statement.bindLong(14, model.id);
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, ReportType model) {
		// The only placeholder is the WHERE id.
		statement.bindLong(1, model.id);
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Thirteen placeholders, in the same column order as bindToInsertStatement.
		return "INSERT INTO `ReportType`(`id`,`code`,`title`,`description`,`order`,`isOsmRelated`,`needLocation`,`needDescription`,`needPhoto`,`needDate`,`isPublic`,`canComment`,`canRate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `ReportType` SET `id`=?,`code`=?,`title`=?,`description`=?,`order`=?,`isOsmRelated`=?,`needLocation`=?,`needDescription`=?,`needPhoto`=?,`needDate`=?,`isPublic`=?,`canComment`=?,`canRate`=? WHERE `id`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `ReportType` WHERE `id`=?";
	}

	@Override
	public final String getCreationQuery() {
		// IF NOT EXISTS lets this run against a database that already has the table; a plain
		// INSERT with an id already present conflicts on the primary key.
		return "CREATE TABLE IF NOT EXISTS `ReportType`(`id` INTEGER, `code` TEXT, `title` TEXT, `description` TEXT, `order` INTEGER, `isOsmRelated` INTEGER, `needLocation` INTEGER, `needDescription` INTEGER, `needPhoto` INTEGER, `needDate` INTEGER, `isPublic` INTEGER, `canComment` INTEGER, `canRate` INTEGER, PRIMARY KEY(`id`))";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, ReportType model) {
		// Columns are looked up by name rather than position, so a cursor with columns in a
		// different order still loads.
		model.id = cursor.getLongOrDefault("id");
		model.code = cursor.getStringOrDefault("code");
		model.title = cursor.getStringOrDefault("title");
		model.description = cursor.getStringOrDefault("description");
		model.order = cursor.getIntOrDefault("order");
		// A flag is read only when its column exists (index not -1) and is not NULL; otherwise it
		// becomes false, so a row with NULL flags loads with every flag off.
		int index_isOsmRelated = cursor.getColumnIndex("isOsmRelated");
		if (index_isOsmRelated != -1 && !cursor.isNull(index_isOsmRelated)) {
			model.isOsmRelated = cursor.getBoolean(index_isOsmRelated);
		} else {
			model.isOsmRelated = false;
		}
		int index_needLocation = cursor.getColumnIndex("needLocation");
		if (index_needLocation != -1 && !cursor.isNull(index_needLocation)) {
			model.needLocation = cursor.getBoolean(index_needLocation);
		} else {
			model.needLocation = false;
		}
		int index_needDescription = cursor.getColumnIndex("needDescription");
		if (index_needDescription != -1 && !cursor.isNull(index_needDescription)) {
			model.needDescription = cursor.getBoolean(index_needDescription);
		} else {
			model.needDescription = false;
		}
		int index_needPhoto = cursor.getColumnIndex("needPhoto");
		if (index_needPhoto != -1 && !cursor.isNull(index_needPhoto)) {
			model.needPhoto = cursor.getBoolean(index_needPhoto);
		} else {
			model.needPhoto = false;
		}
		int index_needDate = cursor.getColumnIndex("needDate");
		if (index_needDate != -1 && !cursor.isNull(index_needDate)) {
			model.needDate = cursor.getBoolean(index_needDate);
		} else {
			model.needDate = false;
		}
		int index_isPublic = cursor.getColumnIndex("isPublic");
		if (index_isPublic != -1 && !cursor.isNull(index_isPublic)) {
			model.isPublic = cursor.getBoolean(index_isPublic);
		} else {
			model.isPublic = false;
		}
		int index_canComment = cursor.getColumnIndex("canComment");
		if (index_canComment != -1 && !cursor.isNull(index_canComment)) {
			model.canComment = cursor.getBoolean(index_canComment);
		} else {
			model.canComment = false;
		}
		int index_canRate = cursor.getColumnIndex("canRate");
		if (index_canRate != -1 && !cursor.isNull(index_canRate)) {
			model.canRate = cursor.getBoolean(index_canRate);
		} else {
			model.canRate = false;
		}
	}

	@Override
	public final boolean exists(ReportType model, DatabaseWrapper wrapper) {
		// Counts rows matching the id clause; true when at least one exists.
		return SQLite.selectCountOf().from(ReportType.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(ReportType model) {
		OperatorGroup clause = OperatorGroup.clause();
		// Only id forms the key, so two models with equal id refer to the same row.
		clause.and(id.eq(model.id));
		return clause;
	}
}
