// Stand-in for DBFlow 4 (not served): DELETE FROM a table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class Delete {
    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>("DELETE FROM " + FlowManager.getTableName(table), table);
    }
}
