// Stand-in for DBFlow 4 (not served): conditions joined by AND / OR, in parentheses; empty groups add nothing.
package com.raizlabs.android.dbflow.sql.language;

public class OperatorGroup implements SQLOperator {
    private final StringBuilder query = new StringBuilder();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator operator) {
        return add(" AND ", operator);
    }

    public OperatorGroup or(SQLOperator operator) {
        return add(" OR ", operator);
    }

    private OperatorGroup add(String separator, SQLOperator operator) {
        String sql = operator.getQuery();
        if (!sql.isEmpty()) {
            query.append(query.length() > 0 ? separator : "").append(sql);
        }
        return this;
    }

    @Override
    public String getQuery() {
        return query.length() == 0 ? "" : "(" + query + ")";
    }
}
