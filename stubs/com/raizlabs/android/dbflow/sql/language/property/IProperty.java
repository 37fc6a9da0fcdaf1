// Stand-in for DBFlow 4 (not served): anything that can stand as a column in a query (its toString is its SQL).
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty<P extends IProperty> {
}
