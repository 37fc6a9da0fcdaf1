/*
 * Maps PoiCategory to the SQLite table `PoiCategory` for DBFlow. The static Property fields name
 * the columns for building typed queries. The bind methods fill the "?" placeholders of the
 * matching insert, update and delete SQL strings by position, in the column order id, creator,
 * title, description, code, tags, parent. loadFromCursor copies the same columns back into a
 * model, and the primary-key clause on id drives the existence check.
 */
package fr.nornetor.core.pois;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class PoiCategory_Table extends ModelAdapter<PoiCategory>
{
	/**
	 * Typed column references used to build conditions such as id.eq(value) in
	 * getPrimaryConditionClause.
	 */
	public static final Property<Long> id = new Property<Long>(PoiCategory.class, "id");

	public static final Property<String> creator = new Property<String>(PoiCategory.class, "creator");

	public static final Property<String> title = new Property<String>(PoiCategory.class, "title");

	public static final Property<String> description = new Property<String>(PoiCategory.class, "description");

	public static final Property<String> code = new Property<String>(PoiCategory.class, "code");

	public static final Property<String> tags = new Property<String>(PoiCategory.class, "tags");

	public static final Property<String> parent = new Property<String>(PoiCategory.class, "parent");

	/**
	 * Uses the same column order as the insert SQL and the bind methods, so changing one means
	 * changing all of them.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, creator, title, description, code, tags, parent};

	public PoiCategory_Table(DatabaseDefinition databaseDefinition)
	{
		super(databaseDefinition);
	}

	@Override
	public final Class<PoiCategory> getModelClass()
	{
		return PoiCategory.class;
	}

	@Override
	public final String getTableName()
	{
		return "`PoiCategory`";
	}

	@Override
	public final PoiCategory newInstance()
	{
		return new PoiCategory();
	}

	@Override
	public final IProperty[] getAllColumnProperties()
	{
		return ALL_COLUMN_PROPERTIES;
	}

	/**
	 * The offset i shifts every index, so the seven values can go after i earlier placeholders.
	 * With i = 0, id binds to 1 and parent to 7, matching the seven "?" of
	 * getCompiledStatementQuery.
	 */
	@Override
	public final void bindToInsertStatement(DatabaseStatement databaseStatement, PoiCategory model, int i)
	{
		databaseStatement.bindNumberOrNull(1 + i, model.id);
		databaseStatement.bindStringOrNull(2 + i, model.creator);
		databaseStatement.bindStringOrNull(3 + i, model.title);
		databaseStatement.bindStringOrNull(4 + i, model.description);
		databaseStatement.bindStringOrNull(5 + i, model.code);
		databaseStatement.bindStringOrNull(6 + i, model.tags);
		databaseStatement.bindStringOrNull(7 + i, model.parent);
	}

	/**
	 * Indexes 1 to 7 fill the SET list, and 8 fills the WHERE id, so the row is found and
	 * rewritten under the model's current id.
	 */
	@Override
	public final void bindToUpdateStatement(DatabaseStatement databaseStatement, PoiCategory model)
	{
		databaseStatement.bindNumberOrNull(1, model.id);
		databaseStatement.bindStringOrNull(2, model.creator);
		databaseStatement.bindStringOrNull(3, model.title);
		databaseStatement.bindStringOrNull(4, model.description);
		databaseStatement.bindStringOrNull(5, model.code);
		databaseStatement.bindStringOrNull(6, model.tags);
		databaseStatement.bindStringOrNull(7, model.parent);
		databaseStatement.bindNumberOrNull(8, model.id);
	}

	/**
	 * Binds only the id, matching the single placeholder in getDeleteStatementQuery.
	 */
	@Override
	public final void bindToDeleteStatement(DatabaseStatement databaseStatement, PoiCategory model)
	{
		databaseStatement.bindNumberOrNull(1, model.id);
	}

	@Override
	public final String getCompiledStatementQuery()
	{
		return "INSERT INTO `PoiCategory`(`id`,`creator`,`title`,`description`,`code`,`tags`,`parent`) VALUES (?,?,?,?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery()
	{
		return "UPDATE `PoiCategory` SET `id`=?,`creator`=?,`title`=?,`description`=?,`code`=?,`tags`=?,`parent`=? WHERE `id`=?";
	}

	@Override
	public final String getDeleteStatementQuery()
	{
		return "DELETE FROM `PoiCategory` WHERE `id`=?";
	}

	@Override
	public final String getCreationQuery()
	{
		// IF NOT EXISTS lets this run again on an existing database without an error, and id is
		// the only key column.
		return "CREATE TABLE IF NOT EXISTS `PoiCategory`(`id` INTEGER, `creator` TEXT, `title` TEXT, `description` TEXT, `code` TEXT, `tags` TEXT, `parent` TEXT, PRIMARY KEY(`id`))";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, PoiCategory model)
	{
		// Passing null as the default keeps a missing or NULL id as null instead of turning it
		// into 0.
		model.id = cursor.getLongOrDefault("id", null);
		model.creator = cursor.getStringOrDefault("creator");
		model.title = cursor.getStringOrDefault("title");
		model.description = cursor.getStringOrDefault("description");
		model.code = cursor.getStringOrDefault("code");
		model.tags = cursor.getStringOrDefault("tags");
		model.parent = cursor.getStringOrDefault("parent");
	}

	@Override
	public final boolean exists(PoiCategory model, DatabaseWrapper wrapper)
	{
		// Reports whether at least one row has the model's id, using the clause built below.
		return SQLite.selectCountOf().from(PoiCategory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(PoiCategory model)
	{
		// The condition is id = model.id alone, matching the table's single-column primary key.
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.id));
		return clause;
	}
}
