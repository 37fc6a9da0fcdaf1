// Stand-in for DBFlow 4 (not served): one ORDER BY term.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class OrderBy {
    private final String name;
    private Boolean ascending;

    OrderBy(String name, Boolean ascending) {
        this.name = name;
        this.ascending = ascending;
    }

    public static OrderBy fromString(String orderByString) {
        return new OrderBy(orderByString, null);
    }

    public static OrderBy fromProperty(IProperty property) {
        return new OrderBy(property.toString(), null);
    }

    public OrderBy ascending() {
        ascending = true;
        return this;
    }

    @Override
    public String toString() {
        return ascending == null ? name : name + (ascending ? " ASC" : " DESC");
    }
}
