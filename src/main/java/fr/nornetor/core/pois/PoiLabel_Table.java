/*
 * Maps PoiLabel to the SQLite table `PoiLabel` for DBFlow. The bind methods fill the "?"
 * placeholders of the insert, update and delete strings by position, in the order id, title,
 * description, code, icon. loadFromCursor reads the same columns back, and exists and
 * getPrimaryConditionClause find a row by its id.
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

public final class PoiLabel_Table extends ModelAdapter<PoiLabel>
{
	public static final Property<Long> id = new Property<Long>(PoiLabel.class, "id");

	public static final Property<String> title = new Property<String>(PoiLabel.class, "title");

	public static final Property<String> description = new Property<String>(PoiLabel.class, "description");

	public static final Property<String> code = new Property<String>(PoiLabel.class, "code");

	public static final Property<String> icon = new Property<String>(PoiLabel.class, "icon");

	/**
	 * Uses the same order as the insert columns and the bind methods.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, title, description, code, icon};

	public PoiLabel_Table(DatabaseDefinition databaseDefinition)
	{
		super(databaseDefinition);
	}

	@Override
	public final Class<PoiLabel> getModelClass()
	{
		return PoiLabel.class;
	}

	@Override
	public final String getTableName()
	{
		return "`PoiLabel`";
	}

	@Override
	public final PoiLabel newInstance()
	{
		return new PoiLabel();
	}

	@Override
	public final IProperty[] getAllColumnProperties()
	{
		return ALL_COLUMN_PROPERTIES;
	}

	/**
	 * With offset i = 0, id binds to 1 and icon to 5, matching the five placeholders of
	 * getCompiledStatementQuery; a larger i shifts all of them.
	 */
	@Override
	public final void bindToInsertStatement(DatabaseStatement databaseStatement, PoiLabel model, int i)
	{
		databaseStatement.bindNumberOrNull(1 + i, model.id);
		databaseStatement.bindStringOrNull(2 + i, model.title);
		databaseStatement.bindStringOrNull(3 + i, model.description);
		databaseStatement.bindStringOrNull(4 + i, model.code);
		databaseStatement.bindStringOrNull(5 + i, model.icon);
	}

	/**
	 * Indexes 1 to 5 fill the SET list and 6 fills the WHERE id, so the row is matched by the
	 * model's current id.
	 */
	@Override
	public final void bindToUpdateStatement(DatabaseStatement databaseStatement, PoiLabel model)
	{
		databaseStatement.bindNumberOrNull(1, model.id);
		databaseStatement.bindStringOrNull(2, model.title);
		databaseStatement.bindStringOrNull(3, model.description);
		databaseStatement.bindStringOrNull(4, model.code);
		databaseStatement.bindStringOrNull(5, model.icon);
		databaseStatement.bindNumberOrNull(6, model.id);
	}

	/**
	 * Only the id is bound, for the single WHERE placeholder.
	 */
	@Override
	public final void bindToDeleteStatement(DatabaseStatement databaseStatement, PoiLabel model)
	{
		databaseStatement.bindNumberOrNull(1, model.id);
	}

	@Override
	public final String getCompiledStatementQuery()
	{
		return "INSERT INTO `PoiLabel`(`id`,`title`,`description`,`code`,`icon`) VALUES (?,?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery()
	{
		return "UPDATE `PoiLabel` SET `id`=?,`title`=?,`description`=?,`code`=?,`icon`=? WHERE `id`=?";
	}

	@Override
	public final String getDeleteStatementQuery()
	{
		return "DELETE FROM `PoiLabel` WHERE `id`=?";
	}

	@Override
	public final String getCreationQuery()
	{
		// IF NOT EXISTS makes repeated creation harmless, and id is the primary key.
		return "CREATE TABLE IF NOT EXISTS `PoiLabel`(`id` INTEGER, `title` TEXT, `description` TEXT, `code` TEXT, `icon` TEXT, PRIMARY KEY(`id`))";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, PoiLabel model)
	{
		// A NULL id is read as null rather than 0.
		model.id = cursor.getLongOrDefault("id", null);
		model.title = cursor.getStringOrDefault("title");
		model.description = cursor.getStringOrDefault("description");
		model.code = cursor.getStringOrDefault("code");
		model.icon = cursor.getStringOrDefault("icon");
	}

	@Override
	public final boolean exists(PoiLabel model, DatabaseWrapper wrapper)
	{
		// True when a row with the model's id is present.
		return SQLite.selectCountOf().from(PoiLabel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(PoiLabel model)
	{
		// The single condition id = model.id matches the one-column primary key.
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.id));
		return clause;
	}
}
