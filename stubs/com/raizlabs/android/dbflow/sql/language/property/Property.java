// Stand-in for DBFlow 4 (not served): a column of a table, and the conditions and expressions made on it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.Collection;

public class Property<T> implements IProperty<Property<T>> {
    public static final Property<String> ALL_PROPERTY = new Property<>(null, NameAlias.rawBuilder("*").build());

    protected final Class<?> table;
    protected final NameAlias nameAlias;
    protected final boolean withTable;

    public Property(Class<?> table, String columnName) {
        this(table, NameAlias.rawBuilder("`" + columnName + "`").build(), false);
    }

    public Property(Class<?> table, NameAlias nameAlias) {
        this(table, nameAlias, false);
    }

    protected Property(Class<?> table, NameAlias nameAlias, boolean withTable) {
        this.table = table;
        this.nameAlias = nameAlias;
        this.withTable = withTable;
    }

    public Property<T> withTable() {
        return new Property<>(table, nameAlias, true);
    }

    @Override
    public String toString() {
        return withTable ? FlowManager.getTableName(table) + "." + nameAlias : nameAlias.toString();
    }

    protected String value(Object value) {
        return Operator.convertValueToString(value);
    }

    private Operator<T> operator(String operation, Object value) {
        return new Operator<>(this + operation + value(value));
    }

    public Operator<T> eq(T value) {
        return operator(" = ", value);
    }

    public Operator<T> eq(IProperty property) {
        return new Operator<>(this + " = " + property);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> isNot(T value) {
        return operator(" != ", value);
    }

    public Operator<T> lessThan(T value) {
        return operator(" < ", value);
    }

    public Operator<T> greaterThan(T value) {
        return operator(" > ", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return operator(" <= ", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return operator(" >= ", value);
    }

    public Operator<T> like(String value) {
        return new Operator<>(this + " LIKE " + Operator.convertValueToString(value));
    }

    public Operator<T> in(Collection<T> values) {
        StringBuilder query = new StringBuilder();
        for (T value : values) {
            query.append(query.length() > 0 ? "," : "").append(value(value));
        }
        return new Operator<>(this + " IN (" + query + ")");
    }

    public Operator<T> isNull() {
        return new Operator<>(this + " IS NULL");
    }

    public Operator<T> isNotNull() {
        return new Operator<>(this + " IS NOT NULL");
    }

    public Property<T> minus(IProperty property) {
        return new Property<>(table, NameAlias.rawBuilder(this + " - " + property).build());
    }

    public Property<T> as(String alias) {
        return new Property<>(table, NameAlias.rawBuilder(this + " AS `" + alias + "`").build());
    }
}
