// Stand-in for DBFlow 4 (not served): the head of a query on a table (SELECT ... FROM, DELETE FROM,
// UPDATE ... SET), to which conditions and joins are added.
package com.raizlabs.android.dbflow.sql.language;

public class From<TModel> extends Where<TModel> {
    final StringBuilder joins = new StringBuilder();

    From(String head, Class<TModel> table) {
        super(head, table);
    }

    public Where<TModel> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            and(condition);
        }
        return this;
    }

    public <TJoin> Join<TJoin, TModel> join(Class<TJoin> table, Join.JoinType joinType) {
        return new Join<>(this, table, joinType);
    }
}
