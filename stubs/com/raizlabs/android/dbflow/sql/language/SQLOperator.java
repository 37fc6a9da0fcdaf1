// Stand-in for DBFlow 4 (not served): a condition, as SQL.
package com.raizlabs.android.dbflow.sql.language;

public interface SQLOperator {
    String getQuery();
}
