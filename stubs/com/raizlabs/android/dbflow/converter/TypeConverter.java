// Stand-in for DBFlow 4 (not served): converts a model field to the value stored in its column and back.
// The app's enum converters only write (their tables read enums back by name), so reading back is not abstract.
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, ModelClass> {
    public abstract DataClass getDBValue(ModelClass model);

    public ModelClass getModelValue(DataClass data) {
        throw new UnsupportedOperationException(getClass().getName() + " only converts to the database");
    }
}
