// Stand-in for DBFlow 4 (not served): a JOIN added to the FROM of a query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class Join<TModel, TFromModel> {
    /**
     * Only INNER exists here; the library also has LEFT OUTER, CROSS and NATURAL.
     */
    public enum JoinType {
        INNER
    }

    private final From<TFromModel> from;
    private final Class<TModel> table;
    private final JoinType type;

    Join(From<TFromModel> from, Class<TModel> table, JoinType type) {
        this.from = from;
        this.table = table;
        this.type = type;
    }

    public From<TFromModel> on(SQLOperator... onConditions) {
        OperatorGroup group = OperatorGroup.clause();
        for (SQLOperator condition : onConditions) {
            group.and(condition);
        }
        from.joins.append(' ').append(type.name()).append(" JOIN ").append(FlowManager.getTableName(table))
                .append(" ON ").append(group.getQuery());
        return from;
    }
}
