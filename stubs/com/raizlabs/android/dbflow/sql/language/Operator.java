// Stand-in for DBFlow 4 (not served): one condition on a property, with its value written as SQL.
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Operator<T> implements SQLOperator {
    private final String query;

    public Operator(String query) {
        this.query = query;
    }

    @Override
    public String getQuery() {
        return query;
    }

    /**
     * Unlike the library, no registered TypeConverter is consulted before the value is written.
     */
    public static String convertValueToString(Object value) {
        if (value == null) {
            return "NULL";
        } else if (value instanceof IProperty || value instanceof Number) {
            return value.toString();
        } else if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        } else if (value instanceof Enum) {
            return DatabaseUtils.sqlEscapeString(((Enum) value).name());
        }
        return DatabaseUtils.sqlEscapeString(value.toString());
    }
}
