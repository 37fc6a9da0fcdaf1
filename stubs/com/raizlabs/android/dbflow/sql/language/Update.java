// Stand-in for DBFlow 4 (not served): UPDATE a table SET some columns.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class Update<TModel> {
    private final Class<TModel> table;

    public Update(Class<TModel> table) {
        this.table = table;
    }

    /**
     * Returns a From; the library returns a Set.
     */
    public From<TModel> set(SQLOperator... conditions) {
        StringBuilder query = new StringBuilder("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        for (int i = 0; i < conditions.length; i++) {
            query.append(i > 0 ? ", " : "").append(conditions[i].getQuery());
        }
        return new From<>(query.toString(), table);
    }
}
