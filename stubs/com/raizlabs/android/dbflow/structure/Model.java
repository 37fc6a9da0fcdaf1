// Stand-in for DBFlow 4 (not served): a row object that saves and deletes itself.
package com.raizlabs.android.dbflow.structure;

public interface Model {
    boolean save();

    boolean delete();
}
