// Stand-in for DBFlow 4 (not served): a column stored through a TypeConverter; values compared with it are
// converted to their column value first. invertProperty() is the column with its stored type.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class TypeConvertedProperty<T, V> extends Property<V> {
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        this(table, NameAlias.rawBuilder("`" + columnName + "`").build(), false, convertToDB, getter);
    }

    private TypeConvertedProperty(Class<?> table, NameAlias nameAlias, boolean withTable, boolean convertToDB,
                                  TypeConverterGetter getter) {
        super(table, nameAlias, withTable);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected String value(Object value) {
        if (convertToDB && value != null && !(value instanceof IProperty)) {
            value = getter.getTypeConverter(table).getDBValue(value);
        }
        return Operator.convertValueToString(value);
    }

    /**
     * Returns a new plain Property on each call; DBFlow caches and returns a TypeConvertedProperty
     * with the conversion direction flipped and its converter inverted.
     */
    public Property<T> invertProperty() {
        return new Property<>(table, nameAlias, withTable);
    }

    @Override
    public TypeConvertedProperty<T, V> withTable() {
        return new TypeConvertedProperty<>(table, nameAlias, true, convertToDB, getter);
    }
}
