// Stand-in for DBFlow 4 (not served): properties made of a literal or of raw SQL.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public class PropertyFactory {
    public static Property<Double> from(double value) {
        return new Property<>(null, NameAlias.rawBuilder(String.valueOf(value)).build());
    }

    public static <T> Property<T> from(NameAlias nameAlias) {
        return new Property<>(null, nameAlias);
    }
}
