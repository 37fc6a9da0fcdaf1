// Stand-in for DBFlow 4 (not served): a compiled statement that the adapters bind their columns to.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {
    void bindStringOrNull(int index, String value);

    void bindNumberOrNull(int index, Number number);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    long executeInsert();

    long executeUpdateDelete();

    void close();
}
