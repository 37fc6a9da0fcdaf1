// Stand-in for DBFlow 4 (not served): a query with its WHERE, GROUP BY, ORDER BY, LIMIT and OFFSET, run on
// the table's database; rows are read back through the table's ModelAdapter.loadFromCursor.
package com.raizlabs.android.dbflow.sql.language;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel> {
    private final String head;
    private final Class<TModel> table;
    private final OperatorGroup operatorGroup = OperatorGroup.clause();
    private final List<Object> groupBy = new ArrayList<>();
    private final List<Object> orderBy = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    Where(String head, Class<TModel> table) {
        this.head = head;
        this.table = table;
    }

    public Where<TModel> and(SQLOperator condition) {
        operatorGroup.and(condition);
        return this;
    }

    public Where<TModel> or(SQLOperator condition) {
        operatorGroup.or(condition);
        return this;
    }

    public Where<TModel> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupBy.add(property);
        }
        return this;
    }

    public Where<TModel> orderBy(OrderBy order) {
        orderBy.add(order);
        return this;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        return orderBy(new OrderBy(property.toString(), ascending));
    }

    public Where<TModel> limit(int count) {
        limit = count;
        return this;
    }

    public Where<TModel> offset(int count) {
        offset = count;
        return this;
    }

    public String getQuery() {
        StringBuilder query = new StringBuilder(head);
        if (this instanceof From) {
            query.append(((From) this).joins);
        }
        String where = operatorGroup.getQuery();
        if (!where.isEmpty()) {
            query.append(" WHERE ").append(where);
        }
        if (!groupBy.isEmpty()) {
            query.append(" GROUP BY ").append(TextUtils.join(", ", groupBy));
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ").append(TextUtils.join(", ", orderBy));
        }
        if (limit > -1 || offset > -1) {
            query.append(" LIMIT ").append(limit);
        }
        if (offset > -1) {
            query.append(" OFFSET ").append(offset);
        }
        return query.toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    @SuppressWarnings("unchecked")
    private List<TModel> load(boolean single) {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
        List<TModel> models = new ArrayList<>();
        FlowCursor cursor = database().rawQuery(getQuery(), null);
        try {
            while ((!single || models.isEmpty()) && cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public List<TModel> queryList() {
        return load(false);
    }

    /**
     * Adds no LIMIT 1 to the SQL as the library does; load simply stops after the first row.
     */
    public TModel querySingle() {
        List<TModel> models = load(true);
        return models.isEmpty() ? null : models.get(0);
    }

    public long longValue(DatabaseWrapper wrapper) {
        FlowCursor cursor = wrapper.rawQuery(getQuery(), null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public long longValue() {
        return longValue(database());
    }

    public long count() {
        return longValue();
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return longValue(wrapper) > 0;
    }

    public void execute() {
        database().execSQL(getQuery());
    }

    /**
     * Runs the SQL through execSQL and returns nothing; the library's query() returns a cursor.
     */
    public void query() {
        execute();
    }
}
