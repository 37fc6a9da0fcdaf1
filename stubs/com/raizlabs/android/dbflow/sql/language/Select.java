// Stand-in for DBFlow 4 (not served): SELECT of some properties (all columns when none).
package com.raizlabs.android.dbflow.sql.language;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {
    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        String columns = properties.length == 0 ? "*" : TextUtils.join(", ", properties);
        return new From<>("SELECT " + columns + " FROM " + FlowManager.getTableName(table), table);
    }
}
